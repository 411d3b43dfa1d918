/*
 * Creates a ModelLoader when given a MultiModelLoaderFactory.
 */
package app.loader;

public interface ModelLoaderFactory {
    public abstract ModelLoader build(MultiModelLoaderFactory multiFactory);
}
