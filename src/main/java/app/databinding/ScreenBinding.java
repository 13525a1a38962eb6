/*
 * Binds screen_view_model: a ConstraintLayout root holding a DrawerLayout, a LinearLayout content
 * frame, and FrameLayouts for the toolbar, main content, bottom navigation, navigation menu and a
 * custom view. inflate creates the tree, and bind resolves all seven children in a fixed order.
 * The binding is built only when every child exists. The first missing id ends the lookups and is
 * named in the thrown exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/** View binding of layout screen_view_model.xml, as the Android build generates it. */
public final class ScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final DrawerLayout drawer;
    public final LinearLayout contentFrame;
    public final FrameLayout toolbarContainer;
    public final FrameLayout container;
    public final FrameLayout bottomNavContainer;
    public final FrameLayout navigationMenuContainer;
    public final FrameLayout customViewContainer;

    /**
     * All eight views are stored as passed; bind calls this only after every lookup has succeeded.
     */
    public ScreenBinding(ConstraintLayout rootView, DrawerLayout drawer, LinearLayout contentFrame, FrameLayout toolbarContainer, FrameLayout container, FrameLayout bottomNavContainer, FrameLayout navigationMenuContainer, FrameLayout customViewContainer) {
        this.rootView = rootView;
        this.drawer = drawer;
        this.contentFrame = contentFrame;
        this.toolbarContainer = toolbarContainer;
        this.container = container;
        this.bottomNavContainer = bottomNavContainer;
        this.navigationMenuContainer = navigationMenuContainer;
        this.customViewContainer = customViewContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, then adds the root to parent on request; parent must be non-null in that
     * case.
     */
    public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_view_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScreenBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups are sequential and stop at the first absent view, so with both the drawer
            // and the toolbar container missing, only screen_view_model_drawer is reported; lookup
            // order decides which error appears first.
            id = R.id.screen_view_model_drawer;
            DrawerLayout drawer = ViewBindings.findChildViewById(rootView, id);
            if (drawer == null) {
                break missingId;
            }
            id = R.id.screen_view_model_content_frame;
            LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }
            id = R.id.screen_view_model_toolbar_container;
            FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }
            id = R.id.screen_view_model_container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.screen_view_model_bottom_nav_container;
            FrameLayout bottomNavContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavContainer == null) {
                break missingId;
            }
            // Unlike the other six ids here, this one has no screen_view_model_ prefix, and the
            // field name navigationMenuContainer follows it directly.
            id = R.id.navigation_menu_container;
            FrameLayout navigationMenuContainer = ViewBindings.findChildViewById(rootView, id);
            if (navigationMenuContainer == null) {
                break missingId;
            }
            // The customViewContainer field is filled from the id screen_view_model_custom_view.
            id = R.id.screen_view_model_custom_view;
            FrameLayout customViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (customViewContainer == null) {
                break missingId;
            }
            // The root is cast only here, after the lookups, so a root that is not a
            // ConstraintLayout surfaces as ClassCastException only once every child was found.
            return new ScreenBinding((ConstraintLayout) rootView, drawer, contentFrame, toolbarContainer, container, bottomNavContainer, navigationMenuContainer, customViewContainer);
        }
        // The message carries the full resource name in package:id/entry form, for example ending
        // in id/screen_view_model_container if that frame was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
