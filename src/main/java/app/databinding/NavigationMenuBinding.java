/*
 * Binds navigation_menu_view_model2, whose root ConstraintLayout holds the menu item RecyclerView
 * and a loading ProgressBar. inflate creates the tree and bind resolves the two children, throwing
 * on the first one absent. The root is not looked up but cast, and it is exposed twice, as
 * rootView and as menuContainer.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/** View binding of layout navigation_menu_view_model2.xml, as the Android build generates it. */
public final class NavigationMenuBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Always the same object as rootView, because the constructor sets it from the same argument,
     * so the two fields never differ.
     */
    public final ConstraintLayout menuContainer;
    public final RecyclerView navigationMenuItems;
    public final ProgressBar navigationMenuLoadingIndicator;

    /**
     * Takes no menuContainer argument because that field is derived from rootView.
     */
    public NavigationMenuBinding(ConstraintLayout rootView, RecyclerView navigationMenuItems, ProgressBar navigationMenuLoadingIndicator) {
        this.rootView = rootView;
        this.menuContainer = rootView;
        this.navigationMenuItems = navigationMenuItems;
        this.navigationMenuLoadingIndicator = navigationMenuLoadingIndicator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NavigationMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds the root to parent when asked; parent must be non-null
     * in that case.
     */
    public static NavigationMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.navigation_menu_view_model2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NavigationMenuBinding bind(View rootView) {
        int id;
        // Each step overwrites id before searching, so on break id names the view that was not
        // found; for example, a layout with the item list but no indicator reports
        // navigation_menu_loading_indicator.
        missingId: {
            id = R.id.navigation_menu_items;
            RecyclerView navigationMenuItems = ViewBindings.findChildViewById(rootView, id);
            if (navigationMenuItems == null) {
                break missingId;
            }
            id = R.id.navigation_menu_loading_indicator;
            ProgressBar navigationMenuLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (navigationMenuLoadingIndicator == null) {
                break missingId;
            }
            return new NavigationMenuBinding((ConstraintLayout) rootView, navigationMenuItems, navigationMenuLoadingIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
