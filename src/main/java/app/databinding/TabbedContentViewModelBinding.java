/*
 * Binds tabbed_content_view_model: a FrameLayout root wrapping one inner FrameLayout container,
 * which bind resolves by id after inflate creates the tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/** View binding of layout tabbed_content_view_model.xml, as the Android build generates it. */
public final class TabbedContentViewModelBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * A child found under rootView by tabbed_content_container, not an alias of the root.
     */
    public final FrameLayout container;

    public TabbedContentViewModelBinding(FrameLayout rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TabbedContentViewModelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater and attaches by hand, so bind receives the layout root; a null
     * parent with attachToParent true fails at addView.
     */
    public static TabbedContentViewModelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tabbed_content_view_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabbedContentViewModelBinding bind(View rootView) {
        int id;
        // If the container id is not found, break leaves the block and the code below throws
        // NullPointerException naming tabbed_content_container.
        missingId: {
            id = R.id.tabbed_content_container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            return new TabbedContentViewModelBinding((FrameLayout) rootView, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
