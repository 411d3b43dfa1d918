package util.random;

import platform.LegacyRandomSource;
import sdk.BuildVersion;

public abstract class RandomProvider {
    public static final RandomSource defaultRandom;
    public static final SerializableRandomSource serializableInstance = new SerializableRandomSource();

    static {
        Integer num = BuildVersion.sdkInt;
        // A null SDK level or 34 and up selects LegacyRandomSource; below 34, a per-thread Random.
        defaultRandom = (num == null || num.intValue() >= 34) ? new LegacyRandomSource() : new ThreadRandomSource();
    }
}
