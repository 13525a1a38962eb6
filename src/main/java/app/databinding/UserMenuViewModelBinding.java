/*
 * Binds user_menu_view_model, whose root is itself a RecyclerView, so there is nothing to look up
 * and the binding exposes just that root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutResources;

/**
 * View binding for layout user_menu_view_model.
 */
public final class UserMenuViewModelBinding implements ViewBinding {
  public final RecyclerView rootView;

  public UserMenuViewModelBinding(RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static UserMenuViewModelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches on request; parent must be non-null in that case.
   */
  public static UserMenuViewModelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.user_menu_view_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Rejects only null and then casts; a root that is not a RecyclerView fails with
   * ClassCastException.
   */
  public static UserMenuViewModelBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new UserMenuViewModelBinding((RecyclerView) rootView);
  }
}
