/*
 * One Function0 implementation that serves several unrelated deferred actions, chosen by the kind
 * number given at construction and applied to the stored target. Kind 0 creates a BiometricManager
 * for a BiometricSupport's application context, and kind 1 steps a ContentStack back. Kind 2 sets
 * a NavigationMenuViewModel's loading flag to false, and every other kind builds Koin parameters
 * for a navigation menu.
 */
package app.biometric;

import kotlin.jvm.functions.Function0;
import org.koin.core.parameter.ParametersHolder;
import kotlinx.coroutines.CoroutineScope;

import kotlin.collections.CollectionsKt;

import android.content.Context;

import java.util.ArrayList;

import app.adapter.ItemAdapter;
import app.content.viewmodel.MenuFooterViewModel;
import app.content.viewmodel.NavMenuFooterInflater;
import app.content.viewmodel.NavMenuLinkInflater;
import app.content.viewmodel.NavigationMenuLinkViewModel;
import app.content.viewmodel.NavigationMenuViewModel;
import app.content.viewmodel.SearchViewModel;
import app.content.viewmodel.SectionHeaderInflater;
import app.content.viewmodel.SectionHeadingInflater;
import app.content.viewmodel.ThemedPageViewModel;
import app.resources.LayoutResources;

import content.stack.ContentStack;

import kotlin.Unit;

import java.util.Arrays;

import androidx.biometric.BiometricManager;

public final class DeferredProvider implements Function0 {
    public final int kind;
    /**
     * Its runtime type must match kind; a mismatch fails with ClassCastException when invoke runs,
     * not at construction.
     */
    public final Object target;

    public DeferredProvider(Object obj, int columnNumber) {
        this.kind = columnNumber;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // kind selects which deferred value this instance produces
        switch (this.kind) {
            case 0:
                Context lockAppCompat = ((BiometricSupport) this.target).appContext;
                return BiometricManager.from(lockAppCompat);
            case 1:
                ((ContentStack) this.target).goBack();
                // Kinds 1 and 2 act only through side effects and return Unit.
                return Unit.INSTANCE;
            case 2:
                ((NavigationMenuViewModel) this.target).loadingLiveData.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // The holder carries two parameters: the target as a CoroutineScope, and a list of
                // four item configurations. Each configuration pairs a layout resource, a
                // view-model class and an inflater for one kind of menu row.
                Object[] parameters = {(CoroutineScope) this.target, CollectionsKt.listOf(new ItemAdapter.RecyclerItemConfig[]{new ItemAdapter.RecyclerItemConfig(LayoutResources.navigation_menu_section_heading_view_model2, SearchViewModel.class, SectionHeadingInflater.INSTANCE), new ItemAdapter.RecyclerItemConfig(LayoutResources.navigation_menu_section_header_view_model2, ThemedPageViewModel.class, SectionHeaderInflater.INSTANCE), new ItemAdapter.RecyclerItemConfig(LayoutResources.navigation_menu_link_view_model2, NavigationMenuLinkViewModel.class, NavMenuLinkInflater.inflater), new ItemAdapter.RecyclerItemConfig(LayoutResources.navigation_menu_footer_view_model2, MenuFooterViewModel.class, NavMenuFooterInflater.inflater)})};
                return new ParametersHolder(new ArrayList(Arrays.asList(parameters)), null);
        }
    }
}
