/*
 * Logs the server's answer to a daily-task update under the tag 每日任务, with kind in the message so
 * entries from different tasks can be told apart; success and failure change nothing else.
 */
package app.task;

import android.util.Log;

import app.network.ResponseListener;

/**
 * Answer of a daily-task update (kind 0: the test-completed task); the server keeps the task's state,
 * so the answer is only logged.
 */
public final class TaskResultCallback implements ResponseListener {
    public final int kind;

    public TaskResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(String str) {
        Log.d("每日任务", "完成任务" + this.kind + ": " + str);
    }

    @Override
    public void onFailure(Exception exception) {
        Log.e("每日任务", "完成任务失败" + this.kind + ": " + exception.getMessage(), exception);
    }
}
