package com.welbemex.beacon;

public final class SetTrueLambda extends A4.n_2 implements z4.a_2 {
   public final K4.o_2 $continuation;

   public SetTrueLambda(K4.o_2 continuation) {
      super(0);
      this.$continuation = continuation;
   }

   /**
    * Resumes the waiting continuation with true, and returns the unit value.
    */
   @Override
   public final Object b() {
      Boolean b = Boolean.TRUE;
      this.$continuation.X(b);
      return m4.m_2.a;
   }
}
