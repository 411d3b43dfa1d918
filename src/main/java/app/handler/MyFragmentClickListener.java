/*
 * Single click listener for MyFragment's entries, where the action code given at construction
 * picks what a tap does. A tap can open a page in the browser, switch MainActivity's bottom tab,
 * or start the about, privacy, user-agreement or daily-benefits screens. It can also show the
 * feedback sheet, or, for any other code, open the service link. Each case returns at once, and
 * the cases that need the host activity first check that the fragment is still attached.
 */
package app.handler;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nordevex.xlylyytest.MainActivity;
import com.nordevex.xlylyytest.R;
import com.nordevex.xlylyytest.splash.PrivacyWebActivity;
import com.nordevex.xlylyytest.ui.activity.AboutMyActivity;
import com.nordevex.xlylyytest.ui.activity.DailyBenefitsActivity;
import com.nordevex.xlylyytest.ui.fragment.MyFragment;

import config.AppConfig;
import util.ChannelUtil;

import listener.FeedbackSubmitListener;

public final class MyFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final MyFragment fragment;

    public MyFragmentClickListener(MyFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action){
            case 0:
                /**
                 * 用浏览器打开链接
                 */
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                // AppConfig.aboutUrl opens in whichever app handles a VIEW intent, and this case
                // starts it from the fragment itself rather than from its activity.
                viewIntent.setData(Uri.parse(AppConfig.aboutUrl));
                fragment.startActivity(viewIntent);
                return;
            // Only a MainActivity host can switch tabs; with any other host, or none, the tap does
            // nothing.
            case 1:
                /**
                 * 切换到首个底部tab
                 */
                if (fragment.getActivity() instanceof MainActivity) {
                    ((MainActivity) fragment.getActivity()).selectTab(0);
                }
                return;
            case 2:
                /**
                 * 跳转到关于我的界面
                 */
                if (fragment.getActivity() != null) {
                    // Cases 2 and 6 start AboutMyActivity and DailyBenefitsActivity with no
                    // extras, from the attached activity.
                    Intent intent = new Intent(fragment.getActivity(), AboutMyActivity.class);
                    fragment.getActivity().startActivity(intent);
                }
                return;
            case 3:
                /**
                 * 跳转到隐私协议界面
                 */
                if (fragment.getActivity() != null) {
                    Intent intent = new Intent(fragment.getActivity(), PrivacyWebActivity.class);
                    // The privacy and user-agreement cases both open PrivacyWebActivity with a url
                    // extra. They differ only in that URL and the type extra, which is 1 for
                    // privacy and 2 for the user agreement.
                    intent.putExtra("url", AppConfig.privacyUrl);
                    intent.putExtra("type", 1);
                    fragment.getActivity().startActivity(intent);
                }
                return;
            case 4:
                /**
                 * 跳转到用户协议界面
                 */
                if (fragment.getActivity() != null) {
                    Intent intent = new Intent(fragment.getActivity(), PrivacyWebActivity.class);
                    intent.putExtra("url", AppConfig.userAgreementUrl);
                    intent.putExtra("type", 2);
                    fragment.getActivity().startActivity(intent);
                }
                return;
            case 5:
                /**
                 * 可编辑id
                 */
                if (fragment.getActivity() != null) {
                    BottomSheetDialog dialog = new BottomSheetDialog(fragment.getActivity());
                    // The layout is inflated without a parent because setContentView makes the
                    // dialog its container.
                    View dialogView = fragment.getLayoutInflater().inflate(R.layout.dialog_feedback, null);
                    dialog.setContentView(dialogView);
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setSoftInputMode(16);
                    }
                    // The close icon only dismisses the sheet, while the submit button passes the
                    // fragment, the text field and the dialog to FeedbackSubmitListener with code
                    // 2.
                    ImageView closeView = dialogView.findViewById(R.id.close);
                    EditText text = dialogView.findViewById(R.id.et_content);
                    Button confirmButton = dialogView.findViewById(R.id.btn_submit);
                    closeView.setOnClickListener(new DialogDismissListener(dialog, 0));
                    confirmButton.setOnClickListener(new FeedbackSubmitListener(2, fragment, text, dialog));
                    // Both listeners are attached before show, so a tap right after the sheet
                    // appears is already handled.
                    dialog.show();
                }
                return;
            case 6:
                /**
                 * 跳转到每日福利页面
                 */
                if (fragment.getActivity() != null) {
                    Intent intent = new Intent(fragment.getActivity(), DailyBenefitsActivity.class);
                    fragment.getActivity().startActivity(intent);
                }
                return;
            // Any code outside 0 to 6 lands here and opens AppConfig.serviceUrl through
            // ChannelUtil, only while the fragment is attached.
            default:
                if (fragment.getActivity() != null) {
                    ChannelUtil.openLink(AppConfig.serviceUrl);
                }
                return;
        }
    }
}
