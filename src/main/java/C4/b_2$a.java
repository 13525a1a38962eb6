/*
 * Gives each thread its own java.util.Random, created the first time that thread calls get.
 */
package C4;

import java.util.Random;

public final class b_2$a extends ThreadLocal<Random> {
    @Override
    public final Random initialValue() {
        return new Random();
    }
}
