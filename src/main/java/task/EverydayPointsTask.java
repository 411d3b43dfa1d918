/*
 * Walks the daily task list once and stores two values in AppConfig: the id of the test task and
 * the sum of all golds.
 */
package task;

import com.nordevex.xlylyytest.model.EveryDayTask;

import config.AppConfig;

/**
 * Kind 4 (the only one): takes the daily tasks of /api/getEverydayTask, whose test task (type 1)
 * is the one a finished test reports, and whose golds add up to the day's points.
 */
public final class EverydayPointsTask implements Runnable {
    public final Object target;
    public final int kind;

    public EverydayPointsTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                int points = 0;
                // target must be an EveryDayTask. Golds 10, 20 and 5 give 35, and an empty list
                // stores 0. If several tasks have type 1, the last one's id is the one kept.
                for (EveryDayTask.DataBean task : ((EveryDayTask) target).getData()) {
                    if (task.getType() == 1) {
                        AppConfig.everydayTaskId = task.getId();
                    }
                    points += task.getGold();
                }
                AppConfig.dailyPoints = points;
                return;
        }
    }
}
