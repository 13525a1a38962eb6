/*
 * Inflates the navigation menu link layout and builds its binding from four required child views,
 * throwing if any of them is missing. It is a three-argument function object that matches the
 * binding's inflate signature and is shared through the static inflater field.
 */
package app.content.viewmodel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.databinding.NavigationMenuLinkViewModel2Binding;
import app.resources.IdResources;
import app.resources.LayoutResources;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class NavMenuLinkInflater extends FunctionReferenceImpl implements Function3 {
   public static final NavMenuLinkInflater inflater = new NavMenuLinkInflater(3, NavigationMenuLinkViewModel2Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lmodolabs/kurogo/databinding/NavigationMenuLinkViewModel2Binding;", 0);

   public NavMenuLinkInflater(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
      LayoutInflater layoutInflater = (LayoutInflater)inflaterArg;
      ViewGroup parent = (ViewGroup)parentArg;
      boolean attachToParent = (Boolean)attachArg;
      Intrinsics.checkNotNullParameter(layoutInflater, "p0");
      // Inflates with attach set to false so that the call returns the layout's own root. The root
      // is added to the parent afterwards, and only when the caller asks, which requires a
      // non-null parent.
      View root = layoutInflater.inflate(LayoutResources.navigation_menu_link_view_model2, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      // holds the id being looked up, so a missing view can be reported by its resource name
      int id = IdResources.menu_link_icon;
      // The views are looked up in a fixed order, and the first missing one ends the chain with id
      // still set to that view's id.
      ImageView icon = (ImageView)ViewBindings.findChildViewById(root, id);
      if(icon != null) {
         id = IdResources.navMenuTextContainer;
         LinearLayout textContainer = (LinearLayout)ViewBindings.findChildViewById(root, id);
         if(textContainer != null) {
            id = IdResources.navmenuItemSubtitle;
            TextView subtitle = (TextView)ViewBindings.findChildViewById(root, id);
            if(subtitle != null) {
               id = IdResources.navmenuItemTitle;
               TextView title = (TextView)ViewBindings.findChildViewById(root, id);
               if(title != null) {
                  // The root is cast to LinearLayout, so the layout's top-level view must be one.
                  return new NavigationMenuLinkViewModel2Binding((LinearLayout)root, icon, textContainer, subtitle, title);
               }
            }
         }
      }

      // Example: if the icon and text container are found but the subtitle is missing, id is left
      // at navmenuItemSubtitle and the exception message names that resource.
      String resourceName = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
