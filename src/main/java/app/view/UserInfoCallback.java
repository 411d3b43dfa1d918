/*
 * Handles the user-info response for MyFragmentFalse. It parses the JSON with Gson into
 * GetUserInfoModel, saves the nickname, avatar and id in PreferenceStore, and copies the gold
 * totals into AppConfig's static fields. It then posts MyFragmentUpdater action 1, which reads
 * those same stored values back to refresh the screen, so the writes must come before that post.
 */
package app.view;

import android.util.Log;

import com.google.gson.Gson;
import com.nordevex.xlylyytest.model.GetUserInfoModel;
import com.nordevex.xlylyytest.ui.fragment.huaweiFalsePage.MyFragmentFalse;

import config.AppConfig;
import app.network.ResponseListener;
import storage.PreferenceStore;

public final class UserInfoCallback implements ResponseListener {
    public final MyFragmentFalse fragment;

    public UserInfoCallback(MyFragmentFalse myFragmentFalse) {
        this.fragment = myFragmentFalse;
    }

    @Override // app.network.ResponseListener
    public final void onFailure(Exception exc) {
        Log.e("ContentValues", "Error123: " + exc.getMessage(), exc);
    }

    // Stores the received profile and gold values, then refreshes the fragment on the UI thread.
    @Override // app.network.ResponseListener
    public final void onSuccess(String str) {
        Log.d("", "" + str);
        GetUserInfoModel model = new Gson().fromJson(str, GetUserInfoModel.class);
        // A response without a data object changes nothing: preferences, gold and UI are all left
        // alone.
        if (model.getData() != null) {
            MyFragmentFalse myFragmentFalse = this.fragment;
            PreferenceStore store = PreferenceStore.getInstance(myFragmentFalse.getActivity());
            // A null nickname or avatar keeps the earlier stored value instead of clearing it.
            if (model.getData().getUserNick() != null) {
                store.putString("user_name", model.getData().getUserNick());
            }
            if (model.getData().getAvatar() != null) {
                store.putString("user_avatar", model.getData().getAvatar());
            }
            int id = model.getData().getId();
            // The id bypasses the store's string helpers and goes through its editor directly,
            // followed by apply.
            store.editor.putInt("user_id", id);
            store.editor.apply();
            AppConfig.gold = model.getData().getGold();
            AppConfig.accumulativeGold = model.getData().getAccumulativeGold();
            // If the fragment has detached, the refresh is skipped, but the preferences and
            // AppConfig gold values have already been updated.
            if (myFragmentFalse.getActivity() != null) {
                myFragmentFalse.getActivity().runOnUiThread(new MyFragmentUpdater(myFragmentFalse, 1));
            }
        }
    }
}
