/*
 * Abstract holder exposing ZERO, which is set once in its static initializer.
 */
package app.util;

public abstract class ThreadLocalHolder {

    /**
     * Because it is assigned in the static block, it is not a compile-time constant, so reading it
     * initializes this class.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
        // 类初始化时创建ThreadLocal数组，数组不做保存
        ThreadLocal[] threadLocals = new ThreadLocal[4];
        for (int i = 0; i < threadLocals.length; ++i) {
            threadLocals[i] = new ThreadLocal<>();
        }
    }

}
