/*
 * Holds the state of a tabbed screen: the site theme as LiveData, the list of section view models,
 * the selected index, and a mediator fed by both the list and the index. The index source looks up
 * the selected section through TabSelectionObserver.
 */
package app.content.viewmodel;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import theme.ThemeConfig;

public final class TabbedContentViewModel extends ViewModel {
    public final LiveData siteTheme;
    public final MediatorLiveData mediator;
    public final MutableLiveData<List<ViewModel>> sections;
    public final MutableLiveData<Integer> selectedIndex;

    public TabbedContentViewModel(Flow<ThemeConfig> siteTheme) {
        super();
        Intrinsics.checkNotNullParameter(siteTheme, "siteTheme");
        // asLiveData collects the theme flow only while the LiveData has active observers.
        this.siteTheme = FlowLiveDataConversions.asLiveData(siteTheme);
        // The list starts empty and the index at 0, so a lookup before any list is set yields
        // null.
        this.sections = new MutableLiveData<>(CollectionsKt.emptyList());
        this.selectedIndex = new MutableLiveData<>(0);
        // The mediator follows both the section list and the selected index.
        MediatorLiveData mediatorLiveData = new MediatorLiveData<>();
        MediatorSourceCallback sectionsCallback = new MediatorSourceCallback(mediatorLiveData, this, 1);
        mediatorLiveData.addSource(this.sections, new FunctionObserver(sectionsCallback));
        TabSelectionObserver selectionObserver = new TabSelectionObserver(mediatorLiveData, this);
        // Mediator sources only deliver while the mediator itself is observed, so both callbacks
        // stay idle until then.
        mediatorLiveData.addSource(this.selectedIndex, new FunctionObserver(selectionObserver));
        this.mediator = mediatorLiveData;
    }
}
