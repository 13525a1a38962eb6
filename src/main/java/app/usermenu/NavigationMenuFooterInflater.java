/*
 * Adapts NavigationMenuFooterViewModel2Binding.inflate to a three-argument function object,
 * exposed as the shared INSTANCE, so the footer binding can be created where a function of layout
 * inflater, parent and attach flag is expected.
 */
package app.usermenu;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.NavigationMenuFooterViewModel2Binding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationMenuFooterInflater extends FunctionReferenceImpl implements Function3 {
    public static final NavigationMenuFooterInflater INSTANCE = new NavigationMenuFooterInflater(3, NavigationMenuFooterViewModel2Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lmodolabs/kurogo/databinding/NavigationMenuFooterViewModel2Binding;", 0);

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater)p0;
        ViewGroup parent = (ViewGroup)p1;
        boolean attachToParent = (Boolean)p2;
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // Inflation, attaching to the parent and child lookup are all left to the binding's own
        // inflate; only the inflater is null-checked here.
        return NavigationMenuFooterViewModel2Binding.inflate(inflater, parent, attachToParent);
    }

    public NavigationMenuFooterInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
