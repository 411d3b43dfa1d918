/*
 * Shows a non-cancellable consent dialog whose text links the user-agreement and privacy pages
 * into PrivacyWebActivity, and whose disagree button closes the host activity. fetchToken disables
 * the agree button and sets the loading flag before it sends the deviceId request, and the
 * AgentCallback it builds holds a reference to this dialog.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.nordevex.xlylyytest.R;
import com.nordevex.xlylyytest.splash.PrivacyWebActivity;

import java.util.HashMap;

import app.network.HttpRequest;
import app.ui.ClickAction;
import app.webview.AgentCallback;
import callback.DialogCallback;
import config.AppConfig;
import device.AppVersionHelper;

/**
 * The privacy-consent dialog of the first launch. "Agree" (ClickAction kind 1) stores the consent and
 * fetches the device token, then runs the callback; "disagree" closes the app.
 */
public final class LoadingDialog extends Dialog {
    public boolean loading;
    public boolean agreed;
    public DialogCallback callback;
    private final Activity activity;
    private TextView agreeButton;

    public LoadingDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Back presses and outside taps cannot close the dialog, so the user must pick one of the
        // two buttons.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        TextView content = findViewById(R.id.privacy_content);
        String text = getContext().getString(R.string.privacy_dialog_content);
        SpannableString spannable = new SpannableString(text);
        linkPolicy(spannable, text, "《用户协议》", AppConfig.userAgreementUrl, 2);
        linkPolicy(spannable, text, "《隐私政策》", AppConfig.privacyUrl, 1);
        content.setText(spannable);
        // Without LinkMovementMethod the TextView never passes taps to the ClickableSpans, and the
        // links would not respond.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        agreeButton = findViewById(R.id.privacy_agree);
        agreeButton.setOnClickListener(new ClickAction(this, 1));
        findViewById(R.id.privacy_disagree).setOnClickListener(v -> {
            // Dismissing before finishing removes the dialog window while its activity is still
            // alive.
            dismiss();
            activity.finish();
        });
    }

    private void linkPolicy(SpannableString spannable, String text, String title, String url, int type) {
        // Only the first occurrence of the title is linked, and the title must appear in the
        // string resource, because a missing title gives a start of -1.
        int start = text.indexOf(title);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, PrivacyWebActivity.class);
                intent.putExtra("url", url);
                // The type tells the two pages apart: 2 for the user agreement and 1 for the
                // privacy policy.
                intent.putExtra("type", type);
                activity.startActivity(intent);
            }
        }, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** false while the token is being fetched: the agree button waits. */
    public void setLoading(boolean enabled) {
        if (agreeButton != null) {
            agreeButton.setEnabled(enabled);
        }
    }

    /** Logs the device in; AgentCallback stores the token and, unless preload, runs the callback. */
    public void fetchToken(boolean preload) {
        // The flag is set and the button disabled before the request goes out, so a second tap
        // cannot start a second login while the first is pending.
        loading = true;
        setLoading(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceId", AppVersionHelper.getDeviceId(getContext()));
        HttpRequest.get2(getContext(), "/api/deviceLogin", new AgentCallback(0, preload, this), params);
    }
}
