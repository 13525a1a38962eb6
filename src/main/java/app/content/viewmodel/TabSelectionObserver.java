/*
 * Callback run when the selected tab index changes: it looks the index up in the view model's
 * current section list and sets the result on the mediator.
 */
package app.content.viewmodel;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.List;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

public final class TabSelectionObserver implements Function1 {
    public final MediatorLiveData result;
    public final TabbedContentViewModel viewModel;

    public TabSelectionObserver(MediatorLiveData result, TabbedContentViewModel viewModel) {
        this.result = result;
        this.viewModel = viewModel;
    }

    // Publishes the section at the selected index, or null when there is none.
    @Override
    public final Object invoke(Object value) {
        Integer num = (Integer) value;
        List<ViewModel> sections = this.viewModel.sections.getValue();
        // A list that was never set, or was set to null, counts as empty, so every index then
        // yields null.
        List list = sections == null ? CollectionsKt.emptyList() : sections;
        Intrinsics.checkNotNull(num);
        // getOrNull returns null for any index outside the list: with two sections, 1 gives the
        // second, while 2 or -1 give null.
        Object selected = CollectionsKt.getOrNull(list, num);
        this.result.setValue(selected);
        return Unit.INSTANCE;
    }
}
