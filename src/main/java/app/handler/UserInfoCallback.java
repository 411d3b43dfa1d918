/*
 * Handles the user-info reply for MyFragment. It parses the JSON, saves the nickname, avatar and
 * id in PreferenceStore, and copies the gold totals into AppConfig. It then posts
 * MyFragmentUpdater type 1 to the UI thread so the screen reads back what was just stored. A reply
 * without data changes nothing.
 */
package app.handler;

import android.util.Log;

import com.google.gson.Gson;
import com.nordevex.xlylyytest.model.GetUserInfoModel;
import com.nordevex.xlylyytest.ui.fragment.MyFragment;

import storage.PreferenceStore;
import config.AppConfig;
import app.network.ResponseListener;

/**
 * 获取用户信息回调
 */
public final class UserInfoCallback implements ResponseListener {

    public final MyFragment fragment;

    public UserInfoCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseBody) {
        // 解析数据
        Log.d("","" + responseBody);
        Gson gson = new Gson();
        GetUserInfoModel model = gson.fromJson(responseBody, GetUserInfoModel.class);
        if (model.getData() != null) {

            PreferenceStore sharedPreferences = PreferenceStore.getInstance(fragment.getActivity());
            // A null nickname or avatar leaves the earlier stored value in place rather than
            // clearing it.
            if (model.getData().getUserNick() != null) {
                sharedPreferences.putString("user_name", model.getData().getUserNick());
            }
            if (model.getData().getAvatar() != null) {
                sharedPreferences.putString("user_avatar", model.getData().getAvatar());
            }
            int id = model.getData().getId();
            sharedPreferences.editor.putInt("user_id", id);
            sharedPreferences.editor.apply();

            // The gold values are set before the update is posted, so MyFragmentUpdater shows the
            // new AppConfig.gold.
            AppConfig.gold = model.getData().getGold();
            AppConfig.accumulativeGold = model.getData().getAccumulativeGold();

            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new MyFragmentUpdater(fragment,1));
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("ContentValues", "Error123: " + e.getMessage(), e);
    }

}
