/*
 * A single click listener whose kind, fixed at construction, selects one behavior to run on
 * target, after target is cast to the class that behavior expects. Kinds 0 to 9 each have their
 * own case, and every other value falls to the default, which dismisses a bottom sheet and then
 * invokes its dismiss callback. The behaviors include retrying load-more, completing the loading
 * dialog's first-run analytics and token setup, finishing an activity, selecting the fourth
 * classify tab, going back in web views, retrying or readying base screens, and toggling a check
 * box. If target is of the wrong class for kind, the cast throws ClassCastException when the view
 * is clicked.
 */
package app.ui;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import app.handler.RetentionDialogTask;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.nordevex.xlylyytest.ui.activity.AboutMyActivity;
import com.nordevex.xlylyytest.ui.fragment.ClassifyFragment;
import com.nordevex.xlylyytest.ui.fragment.WebViewFragment;
import com.nordevex.xlylyytest.ui.fragment.WebViewFragment2;
import com.selberen.library_base.base.BaseActivity;
import com.selberen.library_base.base.BaseFragment;
import com.selberen.library_business.ui.dialog.OnePageShareWxImageDialog;
import com.selberen.library_common.ui.view.CustomCheckBox;
import com.umeng.commonsdk.UMConfigure;

import kotlin.jvm.internal.Intrinsics;

import config.AppConfig;
import analytics.AnalyticsTracker;
import storage.PreferenceStore;
import util.ChannelUtil;
import callback.DialogCallback;
import dialog.LoadingDialog;
import sheet.DismissCallbackBottomSheetDialog;

public final class ClickAction implements View.OnClickListener {
    // Selects which of the click actions below this listener runs
    public final int kind;
    /**
     * The object the selected action works on; its runtime class must match what the case for kind
     * casts it to.
     */
    public final Object target;

    public ClickAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                BaseLoadMoreModule loadMoreModule = (BaseLoadMoreModule) obj;
                LoadMoreStatus loadMoreStatus = loadMoreModule.getLoadMoreStatus();
                // A tap restarts loading after a failure or a completed page. After the end of
                // data it does so only when end clicks are enabled, and while a load is already
                // running the tap does nothing.
                if (loadMoreStatus == LoadMoreStatus.Fail || loadMoreStatus == LoadMoreStatus.Complete
                        || (loadMoreModule.getEnableLoadMoreEndClick() && loadMoreStatus == LoadMoreStatus.End)) {
                    loadMoreModule.loadMoreToLoading();
                }
                return;
            case 1:
                LoadingDialog loadingDialog = (LoadingDialog) obj;
                // When agreed is already true, the click does nothing.
                if (!loadingDialog.agreed) {
                    String umengKey = AppConfig.UMENG_KEY;
                    // The analytics SDK is initialized with the channel taken from ChannelUtil
                    // before the shown flag is stored.
                    UMConfigure.init(loadingDialog.getContext(), "YOUR_UMENG_APP_KEY", ChannelUtil.getChannel(loadingDialog.getContext()), 1, "");
                    PreferenceStore preferenceStore = PreferenceStore.getInstance(loadingDialog.getContext());
                    preferenceStore.put("privacy_dialog_shown", true);
                    // With no stored device token, fetchToken(false) is started and the dialog is
                    // not dismissed here. With a token, the callback runs and the dialog is closed
                    // directly.
                    if (preferenceStore.getString("device_token").isEmpty()) {
                        loadingDialog.fetchToken(false);
                        Log.d("token问题", "没有token，获取token再进入首页");
                    } else {
                        DialogCallback dialogCallback = loadingDialog.callback;
                        if (dialogCallback != null) {
                            ((androidx.lifecycle.viewmodel.compose.c) dialogCallback).b();
                        }
                        // dismiss is called only while the dialog is showing and still has a
                        // window.
                        if (loadingDialog.isShowing() && loadingDialog.getWindow() != null) {
                            loadingDialog.dismiss();
                        }
                        Log.d("token问题", "已经有token，直接进入首页");
                    }
                    // Tracking is switched on in both branches, once consent handling is done.
                    AnalyticsTracker.getInstance().enabled = true;
                    return;
                }
                return;
            case 2:
                AboutMyActivity aboutMyActivity = (AboutMyActivity) obj;
                aboutMyActivity.finish();
                return;
            case 3:
                ClassifyFragment classifyFragment = (ClassifyFragment) obj;
                // Tab four gets the white background, darker text and a 17sp size, while the other
                // three are reset to grey with 14sp text; only after that is its fragment shown.
                classifyFragment.tabAll.setBackgroundColor(Color.parseColor("#FFF6F5F5"));
                classifyFragment.tabTwo.setBackgroundColor(Color.parseColor("#FFF6F5F5"));
                classifyFragment.tabThree.setBackgroundColor(Color.parseColor("#FFF6F5F5"));
                classifyFragment.tabFour.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                classifyFragment.tabAll.setTextColor(Color.parseColor("#FF666666"));
                classifyFragment.tabTwo.setTextColor(Color.parseColor("#FF666666"));
                classifyFragment.tabThree.setTextColor(Color.parseColor("#FF666666"));
                classifyFragment.tabFour.setTextColor(Color.parseColor("#FF333333"));
                classifyFragment.tabAll.setTextSize(14.0f);
                classifyFragment.tabTwo.setTextSize(14.0f);
                classifyFragment.tabThree.setTextSize(14.0f);
                classifyFragment.tabFour.setTextSize(17.0f);
                classifyFragment.showFragment(classifyFragment.typeFourFragment);
                return;
            case 4:
                WebViewFragment webViewFragment = (WebViewFragment) obj;
                // The web view goes back in its own history first, and the back press is passed to
                // the activity only when there is no history left.
                if (webViewFragment.webView.canGoBack()) {
                    webViewFragment.webView.goBack();
                    return;
                } else {
                    webViewFragment.getActivity().onBackPressed();
                    return;
                }
            case 5:
                WebViewFragment2 webViewFragment2 = (WebViewFragment2) obj;
                // While back is allowed this acts like case 4, but skips the back press if the fragment
                // has no activity. Otherwise it never navigates and only posts the task to the
                // main thread.
                if (webViewFragment2.backAllowed) {
                    if (webViewFragment2.webView.canGoBack()) {
                        webViewFragment2.webView.goBack();
                        return;
                    } else if (webViewFragment2.getActivity() != null) {
                        webViewFragment2.getActivity().onBackPressed();
                        return;
                    } else {
                        return;
                    }
                }
                webViewFragment2.runOnMainThread(new RetentionDialogTask(webViewFragment2, 1));
                return;
            case 6:
                BaseActivity baseActivity = (BaseActivity) obj;
                // Here and in the cases below, the Kotlin parameter check throws on a null target
                // before any method is called on it.
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                baseActivity.onViewReady();
                return;
            case 7:
                BaseFragment baseFragment = (BaseFragment) obj;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                baseFragment.onRetry();
                return;
            case 8:
                OnePageShareWxImageDialog onePageShareWxImageDialog = (OnePageShareWxImageDialog) obj;
                Intrinsics.checkNotNullParameter(onePageShareWxImageDialog, "this$0");
                onePageShareWxImageDialog.dismiss();
                return;
            case 9:
                CustomCheckBox customCheckBox = (CustomCheckBox) obj;
                Intrinsics.checkNotNullParameter(customCheckBox, "this$0");
                // XOR with true flips checked, and refresh is called afterwards with the new value
                // in place.
                customCheckBox.checked ^= true;
                customCheckBox.refresh();
                return;
            default:
                DismissCallbackBottomSheetDialog sheetDialog = (DismissCallbackBottomSheetDialog) obj;
                Intrinsics.checkNotNullParameter(sheetDialog, "this$0");
                // dismiss is called before onDismiss is invoked, so the callback runs after the
                // sheet has already been asked to close.
                sheetDialog.dismiss();
                sheetDialog.onDismiss.invoke();
                return;
        }
    }
}
