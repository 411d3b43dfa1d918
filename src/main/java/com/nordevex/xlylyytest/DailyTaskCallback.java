/*
 * Parses a daily-task JSON response with Gson and, when it carries data, posts an
 * EverydayPointsTask built from it to the main activity's UI thread. Failures are dropped without
 * logging or retry.
 */
package com.nordevex.xlylyytest;

import com.google.gson.Gson;
import com.nordevex.xlylyytest.model.EveryDayTask;

import app.network.ResponseListener;

import task.EverydayPointsTask;

public final class DailyTaskCallback implements ResponseListener {
    public final MainActivity mainActivity;

    public DailyTaskCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onFailure(Exception exc) {

    }

    @Override
    public final void onSuccess(String str) {
        EveryDayTask everyDayTask= new Gson().fromJson(str, EveryDayTask.class);
        if(everyDayTask.getData()!=null){
            mainActivity.runOnUiThread(new EverydayPointsTask(everyDayTask,4));
        }

    }
}
