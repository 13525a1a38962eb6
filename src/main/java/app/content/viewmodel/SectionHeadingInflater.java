/*
 * Function object that inflates the navigation menu section heading layout, whose root is a
 * SearchView, and wraps that root in its binding. Callers use the shared INSTANCE and pass an
 * inflater, an optional parent and an attach flag.
 */
package app.content.viewmodel;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;

import app.databinding.NavigationMenuSectionHeadingViewModel2Binding;
import app.resources.LayoutResources;

public final class SectionHeadingInflater extends FunctionReferenceImpl implements Function3 {
    public static final SectionHeadingInflater INSTANCE = new SectionHeadingInflater(3, NavigationMenuSectionHeadingViewModel2Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lmodolabs/kurogo/databinding/NavigationMenuSectionHeadingViewModel2Binding;", 0);

    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        final LayoutInflater inflater = (LayoutInflater) inflaterArg;
        final ViewGroup parent = (ViewGroup) parentArg;
        final boolean attachToParent = ((Boolean) attachArg).booleanValue();
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // Inflated unattached so that the returned view is the layout root, then added to the
        // parent only when asked. A true flag with a null parent would throw.
        final View inflate = inflater.inflate(LayoutResources.navigation_menu_section_heading_view_model2, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        // The cast needs the layout's root element to be a SearchView; any other root throws
        // ClassCastException.
        return new NavigationMenuSectionHeadingViewModel2Binding((SearchView) inflate);
    }

    public SectionHeadingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
