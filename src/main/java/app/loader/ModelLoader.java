/*
 * Contract for loaders that say which models they accept and build load data for them.
 */
package app.loader;

import com.bumptech.glide.load.Options;

public interface ModelLoader {


    public abstract boolean handles(Object obj);


    /**
     * Returns null when no load data can be built; MultiModelLoader skips such results.
     */
    public abstract LoadData buildLoadData(Object obj, int i, int i2, Options options);
}
