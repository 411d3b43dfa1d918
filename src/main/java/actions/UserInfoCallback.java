/*
 * Stores the user's gold totals from the user-info reply in AppConfig's static fields and shows
 * them on the daily-benefits page. Parsing and the stores run on the calling thread; only the view
 * updates go through runOnUiThread.
 */
package actions;

import android.util.Log;

import com.google.gson.Gson;
import com.nordevex.xlylyytest.model.GetUserInfoModel;
import com.nordevex.xlylyytest.ui.activity.DailyBenefitsActivity;

import app.network.ResponseListener;
import config.AppConfig;

/**
 * The user on the daily-benefits page: the gold and the gold gained in all, in AppConfig and on the
 * page.
 */
public final class UserInfoCallback implements ResponseListener {
    public final DailyBenefitsActivity activity;

    public UserInfoCallback(DailyBenefitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("ContentValues", "Error123: " + e.getMessage(), e);
    }

    @Override
    public void onSuccess(String str) {
        GetUserInfoModel model = new Gson().fromJson(str, GetUserInfoModel.class);
        // A reply without data leaves AppConfig and the page as they were.
        if (model.getData() != null) {
            // AppConfig is written before the UI task is posted, so code reading it sees the new
            // values even while this page's texts are still pending.
            AppConfig.gold = model.getData().getGold();
            AppConfig.accumulativeGold = model.getData().getAccumulativeGold();
            activity.runOnUiThread(() -> {
                activity.pointsText.setText(String.valueOf(AppConfig.gold));
                activity.coinsText.setText("累计获得" + AppConfig.accumulativeGold + "积分");
            });
        }
    }
}
