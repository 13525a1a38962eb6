/*
 * Function object that joins a Boolean flag and an Insets into a Pair, the shape the padding
 * actions unpack. It takes a third argument, a continuation, and returns the pair directly.
 */
package app.content.viewmodel;

import androidx.core.graphics.Insets;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.AdaptedFunctionReference;

public final class PairFactory extends AdaptedFunctionReference implements Function3 {
   public static final PairFactory pairFactory = new PairFactory(3, Pair.class, "<init>", "<init>(Ljava/lang/Object;Ljava/lang/Object;)V", 4);

   public PairFactory(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object first, Object second, Object continuationArg) {
      Boolean flag = (Boolean)first;
      // Unboxing makes a null flag throw here instead of producing a pair whose first element is
      // null.
      flag.booleanValue();
      Insets insets = (Insets)second;
      Continuation continuation = (Continuation)continuationArg;
      return new Pair<>(flag, insets);
   }
}
