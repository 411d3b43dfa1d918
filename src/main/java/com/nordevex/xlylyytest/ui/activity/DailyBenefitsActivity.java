/*
 * Builds the daily-benefits screen: it binds views, installs a custom progress drawable and
 * attaches a TaskClickListener carrying a code to each tappable control. It starts the sign-in,
 * sign-in count, everyday-task and user-info requests, and hands each callback this activity,
 * whose public views and state fields they can reach. A PreferenceStore keyed by "last_date"
 * resets the three per-day "received" flags when the day changes. It then marks each task still
 * flagged as claimed with state 2, hiding its button and showing its done text.
 */
package com.nordevex.xlylyytest.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nordevex.xlylyytest.R;

import storage.PreferenceStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import config.AppConfig;

import app.network.HttpRequest;

import actions.TaskClickListener;
import actions.SigninTaskCallback;
import actions.ComputeSigninCallback;
import actions.EverydayTaskCallback;
import actions.UserInfoCallback;

/**
 * 每日福利
 */
public class DailyBenefitsActivity extends AppCompatActivity {
    /**
     * Public, so the listeners and callbacks constructed with this activity can reach these views.
     */
    public TextView pointsText, coinsText, progressText, bonusText, rewardText, levelText, totalPointsText;
    public FrameLayout fragmentContainer;
    public ProgressBar progressBar;

    public ImageView giftIcon, backButton, helpIcon;
    public LinearLayout giftLayout, signinTaskLayout, testTaskLayout, shareTaskLayout;
    public TextView shareButton, shareDoneText, signinButton, signinDoneText, testButton, testDoneText;
    public TextView taskStatusText, everydayTextOne, everydayTextTwo, everydayTextThree, everydayTextFour, everydayTextFive, everydayTextSix, everydayTextSeven;
    public LinearLayout everydayRowOne, everydayRowTwo, everydayRowThree;

    public int taskState = 0;
    public PreferenceStore signInPrefs;
    /**
     * 任务状态，今日已领取时为 2
     */
    public int signinState = 0;
    /**
     * Follows the same rule as signinState: 2 once the test reward is marked received today.
     */
    public int testState = 0;
    /**
     * Follows the same rule as signinState: 2 once the share reward is marked received today.
     */
    public int shareState = 0;
    /**
     * DEFAULT_VALUE is a static compile-time constant, so it can be used here even though it is
     * declared on the next line.
     */
    public int extraState = DEFAULT_VALUE;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_benefits);

        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the layout draw under the transparent status
        // bar without shifting when the system bars change.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        progressBar = findViewById(R.id.progress_bar);
        giftIcon = findViewById(R.id.gift_icon);
        backButton = findViewById(R.id.back_image);
        helpIcon = findViewById(R.id.help_icon);
        giftLayout = findViewById(R.id.gift_layout);

        shareButton = findViewById(R.id.share_button);
        shareDoneText = findViewById(R.id.share_done_text);
        signinButton = findViewById(R.id.signin_button);
        signinDoneText = findViewById(R.id.signin_done_text);
        testButton = findViewById(R.id.test_button);
        testDoneText = findViewById(R.id.test_done_text);
        taskStatusText = findViewById(R.id.task_status_text);
        signinTaskLayout = findViewById(R.id.signin_task_layout);
        testTaskLayout = findViewById(R.id.test_task_layout);
        shareTaskLayout = findViewById(R.id.share_task_layout);

        everydayTextOne = findViewById(R.id.everyday_text_1);
        everydayTextTwo = findViewById(R.id.everyday_text_2);
        everydayTextThree = findViewById(R.id.everyday_text_3);
        everydayTextFour = findViewById(R.id.everyday_text_4);
        everydayTextFive = findViewById(R.id.everyday_text_5);
        everydayTextSix = findViewById(R.id.everyday_text_6);
        everydayTextSeven = findViewById(R.id.everyday_text_7);

        everydayRowOne = findViewById(R.id.everyday_row_1);
        everydayRowTwo = findViewById(R.id.everyday_row_2);
        everydayRowThree = findViewById(R.id.everyday_row_3);

        fragmentContainer = findViewById(R.id.fragment_container2);

        pointsText = findViewById(R.id.points_text);
        coinsText = findViewById(R.id.coins_text);
        progressText = findViewById(R.id.progress_text);
        bonusText = findViewById(R.id.bonus_text);
        rewardText = findViewById(R.id.reward_text);
        levelText = findViewById(R.id.level_text);
        totalPointsText = findViewById(R.id.total_points_text);

        // Each TaskClickListener gets this activity plus a code naming the control: 0 back, 1 gift
        // icon, 2 sign-in, 3 test, 4 share.
        backButton.setOnClickListener(new TaskClickListener(this, 0));

        ColorDrawable backgroundColor = new ColorDrawable(Color.rgb(215, 214, 214));
        ColorDrawable progressColor = new ColorDrawable(Color.rgb(252, 192, 140));

        // The orange fill is clipped from the left edge, and ProgressBar sets the clip level from
        // the progress, so progress 50 of 100 shows the left half filled.
        ClipDrawable progressBarDrawable = new ClipDrawable(progressColor, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        Drawable[] layers = {backgroundColor, progressBarDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // ProgressBar looks up its layers by these ids; without them it would not find the layer
        // to clip.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);

        progressBar.setProgressDrawable(layerDrawable);
        giftIcon.setOnClickListener(new TaskClickListener(this, 1));

        // Fills the daily_points_total format string with the value of AppConfig.dailyPoints.
        totalPointsText.setText(getString(R.string.daily_points_total, AppConfig.dailyPoints));

        signinButton.setOnClickListener(new TaskClickListener(this, 2));
        testButton.setOnClickListener(new TaskClickListener(this, 3));
        shareButton.setOnClickListener(new TaskClickListener(this, 4));

        // 连续签到任务
        HashMap<String, Object> params = new HashMap<>();
        // Each request gets its own empty params map and a callback built with this activity; the
        // two paths containing "token" also carry it in the URL path.
        HttpRequest.get2(this, "/api/getSigninTask", new SigninTaskCallback(this), params);
        // 计算签到任务
        HashMap<String, Object> params2 = new HashMap<>();
        HttpRequest.get2(this, "/api/token/computeSigninNumber", new ComputeSigninCallback(this), params2);

        // 每日任务
        HashMap<String, Object> params3 = new HashMap<>();
        // Unlike the two requests before it, the everyday-task request uses post2.
        HttpRequest.post2(this, "/api/getEverydayTask", new EverydayTaskCallback(this), params3);

        signInPrefs = PreferenceStore.getInstance(DailyBenefitsActivity.this);
        // Dates are compared as "yyyy-MM-dd" strings in the device's default time zone, so any
        // change of calendar day makes the stored string differ and clears all three flags.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currDate = sdf.format(new Date());
        if(!currDate.equals(signInPrefs.getString("last_date"))){
            signInPrefs.putBoolean("sign_receive", false);
            signInPrefs.putBoolean("test_receive", false);
            signInPrefs.putBoolean("share_receive", false);
        }

        // 初始化任务状态
        if(signInPrefs.getBoolean("sign_receive")){
            signinState = 2;
            signinButton.setVisibility(View.GONE);
            signinDoneText.setVisibility(View.VISIBLE);
        }
        if(signInPrefs.getBoolean("test_receive")){
            testState = 2;
            testButton.setVisibility(View.GONE);
            testDoneText.setVisibility(View.VISIBLE);
        }
        if(signInPrefs.getBoolean("share_receive")){
            shareState = 2;
            shareButton.setVisibility(View.GONE);
            shareDoneText.setVisibility(View.VISIBLE);
        }
        // Today's date is stored only after the flags have been checked, so the next open on the
        // same day keeps whatever flags were set meanwhile.
        signInPrefs.putString("last_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

        loadUserInfo();

    }

    /**
     * Requests the current user's data from the token-based user-info endpoint with empty params;
     * UserInfoCallback receives this activity.
     */
    public final void loadUserInfo() {
        HashMap<String, Object> params2 = new HashMap<>();
        HttpRequest.get2(this, "/api/token/getUserInfoByToken", new UserInfoCallback(this), params2);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
