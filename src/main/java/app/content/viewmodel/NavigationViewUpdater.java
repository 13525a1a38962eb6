package app.content.viewmodel;

import api.sequencer.MenuFooter;
import api.sequencer.MenuSearchInput;

import app.theme.NavigationTheme;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class NavigationViewUpdater implements z4.l_2 {

    public NavigationViewUpdater(int kind, Object liveData, Object source) {
        this.kind = kind;
        this.target = liveData;
        this.source = source;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 rebuilds menu items when the theme changes; other kinds swap a child view into a
        // container.
        switch (this.kind) {
            case 0:
                final androidx.lifecycle.Q_2 liveData = (androidx.lifecycle.V_2) target;
                final NavigationMenuViewModel source = (NavigationMenuViewModel) this.source;
                List sectionsLiveData = (List) source.itemsLiveData.d();
                final List list = sectionsLiveData;
                liveData.k(source.buildMenuItems(
                        (NavigationTheme) value,
                        (MenuSearchInput) source.sectionsLiveData.d(),
                        list,
                        (MenuFooter) source.footersLiveData.d()
                ));
                break;
            default:
                // The container is fetched on each call, so a null container skips the update
                // entirely.
                final ViewGroup viewGroup = (ViewGroup) ((z4.a_2) this.source).b();
                final View view = (View) value;
                ViewModelDependencies dependencies = (ViewModelDependencies) target;
                dependencies.getClass();
                if (viewGroup != null) {
                    // Old children are always removed first; a null view leaves the container
                    // empty and hidden (8 is GONE, 0 is VISIBLE).
                    viewGroup.removeAllViews();
                    if (view != null) {
                        viewGroup.addView(view);
                        viewGroup.setVisibility(0);
                    } else {
                        viewGroup.setVisibility(8);
                    }
                }
        }
        return m4.m_2.a;
    }

    public final Object target;
    public final Object source;
    public final int kind;
}
