/*
 * Binds navigation_menu_link_view_model2, a LinearLayout row with an icon, a text container and
 * title and subtitle text views. inflate creates the tree, and bind resolves the four children in
 * order, constructing the binding only if all of them exist. Otherwise bind throws, naming the
 * first id it did not find. The root is exposed both as rootView and as background.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/** View binding of layout navigation_menu_link_view_model2.xml, as the Android build generates it. */
public final class NavigationMenuLinkViewModel2Binding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Same object as rootView, assigned in the constructor rather than found by id.
     */
    public final LinearLayout background;
    public final ImageView icon;
    public final LinearLayout navMenuTextContainer;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Has no background parameter because the constructor derives that field from rootView.
     */
    public NavigationMenuLinkViewModel2Binding(LinearLayout rootView, ImageView icon, LinearLayout navMenuTextContainer, TextView subtitleView, TextView titleView) {
        this.rootView = rootView;
        this.background = rootView;
        this.icon = icon;
        this.navMenuTextContainer = navMenuTextContainer;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NavigationMenuLinkViewModel2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NavigationMenuLinkViewModel2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.navigation_menu_link_view_model2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NavigationMenuLinkViewModel2Binding bind(View rootView) {
        int id;
        missingId: {
            // The icon field is filled from the id menu_link_icon, and the title and subtitle
            // fields from navmenuItemTitle and navmenuItemSubtitle, so the field names do not
            // match the ids.
            id = R.id.menu_link_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.navMenuTextContainer;
            LinearLayout navMenuTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (navMenuTextContainer == null) {
                break missingId;
            }
            // Subtitle is checked before title, so a row missing both reports navmenuItemSubtitle.
            id = R.id.navmenuItemSubtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.navmenuItemTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // The cast to LinearLayout runs only after all four children are found.
            return new NavigationMenuLinkViewModel2Binding((LinearLayout) rootView, icon, navMenuTextContainer, subtitleView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
