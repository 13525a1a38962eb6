/*
 * Binds navigation_menu_section_heading_view_model2, whose root is itself an appcompat SearchView;
 * there are no child lookups, and the root is exposed as both rootView and searchView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/** View binding of layout navigation_menu_section_heading_view_model2.xml, as the Android build generates it. */
public final class NavigationMenuSectionHeadingViewModel2Binding implements ViewBinding {
    public final SearchView rootView;
    /**
     * Same object as rootView.
     */
    public final SearchView searchView;

    public NavigationMenuSectionHeadingViewModel2Binding(SearchView rootView) {
        this.rootView = rootView;
        this.searchView = rootView;
    }

    @Override
    public SearchView getRoot() {
        return rootView;
    }

    public static NavigationMenuSectionHeadingViewModel2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent must be non-null when attachToParent is true, as addView is called on it after the
     * detached inflation.
     */
    public static NavigationMenuSectionHeadingViewModel2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.navigation_menu_section_heading_view_model2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only rejects a null root, with the message "rootView", then casts; a root of another type
     * throws ClassCastException.
     */
    public static NavigationMenuSectionHeadingViewModel2Binding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new NavigationMenuSectionHeadingViewModel2Binding((SearchView) rootView);
    }
}
