/*
 * Handles the daily-benefits page's buttons, one instance per button, chosen by kind, and also
 * receives the reply to the sign-in request it sends. A successful sign-in records sign_receive,
 * sets signinState to 2 and swaps the button for the done text. It then fetches the new streak and
 * reloads the user info. A failed sign-in shows a toast.
 */
package actions;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.nordevex.xlylyytest.MainActivity;
import com.nordevex.xlylyytest.ui.activity.DailyBenefitsActivity;

import java.util.HashMap;

import app.common.ShareHelper;
import app.network.HttpRequest;
import app.network.ResponseListener;
import storage.PreferenceStore;

/**
 * The daily-benefits page's buttons: 0 back, 1 shows or hides the gift panel, 2 claims today's
 * sign-in on the server (and, as the claim's listener, marks it done), 3 goes back to the test tab,
 * 4 shares the app to WeChat.
 */
public final class TaskClickListener implements View.OnClickListener, ResponseListener {
    public final DailyBenefitsActivity activity;
    public final int kind;

    public TaskClickListener(DailyBenefitsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.giftLayout.setVisibility(activity.giftLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return;
            case 2:
                // signinState 2 means already signed in today, so a tap in that state sends no
                // request.
                if (activity.signinState != 2) {
                    HttpRequest.get2(activity, "/api/token/signin", this, new HashMap<String, Object>());
                }
                return;
            case 3:
                Intent intent = new Intent(activity, MainActivity.class);
                // CLEAR_TOP returns to an existing MainActivity by closing what is above it, and
                // finish closes this page as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                return;
            // Every kind above 3 shares, not only 4. The link is the main_web_url saved in
            // PreferenceStore, sent to a chat (scene 0) without a thumbnail.
            default:
                ShareHelper.share(PreferenceStore.getInstance(activity).getString("main_web_url"), 0, activity,
                        "心理测试", "每天一测，更懂自己", null);
                return;
        }
    }

    @Override
    public void onSuccess(String str) {
        // The reply body is not read, so any success counts as signed in. Views change on the UI
        // thread because this listener may be called on another thread.
        activity.runOnUiThread(() -> {
            PreferenceStore.getInstance(activity).putBoolean("sign_receive", true);
            activity.signinState = 2;
            activity.signinButton.setVisibility(View.GONE);
            activity.signinDoneText.setVisibility(View.VISIBLE);
            // A sign-in changes both the streak and the gold, so both are fetched again here.
            HttpRequest.get2(activity, "/api/token/computeSigninNumber", new ComputeSigninCallback(activity), new HashMap<String, Object>());
            activity.loadUserInfo();
        });
    }

    @Override
    public void onFailure(Exception e) {
        activity.runOnUiThread(() -> Toast.makeText(activity, "签到失败：" + e.getMessage(), Toast.LENGTH_SHORT).show());
    }
}
