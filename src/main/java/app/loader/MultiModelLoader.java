/*
 * Combines several model loaders into one. A model counts as handled if any member handles it.
 * Building load data asks each member that handles the model, in list order, and gathers their
 * fetchers into one MultiFetcher that shares the given list pool.
 */
package app.loader;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;

public final class MultiModelLoader implements ModelLoader {
    public final List loaders;
    public final Pools.Pool listPool;

    public MultiModelLoader(ArrayList arrayList, Pools.Pool pool) {
        this.loaders = arrayList;
        this.listPool = pool;
    }

    @Override
    public final LoadData buildLoadData(
            Object obj,
            int width,
            int height,
            Options options
    ) {
        // Stays null unless at least one member returns load data.
        LoadData result = null;
        Key fetcherId = null;
        List list = this.loaders;
        ArrayList fetchers = new ArrayList(list.size());
        Iterator i = list.iterator();
        while (i.hasNext()) {
            ModelLoader modelLoader = (ModelLoader) i.next();
            ModelLoader candidate = modelLoader.handles(obj) ? modelLoader : null;
            if (candidate != null) {
                LoadData loadData = candidate.buildLoadData(obj, width, height, options);
                LoadData current = loadData;
                if (loadData != null) {
                    fetchers.add(current.fetcher);
                    // Each non-null result overwrites the key, so the last member that returns
                    // data supplies it. If loaders A, B and C handle the model but only A and B
                    // return data, B's source key is paired with both fetchers.
                    fetcherId = current.sourceKey;
                }
            }
        }
        // Returns null when no member handles the model or every member that handles it returns
        // null.
        if (fetchers.isEmpty() || fetcherId == null) {
            return result;
        } else {
            return new LoadData(fetcherId, new MultiFetcher(fetchers, this.listPool));
        }
    }

    @Override
    public final boolean handles(Object obj) {
        // Stops at the first member that accepts the model; an empty loader list yields false.
        Iterator i = this.loaders.iterator();
        while (i.hasNext()) {
            if (((ModelLoader) i.next()).handles(obj)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        return "MultiModelLoader{modelLoaders=" + Arrays.toString(this.loaders.toArray()) + '}';
    }
}
