package C4;

import java.util.Random;

public abstract class a_2 extends kotlin.random.Random {
    /**
     * Each subclass decides where its Random comes from.
     */
    public abstract Random a();
}
