/*
 * Inflates the menu link row layout and gathers its six named children into a LinkBinding rooted
 * at the layout's LinearLayout root. The children are the text container, subtitle, title, link
 * container, heading space and icon. The binder is exposed as the shared three-argument function
 * INSTANCE. Children are looked up one at a time in a fixed order, and the first one missing ends
 * the lookup with an error naming it.
 */
package app.usermenu;

import app.databinding.LinkBinding;
import app.resources.IdResources;
import app.resources.LayoutResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class UserMenuSectionLinkInflater extends FunctionReferenceImpl implements Function3 {
    public static final UserMenuSectionLinkInflater INSTANCE = new UserMenuSectionLinkInflater(3, LinkBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lmodolabs/kurogo/databinding/UserMenuSectionLinkViewModelBinding;", 0);

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater)p0;
        ViewGroup parent = (ViewGroup)p1;
        boolean attachToParent = (Boolean)p2;
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // Inflated detached so the layout's own root view comes back; it is added to the parent
        // afterwards only when attachToParent is true.
        View root = inflater.inflate(LayoutResources.user_menu_section_link_view_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // Each lookup stores its ID in id first, so when a lookup fails id holds that ID. For
        // example, if the text container and subtitle are found but the title is not, the error
        // names the title's resource and the later views are never looked up.
        int id = IdResources.navMenuTextContainer;
        LinearLayout navMenuTextContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
        if (navMenuTextContainer != null) {

            id = IdResources.navmenuItemSubtitle;
            TextView navmenuItemSubtitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (navmenuItemSubtitle != null) {

                id = IdResources.navmenuItemTitle;
                TextView navmenuItemTitle = (TextView) ViewBindings.findChildViewById(root, id);
                if (navmenuItemTitle != null) {

                    id = IdResources.user_menu_section_link_container;
                    LinearLayout userMenuSectionLinkContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
                    if (userMenuSectionLinkContainer != null) {

                        id = IdResources.user_menu_section_link_heading_space;
                        View userMenuSectionLinkHeadingSpace = ViewBindings.findChildViewById(root, id);
                        if (userMenuSectionLinkHeadingSpace != null) {

                            id = IdResources.user_menu_section_link_icon;
                            ImageView userMenuSectionLinkIcon = (ImageView) ViewBindings.findChildViewById(root, id);
                            if (userMenuSectionLinkIcon != null) {
                                // Casting root to LinearLayout throws ClassCastException when the
                                // layout's root is of another type, as do the child casts above
                                // when a child has an unexpected widget type.
                                return new LinkBinding((LinearLayout) root, navMenuTextContainer, navmenuItemSubtitle, navmenuItemTitle, userMenuSectionLinkContainer, userMenuSectionLinkHeadingSpace, userMenuSectionLinkIcon);
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the failing ID into its resource name for the message; this is
        // reached only when one of the six lookups returned null.
        String it = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(it));
    }

    public UserMenuSectionLinkInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
