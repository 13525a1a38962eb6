package com.welbemex.beacon;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.welbemex.beacon.dependencies.BeaconRepositoryAccess;

import app.content.viewmodel.NavigationMenuViewModel;

import kotlin.coroutines.Continuation;

import renvitro.RenviTro;

public final class DelegatingFunction extends FunctionReferenceImpl implements Function1 {
   public final int arity;

   public DelegatingFunction(int functionArity, Object receiver, Class owner, String name, String signature, int flags, int arity) {
      super(functionArity, receiver, owner, name, signature, flags);
      this.arity = arity;
   }

   /**
    * arity picks how the bound receiver is cast and called, so it must agree with the receiver
    * type passed in.
    */
   @Override
   public final Object invoke(Object value) {
      switch(this.arity) {
      // Cases 1 and 2 behave the same.
      case 0:
         return ((BeaconRepositoryAccess)this.receiver).getActivity((Continuation)value);
      case 1:
         return ((Function1)this.receiver).invoke((Continuation)value);
      case 2:
         return ((Function1)this.receiver).invoke((Continuation)value);
      // Clears the loading flag before passing the link on, so the UI is not left in a loading
      // state while the link is handled.
      default:
         RenviTro link = (RenviTro)value;
         Intrinsics.checkNotNullParameter(link, "p0");
         NavigationMenuViewModel target = (NavigationMenuViewModel)this.receiver;
         Boolean loading = Boolean.FALSE;
         target.loadingLiveData.setValue(loading);
         target.openLinkHandler.invoke(link);
         return Unit.INSTANCE;
      }
   }
}
