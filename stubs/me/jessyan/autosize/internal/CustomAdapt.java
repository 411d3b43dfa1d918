// Stand-in for AutoSize's per-screen adaptation choice (me.jessyan.autosize.internal.CustomAdapt).
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
