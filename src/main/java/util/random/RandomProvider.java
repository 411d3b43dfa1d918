package util.random;

import sdk.BuildVersion;

public abstract class RandomProvider {
    public static final RandomSource defaultRandom;
    public static final SerializableRandomSource serializableInstance = new SerializableRandomSource();

    static {
        Integer num = BuildVersion.sdkInt;
        // A null SDK level or 34 and up selects ThreadLocalRandomSource; below 34, a per-thread Random.
        defaultRandom = (num == null || num.intValue() >= 34) ? new ThreadLocalRandomSource() : new ThreadRandomSource();
    }
}
