/*
 * Exposes one mutable LiveData holding a ViewModel, empty until a value is first set or posted.
 */
package app.content.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ContentStackViewModel extends ViewModel {
    public final MutableLiveData<ViewModel> stackLiveData = new MutableLiveData<>();
}
