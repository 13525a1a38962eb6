/*
 * Binds the activity_module layout, whose root FrameLayout also serves as moduleContent, so both
 * fields hold one view. inflate passes the parent only so the inflater can size the root from it.
 * It then adds the view itself when attachToParent is true.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.R;

/** View binding of layout activity_module: the main screen's root, which holds its content. */
public final class ActivityModuleBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout moduleContent;

    private ActivityModuleBinding(FrameLayout rootView, FrameLayout moduleContent) {
        this.rootView = rootView;
        this.moduleContent = moduleContent;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityModuleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityModuleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_module, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityModuleBinding bind(View rootView) {
        // A root that is not a FrameLayout throws ClassCastException.
        FrameLayout root = (FrameLayout) rootView;
        return new ActivityModuleBinding(root, root);
    }
}
