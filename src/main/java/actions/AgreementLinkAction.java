/*
 * Opens the in-app web page for one of the About screen's two legal documents. run builds an
 * Intent for PrivacyWebActivity that carries the AppConfig address and a type number, then starts
 * it from the activity.
 */
package actions;

import android.content.Intent;

import com.nordevex.xlylyytest.splash.PrivacyWebActivity;
import com.nordevex.xlylyytest.ui.activity.AboutMyActivity;

import config.AppConfig;

/**
 * The About page's links: 0 opens the privacy policy (title type 1), 1 the user agreement (type 2).
 */
public final class AgreementLinkAction implements Runnable {
    public final AboutMyActivity activity;
    public final int kind;

    public AgreementLinkAction(AboutMyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, PrivacyWebActivity.class);
        // Any kind other than 0 falls to the user agreement, so kind 5 also opens type 2.
        if (kind == 0) {
            intent.putExtra("url", AppConfig.privacyUrl);
            intent.putExtra("type", 1);
        } else {
            intent.putExtra("url", AppConfig.userAgreementUrl);
            intent.putExtra("type", 2);
        }
        activity.startActivity(intent);
    }
}
