/*
 * Parses a user-info JSON response with Gson and, when it has data, saves the nickname, avatar and
 * id to preferences and copies both gold counts into AppConfig. Failures are only logged.
 */
package com.nordevex.xlylyytest;

import android.util.Log;

import com.google.gson.Gson;
import com.nordevex.xlylyytest.model.GetUserInfoModel;

import app.network.ResponseListener;
import storage.PreferenceStore;
import config.AppConfig;

public final class UserInfoCallback implements ResponseListener {
    public final MainActivity mainActivity;

    @Override
    public final void onFailure(Exception exc) {
        Log.e("ContentValues", "Error123: " + exc.getMessage(), exc);
    }

    @Override
    public final void onSuccess(String str) {
        Log.d("","" + str);
        GetUserInfoModel getUserInfoModel = new Gson().fromJson(str, GetUserInfoModel.class);
        if (getUserInfoModel.getData() != null) {
            PreferenceStore preferenceStore = PreferenceStore.getInstance(this.mainActivity);
            // A null nickname or avatar is not written, so the value stored earlier under that key
            // stays in place.
            if (getUserInfoModel.getData().getUserNick() != null) {
                preferenceStore.putString("user_name", getUserInfoModel.getData().getUserNick());
            }
            if (getUserInfoModel.getData().getAvatar() != null) {
                preferenceStore.putString("user_avatar", getUserInfoModel.getData().getAvatar());
            }
            int id = getUserInfoModel.getData().getId();
            // The id goes through the store's raw editor and is saved with apply(), unlike the two
            // strings, which use putString.
            preferenceStore.editor.putInt("user_id", id);
            preferenceStore.editor.apply();
            // Both gold figures are held only in static AppConfig fields, not in preferences, so
            // they are lost when the process ends.
            AppConfig.gold = getUserInfoModel.getData().getGold();
            AppConfig.accumulativeGold = getUserInfoModel.getData().getAccumulativeGold();
        }


    }

    public UserInfoCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
