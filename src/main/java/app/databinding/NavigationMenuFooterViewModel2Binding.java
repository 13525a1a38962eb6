/*
 * Wraps the navigation_menu_footer_view_model2 layout, whose root is itself a TextView, so the
 * binding has no children to look up and exposes only that root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/** View binding of layout navigation_menu_footer_view_model2.xml, as the Android build generates it. */
public final class NavigationMenuFooterViewModel2Binding implements ViewBinding {
    private final TextView rootView;

    public NavigationMenuFooterViewModel2Binding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static NavigationMenuFooterViewModel2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, then attaches only on request; parent must be non-null when
     * attachToParent is true.
     */
    public static NavigationMenuFooterViewModel2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.navigation_menu_footer_view_model2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs no id lookups: it only rejects null and casts, so a root that is not a TextView fails
     * with ClassCastException.
     */
    public static NavigationMenuFooterViewModel2Binding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new NavigationMenuFooterViewModel2Binding((TextView) rootView);
    }
}
