package app.loader;

import java.util.Collections;
import java.util.List;

import load.Key;

public final class LoadData {

    public final com.bumptech.glide.load.data.e fetcher;
    public final Key sourceKey;
    public final List alternateKeys;


    public LoadData(Key sourceKey, com.bumptech.glide.load.data.e fetcher) {
        List alternateKeys = Collections.emptyList();
        if (sourceKey == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.sourceKey = sourceKey;
        if (alternateKeys == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.alternateKeys = alternateKeys;
        this.fetcher = fetcher;
    }
}
