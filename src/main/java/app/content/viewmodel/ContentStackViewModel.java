package app.content.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the current top view model of the stack as observable data, empty until set.
 */
public final class ContentStackViewModel extends ViewModel {
    public final MutableLiveData<ViewModel> stackLiveData = new MutableLiveData<>();

    /** Content a native handler loaded for the shown request. */
    public final java.util.concurrent.atomic.AtomicReference<Object> nativeContent = new java.util.concurrent.atomic.AtomicReference<>();
}
