package androidx.compose.ui.contentcapture;

import com.nordevex.xlylyytest.model.EveryDayTask;

import config.AppConfig;

/** A step on the UI thread; kind 4 applies the daily tasks: the test task's id and the day's total points. */
public final class a implements Runnable {
    public final Object value;
    public final int kind;

    public a(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            int points = 0;
            for (EveryDayTask.DataBean task : ((EveryDayTask) value).getData()) {
                // type 1 is the "do a test" task that WebJsBridge reports done
                if (task.getType() == 1) {
                    AppConfig.everydayTaskId = task.getId();
                }
                points += task.getGold();
            }
            AppConfig.dailyPoints = points;
        }
    }
}
