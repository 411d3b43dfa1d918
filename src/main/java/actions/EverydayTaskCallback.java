/*
 * Fills the daily-benefits page's task rows from the everyday-task reply and marks finished ones.
 * Gson parses the body; on the UI thread each task writes its reward text. A finished task sets a
 * receive flag in PreferenceStore, sets testState or shareState to 2 and swaps its button for the
 * done text. The header then counts done tasks over all tasks.
 */
package actions;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nordevex.xlylyytest.model.EveryDayTask;
import com.nordevex.xlylyytest.ui.activity.DailyBenefitsActivity;

import app.network.ResponseListener;
import storage.PreferenceStore;

/**
 * /api/getEverydayTask on the daily-benefits page: each task's reward (type 1 the test, type 2 the
 * share), how many are done today, and a task the server has as done today shown as claimed.
 */
public final class EverydayTaskCallback implements ResponseListener {
    public final DailyBenefitsActivity activity;

    public EverydayTaskCallback(DailyBenefitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("ContentValues", "Error123: " + e.getMessage(), e);
    }

    @Override
    public void onSuccess(String str) {
        EveryDayTask everyDayTask = new Gson().fromJson(str, EveryDayTask.class);
        // A reply without data changes nothing on the page, not even the header.
        if (everyDayTask.getData() == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            int done = 0;
            for (EveryDayTask.DataBean task : everyDayTask.getData()) {
                // Any type other than 1 is treated as the share task, so its text goes to
                // levelText and its state to shareState.
                boolean test = task.getType() == 1;
                TextView rewardView = test ? activity.rewardText : activity.levelText;
                rewardView.setText(task.getName() + " +" + task.getGold() + "积分");
                // Only status 1 counts as done. With both tasks done the header reads 2/2; with
                // one, 1/2.
                if (task.getStatus() == 1) {
                    done++;
                    // The flag is only ever written true here; a task that is not done leaves it
                    // as it was.
                    PreferenceStore.getInstance(activity).putBoolean(test ? "test_receive" : "share_receive", true);
                    if (test) {
                        activity.testState = 2;
                    } else {
                        activity.shareState = 2;
                    }
                    (test ? activity.testButton : activity.shareButton).setVisibility(View.GONE);
                    (test ? activity.testDoneText : activity.shareDoneText).setVisibility(View.VISIBLE);
                }
            }
            activity.taskStatusText.setText("每日任务（已完成" + done + "/" + everyDayTask.getData().size() + "）");
        });
    }
}
