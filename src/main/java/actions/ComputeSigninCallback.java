/*
 * Turns the sign-in streak reply into the daily-benefits page's progress bar and caption.
 * TaskClickListener sends the request after a successful sign-in. The views are set through
 * runOnUiThread because the reply may arrive off the main thread.
 */
package actions;

import android.util.Log;

import com.nordevex.xlylyytest.ui.activity.DailyBenefitsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ResponseListener;

/**
 * /api/token/computeSigninNumber: the days signed in in a row, shown on the progress bar (of 7) and
 * in its text.
 */
public final class ComputeSigninCallback implements ResponseListener {
    public final DailyBenefitsActivity activity;

    public ComputeSigninCallback(DailyBenefitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("ContentValues", "Error123: " + e.getMessage(), e);
    }

    @Override
    public void onSuccess(String str) {
        try {
            // data must be an int; a missing or non-numeric field throws JSONException, which
            // onFailure logs, and the bar stays as it was. For data 3 the bar shows 3 of 7.
            int days = new JSONObject(str).getInt("data");
            activity.runOnUiThread(() -> {
                activity.progressBar.setProgress(days);
                activity.progressText.setText("已连续签到" + days + "天");
            });
        } catch (JSONException e) {
            onFailure(e);
        }
    }
}
