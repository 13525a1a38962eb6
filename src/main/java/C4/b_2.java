/*
 * Supplies C4.a_2 with the calling thread's own Random, so threads never share one instance.
 */
package C4;

import java.util.Random;

public final class b_2 extends C4.a_2 {
    public final b_2$a d = new b_2$a();

    @Override
    public final Random a() {
        Random random = this.d.get();
        return random;
    }
}
