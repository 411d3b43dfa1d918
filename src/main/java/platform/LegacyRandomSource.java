package platform;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import util.random.RandomSource;

/**
 * The platform's per-thread generator (java.util.concurrent.ThreadLocalRandom), used from SDK 34 on.
 */
public final class LegacyRandomSource extends RandomSource {
    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
