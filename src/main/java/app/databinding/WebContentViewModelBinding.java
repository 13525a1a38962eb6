/*
 * Binds web_content_view_model: a LinearLayout root with two FrameLayout children, content and
 * frame. After inflate creates the tree, bind resolves them in that order and throws, naming the
 * first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/** View binding of layout web_content_view_model.xml, as the Android build generates it. */
public final class WebContentViewModelBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout content;
    public final FrameLayout frame;

    /**
     * Views are stored as passed; bind calls this only once both children were found.
     */
    public WebContentViewModelBinding(LinearLayout rootView, FrameLayout content, FrameLayout frame) {
        this.rootView = rootView;
        this.content = content;
        this.frame = frame;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WebContentViewModelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Detached inflation followed by an optional addView keeps the layout root as bind's input;
     * parent must be non-null when attachToParent is true.
     */
    public static WebContentViewModelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.web_content_view_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebContentViewModelBinding bind(View rootView) {
        int id;
        // The frame lookup runs only after content was found, so if both are missing the message
        // names web_content_view_model_content.
        missingId: {
            id = R.id.web_content_view_model_content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.web_content_view_model_frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }
            // The root is cast last, so a root of another type fails with ClassCastException
            // instead of the missing-view error.
            return new WebContentViewModelBinding((LinearLayout) rootView, content, frame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
