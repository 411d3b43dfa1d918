/*
 * create always makes a new BitmapKey with zero size and no config; the queue and kind are only
 * stored here.
 */
package bitmappool;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Keys given back for reuse (queue), and new ones when it is empty.
 */
public final class BitmapKeyPool {
    public final int kind;
    public final Queue queue = new ArrayDeque();

    public BitmapKeyPool(int kind) {
        this.kind = kind;
    }

    public PoolableKey create() {
        return new BitmapKey();
    }
}
