/*
 * Click handler that starts MryyActivity from the clicked view's context.
 */
package listener;

import android.content.Intent;
import android.view.View;

import com.selberen.module_daily_test_content.ui.activity.mryy.MryyActivity;

/**
 * Click handler whose kind picks what a click does; kind 10 opens the daily quote.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;

    public ViewClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The switch has only a default branch, so every kind value opens MryyActivity.
        switch (this.kind) {
            default:
                view.getContext().startActivity(new Intent(view.getContext(), MryyActivity.class));
                return;
        }
    }
}
