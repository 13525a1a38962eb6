package C4;

import java.util.Random;

public abstract class a_2 extends kotlin.random.Random {
    /**
     * Each subclass decides where its Random comes from.
     */
    public abstract Random a();

    /** The upper bitCount bits of the next int of a(); none when bitCount is 0. */
    @Override
    public int nextBits(int bitCount) {
        return (a().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }
}
