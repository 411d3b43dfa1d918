package bitmappool;

/**
 * A key that a key pool hands out again (Glide's Poolable).
 */
public interface PoolableKey {
}
