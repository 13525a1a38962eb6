/*
 * Function object that inflates the navigation menu section header layout and wraps it in its
 * binding; callers reach it through the shared INSTANCE. It checks that both the name text view
 * and the spacer view exist before it builds the binding. If either is missing, it fails with that
 * view's resource name.
 */
package app.content.viewmodel;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.databinding.NavigationMenuSectionHeaderViewModel2Binding;
import app.resources.IdResources;
import app.resources.LayoutResources;

public final class SectionHeaderInflater extends FunctionReferenceImpl implements Function3 {
    public static final SectionHeaderInflater INSTANCE = new SectionHeaderInflater(3, NavigationMenuSectionHeaderViewModel2Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lmodolabs/kurogo/databinding/NavigationMenuSectionHeaderViewModel2Binding;", 0);

    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        final LayoutInflater inflater = (LayoutInflater) inflaterArg;
        ViewGroup parent = (ViewGroup) parentArg;
        boolean attachToParent = ((Boolean) attachArg).booleanValue();
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // Inflating without attaching returns the new root itself; with attach set to true,
        // LayoutInflater would return the parent instead, so attaching is done by hand below. A
        // true flag with a null parent would throw at addView.
        final View inflate = inflater.inflate(LayoutResources.navigation_menu_section_header_view_model2, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        // id always holds the view currently being looked for, so the exception below names the
        // first one that is missing.
        int id = IdResources.section_header_name;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, id);
        if (textView != null) {
            id = IdResources.section_header_spacer;
            View spacer = ViewBindings.findChildViewById(inflate, id);
            if (spacer != null) {
                return new NavigationMenuSectionHeaderViewModel2Binding((FrameLayout) inflate, textView, spacer);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public SectionHeaderInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
