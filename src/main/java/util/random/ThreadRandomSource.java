/*
 * Gives each thread its own Random from a mode 0 ThreadLocalValue, so threads never share one
 * instance; the null check guards the cast.
 */
package util.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadRandomSource extends RandomSource {
    public final ThreadLocalValue threadRandom = new ThreadLocalValue(0);

    @Override // util.random.RandomSource
    public final Random getRandom() {
        Object obj = this.threadRandom.get();
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (Random) obj;
    }
}
