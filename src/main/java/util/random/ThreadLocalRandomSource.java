/*
 * Returns ThreadLocalRandom.current() on each call, so the Random belongs to the calling thread
 * and should not be handed to other threads.
 */
package util.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The platform's per-thread generator (java.util.concurrent.ThreadLocalRandom), used from SDK 34 on.
 */
public final class ThreadLocalRandomSource extends RandomSource {
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
