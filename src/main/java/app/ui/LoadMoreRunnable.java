package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

/**
 * The constructor's argument order sets kind: (module, layoutManager) gives 0 and runs c, while
 * (layoutManager, module) gives 1 and runs b.
 */
public final class LoadMoreRunnable implements Runnable {
    public final int kind;
    public final BaseLoadMoreModule loadMoreModule;
    public final RecyclerView.LayoutManager layoutManager;

    public LoadMoreRunnable(BaseLoadMoreModule baseLoadMoreModule, RecyclerView.LayoutManager layoutManager) {
        this.kind = 0;
        this.loadMoreModule = baseLoadMoreModule;
        this.layoutManager = layoutManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        BaseLoadMoreModule baseLoadMoreModule = this.loadMoreModule;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        switch (kind) {
            case 0:
                BaseLoadMoreModule.c(layoutManager, baseLoadMoreModule);
                return;
            default:
                BaseLoadMoreModule.b(layoutManager, baseLoadMoreModule);
                return;
        }
    }

    public LoadMoreRunnable(RecyclerView.LayoutManager layoutManager, BaseLoadMoreModule baseLoadMoreModule) {
        this.kind = 1;
        this.layoutManager = layoutManager;
        this.loadMoreModule = baseLoadMoreModule;
    }
}
