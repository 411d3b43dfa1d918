/*
 * Holds parallel lists of model classes and loader factories, matched by index, and builds the
 * loaders for a model class from every factory whose class accepts it.
 */
package app.loader;

import androidx.core.util.Pools;

import java.util.ArrayList;

/**
 * The model-loader factories by model class (Glide's MultiModelLoaderFactory): buildLoaders builds a loader from
 * every factory whose model class accepts the given one, in the order they were added.
 */
public final class MultiModelLoaderFactory {
    public final Pools.Pool throwableListPool;
    public final ArrayList modelClasses = new ArrayList();
    public final ArrayList factories = new ArrayList();

    public MultiModelLoaderFactory(Pools.Pool throwableListPool) {
        this.throwableListPool = throwableListPool;
    }

    public final synchronized ArrayList buildLoaders(Class modelClass) {
        ArrayList loaders = new ArrayList();
        for (int i = 0; i < this.modelClasses.size(); i++) {
            // A registered class also accepts its subclasses, e.g. Object.class matches
            // String.class; no match gives an empty list.
            if (((Class) this.modelClasses.get(i)).isAssignableFrom(modelClass)) {
                loaders.add(((ModelLoaderFactory) this.factories.get(i)).build(this));
            }
        }
        return loaders;
    }
}
