/*
 * Presents the footer binding's static inflate(LayoutInflater, ViewGroup, boolean) as a
 * three-argument function object. Code that takes a binding factory can then inflate the
 * navigation menu footer through the shared instance in the static field.
 */
package app.content.viewmodel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.NavigationMenuFooterViewModel2Binding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class NavMenuFooterInflater extends FunctionReferenceImpl implements Function3 {
   public static final NavMenuFooterInflater inflater = new NavMenuFooterInflater(3, NavigationMenuFooterViewModel2Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lmodolabs/kurogo/databinding/NavigationMenuFooterViewModel2Binding;", 0);

   public NavMenuFooterInflater(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
      LayoutInflater layoutInflater = (LayoutInflater)inflaterArg;
      ViewGroup parent = (ViewGroup)parentArg;
      boolean attachToParent = (Boolean)attachArg;
      // Only the inflater is null-checked here. The parent and the attach flag pass through as
      // given, and a null flag fails when it is unboxed.
      Intrinsics.checkNotNullParameter(layoutInflater, "p0");
      return NavigationMenuFooterViewModel2Binding.inflate(layoutInflater, parent, attachToParent);
   }
}
