/*
 * Routes a one-argument call to one of several receivers, picked by the arity field rather than by
 * the function arity passed to the superclass.
 */
package com.welbemex.beacon;

import com.welbemex.beacon.dependencies.BeaconRepositoryAccess;

import app.content.viewmodel.E_2;

public final class DelegatingFunction extends A4.k_2 implements z4.l_2 {
   public final int arity;

   public DelegatingFunction(int functionArity, Object receiver, Class owner, String name, String signature, int flags, int arity) {
      super(functionArity, receiver, owner, name, signature, flags);
      this.arity = arity;
   }

   @Override
   public final Object invoke(Object value) {
      // Ids 1 and 2 behave the same; any id other than 0, 1 or 2 takes the default branch, which
      // expects an E_2 receiver and a D5.c_2 argument.
      switch(this.arity) {
      case 0:
         return ((BeaconRepositoryAccess)this.c).syncLocation((q4.e_2)value);
      case 1:
         return ((U4.b_2)this.c).b((q4.e_2)value);
      case 2:
         return ((U4.b_2)this.c).b((q4.e_2)value);
      default:
         D5.c_2 link = (D5.c_2)value;
         // A null value is rejected here, before any state on the receiver changes.
         A4.m_2.e(link, "p0");
         E_2 target = (E_2)this.c;
         Boolean loading = Boolean.FALSE;
         target.k.k(loading);
         target.e.invoke(link);
         return m4.m_2.a;
      }
   }
}
