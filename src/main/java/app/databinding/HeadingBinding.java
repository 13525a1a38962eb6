/*
 * Finds a spacer view and a heading text under the FrameLayout root, in that order, and throws
 * naming the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.IdResources;
import app.resources.LayoutResources;

/**
 * View binding for layout user_menu_section_heading_view_model.
 */
public final class HeadingBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View userMenuSectionHeadingSpacer;

  public final TextView userMenuSectionHeadingText;

  /**
   * Mind the argument order: spacer first, then root, then text; bind passes them in this order.
   */
  public HeadingBinding(View userMenuSectionHeadingSpacer, FrameLayout rootView,
      TextView userMenuSectionHeadingText) {
    this.rootView = rootView;
    this.userMenuSectionHeadingSpacer = userMenuSectionHeadingSpacer;
    this.userMenuSectionHeadingText = userMenuSectionHeadingText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HeadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.user_menu_section_heading_view_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeadingBinding bind(View rootView) {
    int id;
    // id always holds the id being looked up, so a break leaves the missing view's id for the
    // message.
    missingId: {
      id = IdResources.user_menu_section_heading_spacer;
      // The spacer is looked up as a plain View, so a view of any type with that id passes.
      View userMenuSectionHeadingSpacer = ViewBindings.findChildViewById(rootView, id);
      if (userMenuSectionHeadingSpacer == null) {
        break missingId;
      }

      id = IdResources.user_menu_section_heading_text;
      // Returns null when no such view exists below the root; a view of another class throws
      // ClassCastException on assignment.
      TextView userMenuSectionHeadingText = ViewBindings.findChildViewById(rootView, id);
      if (userMenuSectionHeadingText == null) {
        break missingId;
      }

      return new HeadingBinding(userMenuSectionHeadingSpacer, (FrameLayout) rootView,
          userMenuSectionHeadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the full resource name, for example one ending in
    // id/user_menu_section_heading_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
