/*
 * Pairs a data fetcher with the key for its source and an empty list of alternate keys. A null
 * source key throws NullPointerException; a null fetcher is stored as given.
 */
package app.loader;

import java.util.Collections;
import java.util.List;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public final class LoadData {

    public final DataFetcher fetcher;
    public final Key sourceKey;
    public final List alternateKeys;


    public LoadData(Key sourceKey, DataFetcher fetcher) {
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
