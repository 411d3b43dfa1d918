/*
 * Creates a new BaseUpFetchModule for the given adapter. A null adapter throws from the Kotlin
 * parameter check before anything is built.
 */
package app.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseUpFetchModule;
import com.chad.library.adapter.base.module.UpFetchModule;

import kotlin.jvm.internal.Intrinsics;

public abstract class UpFetchModuleFactory {
    public static BaseUpFetchModule create(UpFetchModule upFetchModule, BaseQuickAdapter baseQuickAdapter) {
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "baseQuickAdapter");
        return new BaseUpFetchModule(baseQuickAdapter);
    }
}
