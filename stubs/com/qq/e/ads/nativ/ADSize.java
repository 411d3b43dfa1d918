// Stand-in for the GDT ad SDK's express ad size (com.qq.e.ads.nativ.ADSize), in dp; -1 full width, -2 the
// ad's own height.
package com.qq.e.ads.nativ;

/**
 * Lacks the SDK's FULL_WIDTH and AUTO_HEIGHT constants.
 */
public final class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
