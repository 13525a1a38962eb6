/*
 * Binds navigation_menu_section_header_view_model2, a FrameLayout root holding a title TextView
 * and a spacer view. inflate builds the tree, and bind looks up the title and then the spacer,
 * throwing on the first one missing. The root is exposed under two names, rootView and
 * sectionHeaderContainer.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/** View binding of layout navigation_menu_section_header_view_model2.xml, as the Android build generates it. */
public final class NavigationMenuSectionHeaderViewModel2Binding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * Aliases rootView, because the constructor sets it from the same argument.
     */
    public final FrameLayout sectionHeaderContainer;
    public final TextView sectionHeaderTitle;
    public final View sectionHeaderSpacer;

    public NavigationMenuSectionHeaderViewModel2Binding(FrameLayout rootView, TextView sectionHeaderTitle, View sectionHeaderSpacer) {
        this.rootView = rootView;
        this.sectionHeaderContainer = rootView;
        this.sectionHeaderTitle = sectionHeaderTitle;
        this.sectionHeaderSpacer = sectionHeaderSpacer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static NavigationMenuSectionHeaderViewModel2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Detached inflation followed by an optional addView keeps bind working on the layout root;
     * parent must be non-null when attaching.
     */
    public static NavigationMenuSectionHeaderViewModel2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.navigation_menu_section_header_view_model2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NavigationMenuSectionHeaderViewModel2Binding bind(View rootView) {
        int id;
        missingId: {
            // The sectionHeaderTitle field is read from the id section_header_name, not from an id
            // matching its name.
            id = R.id.section_header_name;
            TextView sectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (sectionHeaderTitle == null) {
                break missingId;
            }
            // Reached only if the title was found; the spacer is typed as a plain View, so a view
            // of any type with this id is accepted.
            id = R.id.section_header_spacer;
            View sectionHeaderSpacer = ViewBindings.findChildViewById(rootView, id);
            if (sectionHeaderSpacer == null) {
                break missingId;
            }
            return new NavigationMenuSectionHeaderViewModel2Binding((FrameLayout) rootView, sectionHeaderTitle, sectionHeaderSpacer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
