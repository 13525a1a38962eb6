/*
 * Binds the bar's LinearLayout root and its four image buttons: back, forward, open-external and
 * refresh. bind looks them up in that order and throws naming the first one that is missing, so
 * every binding it returns holds four non-null buttons.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/** View binding of layout internal_browser_control_view_model.xml, as the Android build generates it. */
public final class InternalBrowserControlViewModelBinding implements ViewBinding {
    /**
     * The root is private and reached only through getRoot.
     */
    private final LinearLayout rootView;
    public final ImageButton backButton;
    public final ImageButton forwardButton;
    public final ImageButton openExternalButton;
    public final ImageButton refreshButton;

    /**
     * The public constructor takes views directly; bind is the path that checks them.
     */
    public InternalBrowserControlViewModelBinding(LinearLayout rootView, ImageButton backButton, ImageButton forwardButton, ImageButton openExternalButton, ImageButton refreshButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.openExternalButton = openExternalButton;
        this.refreshButton = refreshButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InternalBrowserControlViewModelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InternalBrowserControlViewModelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind handles both cases alike; attaching needs a non-null parent,
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.internal_browser_control_view_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InternalBrowserControlViewModelBinding bind(View rootView) {
        int id;
        // Each step records its id before the lookup, so a break carries the failing id out of the
        // block to the error.
        missingId: {
            id = R.id.internal_browser_control_back_button;
            // A view with this id that is not an ImageButton throws ClassCastException here, not
            // the missing-view error.
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.internal_browser_control_forward_button;
            ImageButton forwardButton = ViewBindings.findChildViewById(rootView, id);
            if (forwardButton == null) {
                break missingId;
            }
            id = R.id.internal_browser_control_open_external_button;
            ImageButton openExternalButton = ViewBindings.findChildViewById(rootView, id);
            if (openExternalButton == null) {
                break missingId;
            }
            id = R.id.internal_browser_control_refresh_button;
            ImageButton refreshButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }
            // Reached only when all four lookups found their views.
            return new InternalBrowserControlViewModelBinding((LinearLayout) rootView, backButton, forwardButton, openExternalButton, refreshButton);
        }
        // For a missing refresh button, the message ends with
        // id/internal_browser_control_refresh_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
