/*
 * Turns load-more on for a module when the list holds more than fits on screen, checking through a
 * linear or a staggered grid layout manager depending on kind. It reads the manager's completely
 * visible positions and compares them with the item count. It only ever enables load-more and
 * never disables it.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;

/**
 * The constructor's argument order sets kind: (module, layoutManager) gives 0, for a linear list,
 * while (layoutManager, module) gives 1, for a staggered grid.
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
                // a list that does not fill the screen gets load-more back
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                // Load-more stays as it was only when the first and last items are both fully
                // visible. For example, with 20 items and positions 0 to 7 fully visible, 7 + 1 !=
                // 20, so it is enabled; with 5 items all visible (0 to 4), both tests fail.
                if (linearManager.findLastCompletelyVisibleItemPosition() + 1 != linearManager.getItemCount()
                        || linearManager.findFirstCompletelyVisibleItemPosition() != 0) {
                    baseLoadMoreModule.setEnableLoadMore(true);
                }
                return;
            default:
                StaggeredGridLayoutManager gridManager = (StaggeredGridLayoutManager) layoutManager;
                int[] positions = new int[gridManager.getSpanCount()];
                gridManager.findLastCompletelyVisibleItemPositions(positions);
                // Each span reports its own last fully visible position, so the largest is used.
                // For example, spans reporting 10 and 11 give 11, and with 12 items 11 + 1 equals
                // 12, so load-more is left unchanged.
                int last = -1;
                for (int position : positions) {
                    last = Math.max(last, position);
                }
                if (last + 1 != gridManager.getItemCount()) {
                    baseLoadMoreModule.setEnableLoadMore(true);
                }
                return;
        }
    }

    public LoadMoreRunnable(RecyclerView.LayoutManager layoutManager, BaseLoadMoreModule baseLoadMoreModule) {
        this.kind = 1;
        this.layoutManager = layoutManager;
        this.loadMoreModule = baseLoadMoreModule;
    }
}
