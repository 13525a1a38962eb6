/*
 * Binds the user_menu_section_link_view_model layout and exposes its icon, its title and subtitle
 * text views, the containers around them and a heading spacer view. inflate builds the view tree
 * and passes its root to bind. bind resolves the six children in a fixed order and either
 * constructs the binding or throws, naming the first absent id. The root must be a LinearLayout,
 * and the cast at construction enforces that.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.IdResources;
import app.resources.LayoutResources;

/**
 * View binding for layout user_menu_section_link_view_model.
 */
public final class LinkBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout navMenuTextContainer;

  public final TextView navmenuItemSubtitle;

  public final TextView navmenuItemTitle;

  public final LinearLayout userMenuSectionLinkContainer;

  public final View userMenuSectionLinkHeadingSpace;

  public final ImageView userMenuSectionLinkIcon;

  public LinkBinding(LinearLayout rootView, LinearLayout navMenuTextContainer,
      TextView navmenuItemSubtitle, TextView navmenuItemTitle,
      LinearLayout userMenuSectionLinkContainer, View userMenuSectionLinkHeadingSpace,
      ImageView userMenuSectionLinkIcon) {
    this.rootView = rootView;
    this.navMenuTextContainer = navMenuTextContainer;
    this.navmenuItemSubtitle = navmenuItemSubtitle;
    this.navmenuItemTitle = navmenuItemTitle;
    this.userMenuSectionLinkContainer = userMenuSectionLinkContainer;
    this.userMenuSectionLinkHeadingSpace = userMenuSectionLinkHeadingSpace;
    this.userMenuSectionLinkIcon = userMenuSectionLinkIcon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout params come from the layout file alone and nothing
   * is attached.
   */
  public static LinkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and only then calls addView, so the returned binding wraps the layout
   * root even when attaching; attachToParent true with a null parent fails at addView.
   */
  public static LinkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.user_menu_section_link_view_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LinkBinding bind(View rootView) {
    int id;
    // Lookups run in field order, and the first null jumps past the return to the throw with id
    // set to that view's id; a layout missing both text views reports navmenuItemSubtitle only,
    // because it is checked before navmenuItemTitle.
    missingId: {
      id = IdResources.navMenuTextContainer;
      LinearLayout navMenuTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (navMenuTextContainer == null) {
        break missingId;
      }

      id = IdResources.navmenuItemSubtitle;
      TextView navmenuItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (navmenuItemSubtitle == null) {
        break missingId;
      }

      id = IdResources.navmenuItemTitle;
      TextView navmenuItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (navmenuItemTitle == null) {
        break missingId;
      }

      id = IdResources.user_menu_section_link_container;
      LinearLayout userMenuSectionLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (userMenuSectionLinkContainer == null) {
        break missingId;
      }

      id = IdResources.user_menu_section_link_heading_space;
      View userMenuSectionLinkHeadingSpace = ViewBindings.findChildViewById(rootView, id);
      if (userMenuSectionLinkHeadingSpace == null) {
        break missingId;
      }

      id = IdResources.user_menu_section_link_icon;
      ImageView userMenuSectionLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (userMenuSectionLinkIcon == null) {
        break missingId;
      }

      // The cast comes after all six lookups, so a root of the wrong type raises
      // ClassCastException only when every child was found, not the missing-view error.
      return new LinkBinding((LinearLayout) rootView, navMenuTextContainer, navmenuItemSubtitle,
          navmenuItemTitle, userMenuSectionLinkContainer, userMenuSectionLinkHeadingSpace,
          userMenuSectionLinkIcon);
    }
    // getResourceName gives the full package:type/entry name of the missing id, and that name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
