/*
 * The layout is a single TextView, exposed both as the public rootView and through getRoot. bind
 * checks for null and casts, with no child lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resources.LayoutResources;

/**
 * View binding for layout close_user_menu_view_model.
 */
public final class ClosePresenterBinding implements ViewBinding {
  public final TextView rootView;

  public ClosePresenterBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ClosePresenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ClosePresenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the same bind path serves both cases; attaching with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(LayoutResources.close_user_menu_view_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClosePresenterBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException.
    return new ClosePresenterBinding((TextView) rootView);
  }
}
