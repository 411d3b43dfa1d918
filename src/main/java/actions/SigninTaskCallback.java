/*
 * Writes the seven sign-in days' numbers and gold into the daily-benefits page's day texts. All
 * parsing runs inside runOnUiThread, so a bad reply is caught there and logged through onFailure.
 */
package actions;

import android.util.Log;
import android.widget.TextView;

import com.nordevex.xlylyytest.ui.activity.DailyBenefitsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.ResponseListener;

/**
 * /api/getSigninTask: the seven sign-in days ({day, gold}) into the page's day texts.
 */
public final class SigninTaskCallback implements ResponseListener {
    public final DailyBenefitsActivity activity;

    public SigninTaskCallback(DailyBenefitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("ContentValues", "Error123: " + e.getMessage(), e);
    }

    @Override
    public void onSuccess(String str) {
        activity.runOnUiThread(() -> {
            TextView[] days = {activity.everydayTextOne, activity.everydayTextTwo, activity.everydayTextThree, activity.everydayTextFour,
                    activity.everydayTextFive, activity.everydayTextSix, activity.everydayTextSeven};
            try {
                JSONArray list = new JSONObject(str).getJSONArray("data");
                // Stops at the shorter of the reply and the seven views: eight entries fill only
                // seven, and five leave the last two texts as they were.
                for (int i = 0; i < list.length() && i < days.length; i++) {
                    JSONObject day = list.getJSONObject(i);
                    // Day 3 with 20 gold becomes 第3天 over +20. A missing day or gold key throws
                    // and stops the loop, and the texts already set stay.
                    days[i].setText("第" + day.getInt("day") + "天\n+" + day.getInt("gold"));
                }
            } catch (JSONException e) {
                onFailure(e);
            }
        });
    }
}
