/*
 * Shows the app version and a line holding two tappable agreement links, and wires the back image
 * to a ClickAction. Each link is a LinkClickSpan wrapping an AgreementLinkAction; the two actions
 * differ only in the int they receive, DEFAULT_VALUE for the privacy text and 1 for the user text.
 * The window draws behind a transparent status bar that shows dark icons.
 */
package com.nordevex.xlylyytest.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nordevex.xlylyytest.R;

import common.LinkClickSpan;

import device.AppVersionHelper;

import app.ui.ClickAction;

import actions.AgreementLinkAction;

public class AboutMyActivity extends AppCompatActivity {

    public TextView versionText, agreementText;
    public ImageView backButton;
    /**
     * Argument given to the AgreementLinkAction behind the privacy-policy span.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_about);

        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        //show the status bar in black text
        int visibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LIGHT_STATUS_BAR gives
        // its icons a dark colour.
        decorView.setSystemUiVisibility(visibility);
        //set the status bar follow the background color
        window.setStatusBarColor(Color.TRANSPARENT);

        versionText = findViewById(R.id.about_version_text);
        agreementText = findViewById(R.id.agreement_text);
        backButton = findViewById(R.id.back_image);

        // The version name comes from AppVersionHelper and is appended after the fixed label.
        versionText.setText("当前版本:"+ AppVersionHelper.getVersionName(AboutMyActivity.this ));

        String userStr = "《用户协议》";
        String privacyStr = "《隐私政策》";

        // Both strings are 6 characters long, so the text has 13 characters: the user link covers
        // 0 to 6, the space at index 6 carries no span, and the privacy link covers 7 to 13.
        SpannableString spannableString = new SpannableString(userStr + " " + privacyStr);
        LinkClickSpan clickableSpan = new LinkClickSpan(new AgreementLinkAction(AboutMyActivity.this, DEFAULT_VALUE));
        spannableString.setSpan(clickableSpan, userStr.length() + 1, userStr.length() + 1 + privacyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        LinkClickSpan clickableSpan2 = new LinkClickSpan(new AgreementLinkAction(AboutMyActivity.this, 1));
        spannableString.setSpan(clickableSpan2, 0, userStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        agreementText.setText(spannableString);
        // Clicks on a ClickableSpan only fire when the TextView uses LinkMovementMethod.
        agreementText.setMovementMethod( LinkMovementMethod.getInstance() );
        agreementText.setClickable( true );
        agreementText.setLinkTextColor( Color.BLACK );

        // Argument 2 is the value this activity's back image hands to ClickAction.
        backButton.setOnClickListener(new ClickAction(AboutMyActivity.this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
