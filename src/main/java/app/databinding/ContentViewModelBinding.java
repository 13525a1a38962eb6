/*
 * Binds a FrameLayout root that is also exposed as container. There are no child lookups, only a
 * null check and a cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/** View binding of layout content_view_model.xml, as the Android build generates it. */
public final class ContentViewModelBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout container;

    public ContentViewModelBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // container and rootView are the same view, so anything added to container goes into the
        // root.
        this.container = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ContentViewModelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentViewModelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; with attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.content_view_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContentViewModelBinding bind(View rootView) {
        // A null view throws NullPointerException naming rootView, and a root that is not a
        // FrameLayout throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ContentViewModelBinding((FrameLayout) rootView);
    }
}
