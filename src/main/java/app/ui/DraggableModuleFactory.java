/*
 * Creates a new BaseDraggableModule for the given adapter. A null adapter throws from the Kotlin
 * parameter check before anything is built.
 */
package app.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;

import kotlin.jvm.internal.Intrinsics;

public abstract class DraggableModuleFactory {
    public static BaseDraggableModule create(DraggableModule draggableModule, BaseQuickAdapter baseQuickAdapter) {
        Intrinsics.checkNotNullParameter(baseQuickAdapter, "baseQuickAdapter");
        return new BaseDraggableModule(baseQuickAdapter);
    }
}
