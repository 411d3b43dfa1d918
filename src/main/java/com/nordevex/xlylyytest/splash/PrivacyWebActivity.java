/*
 * Hosts a WebViewFragment2 in fl_privacy_web that loads the "url" intent extra, with a title
 * picked from the "type" extra. onCreate builds or recovers the fragment and keeps it in
 * webFragment, and onBackPressed reads that field to decide between web history and closing. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy, and finishes itself
 * when a WebBackMain event reaches BackMain.
 */
package com.nordevex.xlylyytest.splash;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.nordevex.xlylyytest.R;

import app.handler.RetentionDialogTask;

import com.nordevex.xlylyytest.event.Event;
import com.nordevex.xlylyytest.event.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.nordevex.xlylyytest.ui.fragment.WebViewFragment2;

public class PrivacyWebActivity extends AppCompatActivity {
    /**
     * Stays null when the "url" extra is missing; onBackPressed then falls through to the default
     * back behaviour.
     */
    public WebViewFragment2 webFragment ;

    /**
     * 收到返回主页事件时关闭页面
     */
    @Subscribe
    public void BackMain(Event.WebBackMain trackWebEvent) {
        PrivacyWebActivity.this.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_web);
        Window window = getWindow();
        // Clearing the translucent flag and drawing the bar background are needed for the white
        // status bar colour to show; the light-status-bar flag gives dark icons on API 23 and up.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        String url = getIntent().getStringExtra("url");
        // When the extra is absent the type is -1, so the title stays an empty string; only 1 and
        // 2 map to a title.
        int type = getIntent().getIntExtra("type", -1);
        String title = "";
        if (type == 1) {
            title = "隐私协议";
        } else if (type == 2) {
            title = "用户协议";
        }
        // A null url leaves the container empty; on recreation the restored fragment is kept
        // rather than replaced, and is the one that back steps through.
        if (url != null && savedInstanceState == null) {
            webFragment = new WebViewFragment2();
            Bundle args = new Bundle();
            args.putString("url", url);
            args.putString("title", title);
            // Passed to the fragment together with the url and title as its arguments bundle.
            args.putBoolean("showBack", true);
            webFragment.setArguments(args);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_privacy_web, webFragment)
                    .commit();
        } else if (url != null) {
            webFragment = (WebViewFragment2) getSupportFragmentManager().findFragmentById(R.id.fl_privacy_web);
        }

        // Registration happens after the fragment setup, and onDestroy undoes it so the finished
        // activity no longer receives events.
        EventBus.register(this);
    }

    @Override
    public final void onBackPressed() {
        // Web history is consulted only when the fragment and its WebView both exist; otherwise
        // the default back action runs.
        if(webFragment != null && webFragment.webView != null && webFragment.webView.canGoBack()){
            WebView webView = webFragment.webView;
            if (webFragment.backAllowed) {
                webView.goBack();
            } else {
                // While backAllowed is false, the history step is not taken here; a
                // RetentionDialogTask with argument 1 for this fragment goes to runOnMainThread
                // instead.
                webFragment.runOnMainThread(new RetentionDialogTask(webFragment, 1));
            }
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        EventBus.unregister(this);
    }

}
