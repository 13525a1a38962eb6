package app.content.viewmodel;

import api.sequencer.MenuData;
import api.sequencer.MenuFooter;
import api.sequencer.MenuLink;
import api.sequencer.MenuSearchInput;
import api.sequencer.MenuSection;
import api.sequencer.PromptJsonSerializer;
import api.sequencer.ResponseSerializer;
import api.sequencer.SitesJsonSerializer;

import app.activity.SwitchSupplier;
import app.biometric.DeferredProvider;
import app.di.NavigationMenuFlow;
import app.selector.DataSelector;
import app.theme.NavigationTheme;
import app.toolbar.ActionSource;
import app.toolbar.MenuActionSource;
import app.toolbar.UnitActionSource;
import app.toolbar.ViewActionSource;
import app.url.LinkUrl;
import app.usermenu.UserMenuCallbackAdapter;

import com.welbemex.beacon.CallbackReference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class NavigationMenuViewModel extends androidx.lifecycle.u0_2 {
    public final N4.f_2<MenuData> navigationMenuData;
    public final ViewModelCallback openLinkHandler;
    public final androidx.lifecycle.V_2 titleLiveData;
    public final androidx.lifecycle.V_2 sectionsLiveData;
    public final androidx.lifecycle.V_2 footersLiveData;
    public final androidx.lifecycle.V_2 itemsLiveData;
    public final androidx.lifecycle.j_2 tabsLiveData;
    public final androidx.lifecycle.W_2<Boolean> loadingLiveData;
    public final androidx.lifecycle.V_2<ActionSource> stateLiveData;
    public final androidx.lifecycle.V_2<List<androidx.lifecycle.u0_2>> menuItemsLiveData;

    public NavigationMenuViewModel(
            final N4.f_2 navigationMenuData,
            final NavigationMenuFlow navigationMenuFlow,
            final ViewModelCallback openLinkHandler
    ) {
        super();
        A4.m_2.e(
                navigationMenuData,
                "navigationMenuData"
        );
        this.navigationMenuData = navigationMenuData;
        this.openLinkHandler = openLinkHandler;
        // Every derived value below is mapped from this one source, so title, sections, footers
        // and items all follow the same menu data.
        final androidx.lifecycle.V_2 menuDataLiveData = (androidx.lifecycle.V_2) androidx.lifecycle.r0_2.a(
                androidx.lifecycle.u_2.b(navigationMenuData),
                new MenuDataMapper(0)
        );
        this.titleLiveData = (androidx.lifecycle.V_2) androidx.lifecycle.r0_2.a(
                menuDataLiveData,
                new PromptJsonSerializer(2)
        );
        this.sectionsLiveData = (androidx.lifecycle.V_2) androidx.lifecycle.r0_2.a(
                menuDataLiveData,
                new ResponseSerializer(3)
        );
        this.footersLiveData = (androidx.lifecycle.V_2) androidx.lifecycle.r0_2.a(
                menuDataLiveData,
                new SitesJsonSerializer(2)
        );
        this.itemsLiveData = (androidx.lifecycle.V_2) androidx.lifecycle.r0_2.a(
                menuDataLiveData,
                new DataSelector(2)
        );
        this.tabsLiveData = (androidx.lifecycle.j_2) androidx.lifecycle.u_2.b(
                navigationMenuFlow
        );
        androidx.lifecycle.W_2<Boolean> w_2 = new androidx.lifecycle.W_2<Boolean>();
        this.loadingLiveData = w_2;
        // State is recomputed when either the title or the loading flag changes, so both sources
        // are added.
        androidx.lifecycle.V_2 stateLiveData = new androidx.lifecycle.V_2<ActionSource>();
        MenuStateUpdater menuStateUpdater = new MenuStateUpdater(stateLiveData, this);
        stateLiveData.l(
                this.titleLiveData,
                new LiveDataObserverWrapper(menuStateUpdater)
        );
        UserMenuCallbackAdapter userMenuCallback = new UserMenuCallbackAdapter(
                1,
                stateLiveData,
                this
        );
        stateLiveData.l(
                this.loadingLiveData,
                new LiveDataObserverWrapper(userMenuCallback)
        );
        this.stateLiveData = stateLiveData;
        // Menu items are rebuilt whenever any of the four inputs changes: items, theme, sections
        // or footer.
        final androidx.lifecycle.V_2 liveData = (androidx.lifecycle.V_2<List<androidx.lifecycle.u0_2>>)
                new androidx.lifecycle.V_2();
        MenuItemsUpdater menuItemsUpdater = new MenuItemsUpdater(liveData, this);
        liveData.l(
                this.itemsLiveData,
                new LiveDataObserverWrapper(menuItemsUpdater)
        );
        NavigationViewUpdater navigationViewUpdater = new NavigationViewUpdater(
                0,
                liveData,
                this
        );
        liveData.l(
                this.tabsLiveData,
                new LiveDataObserverWrapper(navigationViewUpdater)
        );
        SearchInputUpdater searchInputUpdater = new SearchInputUpdater(
                liveData,
                this
        );
        liveData.l(
                this.sectionsLiveData,
                new LiveDataObserverWrapper(searchInputUpdater)
        );
        NavigationListUpdater navigationListUpdater = new NavigationListUpdater(
                liveData,
                this,
                0
        );
        liveData.l(
                this.footersLiveData,
                new LiveDataObserverWrapper(navigationListUpdater)
        );
        this.menuItemsLiveData = liveData;
    }

    public static final ActionSource access$resolveMenuState(
            final NavigationMenuViewModel viewModel,
            final boolean param,
            final boolean isItemsLiveDataSet
    ) {
        // Title present and loading gives a menu action; title present and not loading gives a
        // view action; no title gives the unit action.
        if (param && isItemsLiveDataSet) {
            return new MenuActionSource(
                    new DeferredProvider(viewModel, 2)
            );
        } else {
            if (param && !isItemsLiveDataSet) {
                return new ViewActionSource(
                        new SwitchSupplier(viewModel, 5)
                );
            }
            return UnitActionSource.instance;
        }
    }

    public final List<androidx.lifecycle.u0_2> buildMenuItems(
            NavigationTheme dataChanges,
            final MenuSearchInput sitesJsonList,
            List<MenuSection> menuSections,
            final MenuFooter responseData
    ) {
        n4.o_2 res = n4.o_2.b;
        List result = null;
        Object section = null;
        // Without a theme nothing is built and the empty list is returned, even when other inputs
        // are present.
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
            // The search entry, when present, always comes first, then sections, then the footer
            // last.
            Collection res2 = (Collection) (sectionMenu != null ? i2.a_2.h(sectionMenu) : res);
            Iterable linksMenuItems = (Iterable) (menuSections == null ? res : menuSections);
            final ArrayList sectionItems = new ArrayList();

            for (MenuSection menuSection : (Iterable<MenuSection>) linksMenuItems) {
                ThemedPageViewModel prompt = new ThemedPageViewModel(
                        menuSection.heading,
                        dataChanges
                );
                Iterable links = (Iterable) menuSection.links;
                // Sized to the link count to avoid regrowth while adding.
                List linkItems = new ArrayList(n4.i_2.s(links));

                for (MenuLink link : (Iterable<MenuLink>) links) {
                    CallbackReference openLinkCallback = new CallbackReference(
                            1,
                            this,
                            NavigationMenuViewModel.class,
                            "openLink",
                            "openLink(Lmodolabs/kurogo/renvitro/RenviTro;)V",
                            0,
                            3
                    );
                    linkItems.add(
                            new NavigationMenuLinkViewModel(
                                    link,
                                    dataChanges,
                                    openLinkCallback
                            )
                    );
                }

                // Each section adds its heading followed by its links, so a section with no links
                // still shows its heading.
                n4.k_2.t(
                        n4.m_2.E(
                                (Collection) i2.a_2.h(prompt),
                                linkItems
                        ),
                        sectionItems
                );
            }
            result = n4.m_2.E(
                    n4.m_2.E(
                            res2,
                            sectionItems
                    ),
                    (Iterable) (section != null ? i2.a_2.h(section) : res)
            );
            // Marks the result as built so the check below returns it.
            section = result;
        }

        // Only null when no theme was given.
        if (section == null) {
            return res;
        }
        return result;
    }

    public static final class OpenLinkReference extends A4.k_2 implements z4.l_2 {
        @Override
        public final Object invoke(Object object) {
            final LinkUrl url = (LinkUrl) object;
            A4.m_2.e(url, "p0");
            final NavigationMenuViewModel viewModel = (NavigationMenuViewModel) c;
            // Loading is set to false before the link is handed on, which moves the state away
            // from the loading menu action.
            viewModel.loadingLiveData.k(Boolean.FALSE);
            viewModel.openLinkHandler.invoke(url);
            return m4.m_2.a;
        }

        public OpenLinkReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }
    }

    public static final class LiveDataObserverWrapper implements androidx.lifecycle.X_2, A4.h_2 {
        public final z4.l_2 function;

        public LiveDataObserverWrapper(z4.l_2 function) {
            this.function = function;
        }

        @Override
        public final z4.l_2 a() {
            return this.function;
        }

        @Override
        public final void onChanged(Object object) {
            this.function.invoke(object);
        }

        @Override
        public final boolean equals(Object other) {
            if (other instanceof androidx.lifecycle.X_2 && other instanceof A4.h_2) {
                // Two wrappers are equal when they wrap the same function, so the same function is
                // not added twice as a source observer.
                return this.function.equals(((A4.h_2) other).a());
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Hash follows the wrapped function to stay consistent with equals.
            return this.function.hashCode();
        }
    }

    public static final class OpenLinkReferenceAlt extends A4.k_2 implements z4.l_2 {
        @Override
        public final Object invoke(Object object) {
            final LinkUrl url = (LinkUrl) object;
            A4.m_2.e(url, "p0");
            final NavigationMenuViewModel viewModel = (NavigationMenuViewModel) c;
            viewModel.loadingLiveData.k(Boolean.FALSE);
            viewModel.openLinkHandler.invoke(url);
            return m4.m_2.a;
        }

        public OpenLinkReferenceAlt(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }
    }
}
