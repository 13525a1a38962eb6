/*
 * Same Pair-building function object as PairFactory, kept as a separate shared instance. It pairs
 * a Boolean flag with an Insets, accepts a continuation as its third argument, and returns the
 * pair without suspending.
 */
package app.content.viewmodel;

import androidx.core.graphics.Insets;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.AdaptedFunctionReference;

public final class PairFactoryCopy extends AdaptedFunctionReference implements Function3 {
   public static final PairFactoryCopy pairFactory = new PairFactoryCopy(3, Pair.class, "<init>", "<init>(Ljava/lang/Object;Ljava/lang/Object;)V", 4);

   public PairFactoryCopy(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object first, Object second, Object continuationArg) {
      Boolean flag = (Boolean)first;
      // A null flag throws when it is unboxed, so every pair returned has a non-null first
      // element.
      flag.booleanValue();
      Insets insets = (Insets)second;
      Continuation continuation = (Continuation)continuationArg;
      return new Pair<>(flag, insets);
   }
}
