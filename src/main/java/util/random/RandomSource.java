/*
 * Subclasses supply a Random; nextBoundedInt returns a value from 0 up to, but not including, the
 * bound.
 */
package util.random;

import java.util.Random;

public abstract class RandomSource extends RandomProvider {
    public final int nextBoundedInt(int i2) {
        return getRandom().nextInt(i2);
    }

    public abstract Random getRandom();
}
