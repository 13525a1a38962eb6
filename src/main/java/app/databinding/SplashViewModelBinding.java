/*
 * Binds splash_view_model: a ConstraintLayout root with one background view, which bind looks up
 * after inflate creates the tree; if that view is absent, bind throws naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/** View binding of layout splash_view_model.xml, as the Android build generates it. */
public final class SplashViewModelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Typed as a plain View, so a widget of any type with the background id satisfies the lookup.
     */
    public final View backgroundView;

    public SplashViewModelBinding(ConstraintLayout rootView, View backgroundView) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SplashViewModelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and attaches when asked; parent must be non-null in that case.
     */
    public static SplashViewModelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.splash_view_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SplashViewModelBinding bind(View rootView) {
        int id;
        // With a single lookup, the id in the exception can only be splash_view_model_background.
        missingId: {
            id = R.id.splash_view_model_background;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout only after the background was found.
            return new SplashViewModelBinding((ConstraintLayout) rootView, backgroundView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
