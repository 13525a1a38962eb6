package C4;

import java.util.Random;

public abstract class a_2 extends c_2 {
    /**
     * Each subclass decides where its Random comes from.
     */
    public abstract Random a();
}
