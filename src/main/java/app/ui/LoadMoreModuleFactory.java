/*
 * Creates a new BaseLoadMoreModule for the given adapter. A null adapter throws from the Kotlin
 * parameter check before anything is built.
 */
package app.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import kotlin.jvm.internal.Intrinsics;

public abstract class LoadMoreModuleFactory {
    public static BaseLoadMoreModule create(LoadMoreModule loadMoreModule, BaseQuickAdapter baseQuickAdapter) {
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "baseQuickAdapter");
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
