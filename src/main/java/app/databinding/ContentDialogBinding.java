/*
 * The layout's root is a ConstraintLayout with no bound children. inflate inflates it unattached,
 * adds it to the parent when asked and wraps the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.R;

/** View binding of layout fragent_content_dialog.xml, as the Android build generates it. */
public final class ContentDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ContentDialogBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ContentDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching, so the parent gets it only through addView.
        View root = inflater.inflate(R.layout.fragent_content_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContentDialogBinding bind(View rootView) {
        // bind does no null check; it casts whatever view it gets, so a null view yields a binding
        // whose root is null.
        return new ContentDialogBinding((ConstraintLayout) rootView);
    }
}
