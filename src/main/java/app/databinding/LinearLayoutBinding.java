/*
 * Inflates or wraps the bottom_bar_loader layout and hands out typed references to its progress
 * bar and message text, so callers need no repeated findViewById calls. Both inflate overloads end
 * in bind, which looks up each required child by id and throws if one is absent, so a binding
 * built by bind always holds non-null views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/** View binding of layout bottom_bar_loader.xml, as the Android build generates it. */
public final class LinearLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ProgressBar busyBox;
    public final TextView messageView;

    public LinearLayoutBinding(LinearLayout rootView, ProgressBar busyBox, TextView messageView) {
        this.rootView = rootView;
        this.busyBox = busyBox;
        this.messageView = messageView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LinearLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false and adds the root by hand afterwards, so bind always
     * receives the layout root rather than the parent; parent must be non-null when attachToParent
     * is true, since addView is called on it.
     */
    public static LinearLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_bar_loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinearLayoutBinding bind(View rootView) {
        int id;
        // On a failed lookup, break leaves this block with id still holding the id that was not
        // found, which the exception below then names.
        missingId: {
            id = R.id.busyBox;
            ProgressBar busyBox = ViewBindings.findChildViewById(rootView, id);
            if (busyBox == null) {
                break missingId;
            }
            id = R.id.messageView;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }
            return new LinearLayoutBinding((LinearLayout) rootView, busyBox, messageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
