/*
 * Inflates the section heading layout and binds it into a HeadingBinding made of the FrameLayout
 * root, its spacer view and its heading TextView. The binder is exposed as the shared
 * three-argument function INSTANCE. A missing child view is reported with the resource name of the
 * first ID that was not found.
 */
package app.usermenu;

import app.databinding.HeadingBinding;
import app.resources.IdResources;
import app.resources.LayoutResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class UserMenuSectionHeadingInflater extends FunctionReferenceImpl implements Function3 {
    public static final UserMenuSectionHeadingInflater INSTANCE = new UserMenuSectionHeadingInflater(3, HeadingBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lmodolabs/kurogo/databinding/UserMenuSectionHeadingViewModelBinding;", 0);

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater)p0;
        ViewGroup parent = (ViewGroup)p1;
        boolean attachToParent = (Boolean)p2;
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // Inflated detached so the layout's own root is returned; it joins the parent only when
        // attachToParent is set.
        View root = inflater.inflate(LayoutResources.user_menu_section_heading_view_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // id is reassigned before each lookup so that, on failure, it names the view that was
        // missing: if the spacer is found but the text is not, the message carries the text view's
        // resource name.
        int id = IdResources.user_menu_section_heading_spacer;
        View userMenuSectionHeadingSpacer = ViewBindings.findChildViewById(root, id);
        if (userMenuSectionHeadingSpacer != null) {

            id = IdResources.user_menu_section_heading_text;
            TextView userMenuSectionHeadingText = (TextView) ViewBindings.findChildViewById(root, id);
            if (userMenuSectionHeadingText != null) {
                // The root is cast to FrameLayout, which throws ClassCastException if the layout's
                // root is another view type.
                return new HeadingBinding(userMenuSectionHeadingSpacer, (FrameLayout)root, userMenuSectionHeadingText);
            }
        }

        String it = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(it));
    }

    public UserMenuSectionHeadingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
