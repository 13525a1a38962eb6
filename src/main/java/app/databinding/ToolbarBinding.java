/*
 * Binds toolbar_view_model2: a ConstraintLayout root holding an appcompat Toolbar, a toolbar image
 * and a badge image. bind looks up the three children in order and throws, naming the first
 * missing id. The root itself is exposed a second time as toolbarContainer. The constructor is
 * private, so bind, whether called directly or through either inflate overload, is the only way to
 * get an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.IdResources;
import app.resources.LayoutResources;

/**
 * View binding for layout toolbar_view_model2.
 */
public final class ToolbarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView navbarTestBadgeImage;

  public final Toolbar toolbar;

  /**
   * Same object as rootView, set in bind by casting the root rather than by an id lookup.
   */
  public final ConstraintLayout toolbarContainer;

  public final ImageView toolbarImage;

  private ToolbarBinding(ConstraintLayout rootView, ImageView navbarTestBadgeImage,
      Toolbar toolbar, ConstraintLayout toolbarContainer,
      ImageView toolbarImage) {
    this.rootView = rootView;
    this.navbarTestBadgeImage = navbarTestBadgeImage;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.toolbarImage = toolbarImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches on request; parent must be non-null when attaching.
   */
  public static ToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.toolbar_view_model2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdResources.navbar_test_badge_image;
      ImageView navbarTestBadgeImage = ViewBindings.findChildViewById(rootView, id);
      if (navbarTestBadgeImage == null) {
        break missingId;
      }

      id = IdResources.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Taken from the root between two lookups, and id is not reassigned here, so this step is
      // never the one named in the error; a root that is not a ConstraintLayout throws
      // ClassCastException here, before toolbar_image is searched.
      ConstraintLayout toolbarContainer = (ConstraintLayout) rootView;

      id = IdResources.toolbar_image;
      ImageView toolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImage == null) {
        break missingId;
      }

      return new ToolbarBinding((ConstraintLayout) rootView, navbarTestBadgeImage, toolbar,
          toolbarContainer, toolbarImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
