package app.loader;

import java.util.ArrayList;

import androidx.core.util.Pools;

import cache.UrlCache;

public final class ModelLoaderRegistry {
    public final ResultCallback factories;
    public final UrlCache loaderPool;

    public ModelLoaderRegistry(Pools.Pool serviceFactory) {
        ResultCallback resultCallback = new ResultCallback(serviceFactory);
        UrlCache urlCache = new UrlCache(3);

        this.loaderPool = urlCache;
        this.factories = resultCallback;
    }

    public final synchronized ArrayList getLoadersFor(Class modelClass) {
        return this.factories.buildLoaders(modelClass);
    }
}
