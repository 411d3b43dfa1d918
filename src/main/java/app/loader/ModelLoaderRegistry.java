/*
 * Holds a MultiModelLoaderFactory built around the given throwable-list pool, plus a UrlCache
 * created with 3, and answers loader lookups by model class through that factory.
 */
package app.loader;

import java.util.ArrayList;

import androidx.core.util.Pools;

import cache.UrlCache;

public final class ModelLoaderRegistry {
    public final MultiModelLoaderFactory factories;
    public final UrlCache loaderPool;

    public ModelLoaderRegistry(Pools.Pool throwableListPool) {
        this.factories = new MultiModelLoaderFactory(throwableListPool);
        this.loaderPool = new UrlCache(3);
    }

    /**
     * Synchronized, so concurrent lookups reach the factory one at a time under this registry's
     * lock.
     */
    public final synchronized ArrayList getLoadersFor(Class modelClass) {
        return this.factories.buildLoaders(modelClass);
    }
}
