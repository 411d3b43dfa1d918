/*
 * Tries a row of data fetchers for one load, one at a time. loadData starts the fetcher at
 * currentIndex with this object as its callback, and a failure or null result advances
 * currentIndex and starts the next. The first non-null data goes to the caller's callback; when
 * the last fetcher fails, the caller gets one GlideException. cancel and cleanup reach every
 * fetcher.
 */
package app.loader;

import androidx.core.util.Pools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.List;

/**
 * The fetchers of MultiModelLoader's loaders, tried in order until one delivers data (Glide's MultiFetcher).
 */
public final class MultiFetcher implements DataFetcher, DataFetcher.DataCallback {
    public final List fetchers;
    public final Pools.Pool throwableListPool;
    public int currentIndex;
    public Priority priority;
    public DataFetcher.DataCallback callback;
    public List exceptions;
    public boolean isCancelled;

    public MultiFetcher(ArrayList fetchers, Pools.Pool throwableListPool) {
        this.fetchers = fetchers;
        this.throwableListPool = throwableListPool;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback callback) {
        this.priority = priority;
        this.callback = callback;
        // Each start, including each move to the next fetcher, takes a list from the pool; cleanup
        // hands the current one back.
        this.exceptions = (List) this.throwableListPool.acquire();
        ((DataFetcher) this.fetchers.get(this.currentIndex)).loadData(priority, this);
        // If cancel ran while the fetcher was being started, cancel again so the fetcher just
        // started stops too.
        if (this.isCancelled) {
            cancel();
        }
    }

    @Override
    public void cleanup() {
        if (this.exceptions != null) {
            this.throwableListPool.release(this.exceptions);
        }
        this.exceptions = null;
        for (Object fetcher : this.fetchers) {
            ((DataFetcher) fetcher).cleanup();
        }
    }

    @Override
    public void cancel() {
        this.isCancelled = true;
        for (Object fetcher : this.fetchers) {
            ((DataFetcher) fetcher).cancel();
        }
    }

    @Override
    public Class getDataClass() {
        // Assumes every fetcher yields the same data class and source as the first; an empty list
        // throws here.
        return ((DataFetcher) this.fetchers.get(0)).getDataClass();
    }

    @Override
    public DataSource getDataSource() {
        return ((DataFetcher) this.fetchers.get(0)).getDataSource();
    }

    @Override
    public void onDataReady(Object data) {
        if (data != null) {
            this.callback.onDataReady(data);
        } else {
            startNextOrFail();
        }
    }

    @Override
    public void onLoadFailed(Exception e) {
        this.exceptions.add(e);
        startNextOrFail();
    }

    public void startNextOrFail() {
        if (this.isCancelled) {
            return;
        }
        // With 3 fetchers, failures at index 0 and 1 move on; a failure at index 2 ends the load.
        if (this.currentIndex < this.fetchers.size() - 1) {
            this.currentIndex++;
            loadData(this.priority, this.callback);
        } else {
            this.callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList(this.exceptions)));
        }
    }
}
