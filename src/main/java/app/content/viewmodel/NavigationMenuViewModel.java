/*
 * View model for the navigation menu. It turns a flow of menu responses into live title, section,
 * footer and item streams. It combines those with a theme flow into one list of row view models,
 * and derives the menu's action source from the title and loading flags. Two mediators do the
 * combining. Each mediator source recomputes the whole output from its own new value plus the
 * current values of the others, so the order of updates does not change the result. Opening a link
 * resets loading to false before the route goes to the callback, and that change feeds back into
 * the action source.
 */
package app.content.viewmodel;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import kotlin.Function;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

import api.sequencer.MenusResponse;
import api.sequencer.MenuFooter;
import api.sequencer.MenuLink;
import api.sequencer.MenuSearchInput;
import api.sequencer.MenuSection;
import api.sequencer.PromptJsonSerializer;
import api.sequencer.ResponseSerializer;
import api.sequencer.SitesJsonSerializer;

import app.biometric.DeferredProvider;
import app.di.NavigationMenuFlow;
import app.selector.DataSelector;
import app.theme.Theme;
import app.toolbar.ActionSource;
import app.toolbar.MenuActionSource;
import app.toolbar.UnitActionSource;
import app.toolbar.ViewActionSource;
import renvitro.KurogoRoute;


import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class NavigationMenuViewModel extends ViewModel {
    /**
     * Raw menu response flow; every menu stream except tabsLiveData is derived from it.
     */
    public final Flow<MenusResponse> navigationMenuData;
    /**
     * Receives each route opened from a search, footer or link row, after loading has been reset.
     */
    public final ViewModelCallback openLinkHandler;
    public final MediatorLiveData<Boolean> titleLiveData;
    public final MediatorLiveData sectionsLiveData;
    public final MediatorLiveData footersLiveData;
    public final MediatorLiveData itemsLiveData;
    public final LiveData tabsLiveData;
    /**
     * Starts with no value, which the state logic treats as false. The view action source sets it
     * to true, and opening a link sets it to false.
     */
    public final MutableLiveData<Boolean> loadingLiveData;
    /**
     * Current menu action source, recomputed whenever titleLiveData or loadingLiveData emits.
     */
    public final MediatorLiveData<ActionSource> stateLiveData;
    /**
     * Row view models shown by the menu, rebuilt when items, tabs, sections or footers change.
     */
    public final MediatorLiveData<List<ViewModel>> menuItemsLiveData;

    public NavigationMenuViewModel(
            final Flow navigationMenuData,
            final NavigationMenuFlow navigationMenuFlow,
            final ViewModelCallback openLinkHandler
    ) {
        super();
        Intrinsics.checkNotNullParameter(
                navigationMenuData,
                "navigationMenuData"
        );
        this.navigationMenuData = navigationMenuData;
        this.openLinkHandler = openLinkHandler;
        // asLiveData collects the flow while the resulting LiveData has active observers; the
        // title, sections, footers and items streams all map from this one.
        final MediatorLiveData menuDataLiveData = (MediatorLiveData) Transformations.map(
                FlowLiveDataConversions.asLiveData(navigationMenuData),
                new MenuDataMapper(0)
        );
        this.titleLiveData = (MediatorLiveData) Transformations.map(
                menuDataLiveData,
                new PromptJsonSerializer(2)
        );
        this.sectionsLiveData = (MediatorLiveData) Transformations.map(
                menuDataLiveData,
                new ResponseSerializer(3)
        );
        this.footersLiveData = (MediatorLiveData) Transformations.map(
                menuDataLiveData,
                new SitesJsonSerializer(2)
        );
        this.itemsLiveData = (MediatorLiveData) Transformations.map(
                menuDataLiveData,
                new DataSelector(2)
        );
        // The tabs theme comes from a separate flow, not from the menu response.
        this.tabsLiveData = FlowLiveDataConversions.asLiveData(
                navigationMenuFlow
        );
        MutableLiveData<Boolean> w_2 = new MutableLiveData<Boolean>();
        this.loadingLiveData = w_2;
        MediatorLiveData stateLiveData = new MediatorLiveData<ActionSource>();
        MenuStateUpdater menuStateUpdater = new MenuStateUpdater(stateLiveData, this);
        // The state mediator has two sources. Each handler reads the other flag's current value,
        // so a change to either flag gives a consistent state.
        stateLiveData.addSource(
                this.titleLiveData,
                new LiveDataObserverWrapper(menuStateUpdater)
        );
        Function1 userMenuCallback = menuStateOnOpenChange(
                1,
                stateLiveData,
                this
        );
        stateLiveData.addSource(
                this.loadingLiveData,
                new LiveDataObserverWrapper(userMenuCallback)
        );
        this.stateLiveData = stateLiveData;
        // Four sources feed one list. Each is registered through LiveDataObserverWrapper, which
        // adapts the Kotlin function to an Observer.
        final MediatorLiveData liveData = (MediatorLiveData<List<ViewModel>>)
                new MediatorLiveData();
        MenuItemsUpdater menuItemsUpdater = new MenuItemsUpdater(liveData, this);
        liveData.addSource(
                this.itemsLiveData,
                new LiveDataObserverWrapper(menuItemsUpdater)
        );
        NavigationViewUpdater navigationViewUpdater = new NavigationViewUpdater(
                0,
                liveData,
                this
        );
        liveData.addSource(
                this.tabsLiveData,
                new LiveDataObserverWrapper(navigationViewUpdater)
        );
        ReplaceListUpdater searchInputUpdater = new ReplaceListUpdater(
                liveData,
                this
        );
        liveData.addSource(
                this.sectionsLiveData,
                new LiveDataObserverWrapper(searchInputUpdater)
        );
        NavigationListUpdater navigationListUpdater = new NavigationListUpdater(
                liveData,
                this,
                0
        );
        liveData.addSource(
                this.footersLiveData,
                new LiveDataObserverWrapper(navigationListUpdater)
        );
        this.menuItemsLiveData = liveData;
    }

    /**
     * Maps the two flags to an action source. Title present and loading gives a MenuActionSource.
     * Title present and not loading gives a ViewActionSource whose action sets loading to true. No
     * title gives the shared UnitActionSource, whatever loading is. For example, (true, false)
     * yields the view source; invoking it sets loading, the loading observer then calls back with
     * (true, true), and the menu source takes its place.
     */
    public static final ActionSource access$resolveMenuState(
            final NavigationMenuViewModel viewModel,
            final boolean param,
            final boolean isItemsLiveDataSet
    ) {
        if (param && isItemsLiveDataSet) {
            return new MenuActionSource(
                    new DeferredProvider(viewModel, 2)
            );
        } else {
            if (param && !isItemsLiveDataSet) {
                return new ViewActionSource(
                        () -> { viewModel.loadingLiveData.setValue(true); return Unit.INSTANCE; }
                );
            }
            return UnitActionSource.instance;
        }
    }

    /**
     * Recomputes the menu state when the drawer opens or closes (loadingLiveData): the menu is
     * present when titleLiveData says so, and the new value is the open state. It is kind 1 of
     * app.usermenu.UserMenuCallbackAdapter, whose other kinds need types this build lacks.
     */
    static Function1 menuStateOnOpenChange(int kind, MediatorLiveData target, NavigationMenuViewModel viewModel) {
        // The emitted value must be non-null. The title counts as present only when it is exactly
        // TRUE, so a null title counts as absent.
        return value -> {
            Intrinsics.checkNotNull(value);
            target.setValue(access$resolveMenuState(viewModel, Intrinsics.areEqual(viewModel.titleLiveData.getValue(), Boolean.TRUE), (Boolean) value));
            return Unit.INSTANCE;
        };
    }

    /**
     * Builds the rows in a fixed order: the search row if a search input exists, then for each
     * section a heading row followed by one row per link, then the footer row if a footer exists.
     * A null theme yields an empty list whatever the other inputs are, and a null section list
     * counts as empty. Example: a search input, sections with 3 and 0 links, and a footer give 1 +
     * (1 + 3) + (1 + 0) + 1 = 7 rows.
     */
    public final List<ViewModel> buildMenuItems(
            Theme dataChanges,
            final MenuSearchInput sitesJsonList,
            List<MenuSection> menuSections,
            final MenuFooter responseData
    ) {
        // Shared empty list, used both as the fallback result and as the empty operand of each
        // concatenation.
        List res = CollectionsKt.emptyList();
        List result = null;
        Object section = null;
        if (dataChanges != null) {
            SearchViewModel sectionMenu = null;
            if (sitesJsonList != null) {
                OpenLinkReference openLinkCallback = new OpenLinkReference(
                        1,
                        this,
                        NavigationMenuViewModel.class,
                        "openLink",
                        "openLink(Lmodolabs/kurogo/renvitro/RenviTro;)V",
                        0
                );
                sectionMenu = new SearchViewModel(
                        sitesJsonList,
                        dataChanges,
                        openLinkCallback
                );
            }
            if (responseData != null) {
                OpenLinkReferenceAlt openLinkCallback = new OpenLinkReferenceAlt(
                        1,
                        this,
                        NavigationMenuViewModel.class,
                        "openLink",
                        "openLink(Lmodolabs/kurogo/renvitro/RenviTro;)V",
                        0
                );
                // The footer gets its own theme, built from three colors of the theme, rather than
                // the theme object itself.
                section = new MenuFooterViewModel(
                        new ThemedMenuFooter(
                                responseData,
                                new FooterTheme(
                                        dataChanges.backgroundColor,
                                        dataChanges.foregroundColor,
                                        dataChanges.accentColor
                                )
                        ),
                        openLinkCallback
                );
            }
            Collection res2 = (Collection) (sectionMenu != null ? CollectionsKt.listOf(sectionMenu) : res);
            Iterable linksMenuItems = (Iterable) (menuSections == null ? res : menuSections);
            final ArrayList sectionItems = new ArrayList();

            for (MenuSection menuSection : (Iterable<MenuSection>) linksMenuItems) {
                ThemedPageViewModel prompt = new ThemedPageViewModel(
                        menuSection.heading,
                        dataChanges
                );
                Iterable links = (Iterable) menuSection.links;
                // Pre-sized to the link count when links is a Collection, otherwise to 10.
                List linkItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(links, 10));

                for (MenuLink link : (Iterable<MenuLink>) links) {
                    OpenLinkReference openLinkCallback = new OpenLinkReference(
                            1,
                            this,
                            NavigationMenuViewModel.class,
                            "openLink",
                            "openLink(Lmodolabs/kurogo/renvitro/RenviTro;)V",
                            0
                    );
                    linkItems.add(
                            new NavigationMenuLinkViewModel(
                                    link,
                                    dataChanges,
                                    openLinkCallback
                            )
                    );
                }

                // Appends the heading and its links to the running list, so sections keep their
                // given order.
                CollectionsKt.toCollection(
                        CollectionsKt.plus(
                                (Collection) CollectionsKt.listOf(prompt),
                                linkItems
                        ),
                        sectionItems
                );
            }
            result = CollectionsKt.plus(
                    CollectionsKt.plus(
                            res2,
                            sectionItems
                    ),
                    (Iterable) (section != null ? CollectionsKt.listOf(section) : res)
            );
            // section is reused as a marker. Once a theme exists it holds the built list, so the
            // check below returns result; with no theme it stays null and the empty list is
            // returned.
            section = result;
        }

        if (section == null) {
            return res;
        }
        return result;
    }

    /**
     * Callback for search and link rows: clears loading, then passes the route to openLinkHandler.
     * A null route throws before either effect happens.
     */
    public static final class OpenLinkReference extends FunctionReferenceImpl implements Function1 {
        @Override
        public final Object invoke(Object object) {
            final KurogoRoute url = (KurogoRoute) object;
            Intrinsics.checkNotNullParameter(url, "p0");
            final NavigationMenuViewModel viewModel = (NavigationMenuViewModel) receiver;
            viewModel.loadingLiveData.setValue(Boolean.FALSE);
            viewModel.openLinkHandler.invoke(url);
            return Unit.INSTANCE;
        }

        public OpenLinkReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }
    }

    /**
     * Adapts a Kotlin function to a LiveData Observer. Equality and hash follow the wrapped
     * function, so two wrappers of the same function compare equal.
     */
    public static final class LiveDataObserverWrapper implements Observer, FunctionAdapter {
        public final Function1 function;

        public LiveDataObserverWrapper(Function1 function) {
            this.function = function;
        }

        @Override
        public final Function getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final void onChanged(Object object) {
            // Every emitted value, null included, goes straight to the function.
            this.function.invoke(object);
        }

        @Override
        public final boolean equals(Object other) {
            if (other instanceof Observer && other instanceof FunctionAdapter) {
                return this.function.equals(((FunctionAdapter) other).getFunctionDelegate());
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.function.hashCode();
        }
    }

    /**
     * Behaves the same as OpenLinkReference and is used for the footer row.
     */
    public static final class OpenLinkReferenceAlt extends FunctionReferenceImpl implements Function1 {
        @Override
        public final Object invoke(Object object) {
            final KurogoRoute url = (KurogoRoute) object;
            Intrinsics.checkNotNullParameter(url, "p0");
            final NavigationMenuViewModel viewModel = (NavigationMenuViewModel) receiver;
            viewModel.loadingLiveData.setValue(Boolean.FALSE);
            viewModel.openLinkHandler.invoke(url);
            return Unit.INSTANCE;
        }

        public OpenLinkReferenceAlt(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }
    }
}
