package C4;

import java.io.Serializable;

public abstract class c_2 {
    public static final c_2.a_2 b = new c_2.a_2();
    public static final C4.a_2 c;

    public static final class a_2 extends c_2 implements Serializable {
    }

    // Below SDK 34 a thread-local fallback is used, otherwise the platform implementation.
    static {
        u4.b_2.a.getClass();
        Integer num = w4.a_2.a_3.a;
        // A null SDK level is treated like 34 or newer.
        c = (num == null || num.intValue() >= 34) ? new D4.a_2() : new b_2();
    }
}
