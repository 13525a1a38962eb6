/*
 * The root is itself the BottomNavigationView, so bind looks up no children and only casts it.
 * Both inflate overloads inflate the root without attaching it and add it afterwards when asked,
 * so bind sees the same view either way.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of layout bottom_navigation_view_model.xml, as the Android build generates it. */
public final class BottomNavigationBinding implements ViewBinding {
    private final BottomNavigationView rootView;

    public BottomNavigationBinding(BottomNavigationView rootView) {
        this.rootView = rootView;
    }

    @Override
    public BottomNavigationView getRoot() {
        return rootView;
    }

    public static BottomNavigationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.bottom_navigation_view_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomNavigationBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type throws ClassCastException.
        return new BottomNavigationBinding((BottomNavigationView) rootView);
    }
}
