/*
 * One click-listener class serves every tappable item on the MyFragmentFalse screen, and the
 * action code given at construction decides what a click does. Codes 0 and 1 open
 * HuaweiFalseORActivity with type 1 or 2. Code 2 switches MainActivity to its first tab, code 3
 * opens the about screen, codes 4 and 5 open web pages, and code 6 shows a feedback bottom sheet.
 * Any other code opens the contact URL. Every branch except the default first checks that the
 * fragment still has a host activity and does nothing otherwise.
 */
package app.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import config.AppConfig;
import app.handler.DialogDismissListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nordevex.xlylyytest.MainActivity;
import com.nordevex.xlylyytest.R;
import com.nordevex.xlylyytest.splash.PrivacyWebActivity;
import com.nordevex.xlylyytest.ui.activity.AboutMyActivity;
import com.nordevex.xlylyytest.ui.activity.HuaweiFalseORActivity;
import com.nordevex.xlylyytest.ui.fragment.huaweiFalsePage.MyFragmentFalse;

import listener.FeedbackSubmitListener;

public final class MyFragmentClickListener implements View.OnClickListener {
    /**
     * Any value outside 0 to 6, negative ones included, reaches the default branch.
     */
    public final int action;
    public final MyFragmentFalse fragment;

    public MyFragmentClickListener(MyFragmentFalse myFragmentFalse, int action) {
        this.action = action;
        this.fragment = myFragmentFalse;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                MyFragmentFalse myFragmentFalse = this.fragment;
                // getActivity is null while the fragment has no host, and then the tap is ignored.
                if (myFragmentFalse.getActivity() != null) {
                    Intent intent = new Intent(myFragmentFalse.getActivity(), HuaweiFalseORActivity.class);
                    // The receiving activity gets 1 from this entry and 2 from case 1, which is
                    // the only difference between the two branches.
                    intent.putExtra("type", 1);
                    myFragmentFalse.getActivity().startActivity(intent);
                    break;
                }
                break;
            }
            case 1: {
                MyFragmentFalse myFragmentFalse2 = this.fragment;
                if (myFragmentFalse2.getActivity() != null) {
                    Intent intent2 = new Intent(myFragmentFalse2.getActivity(), HuaweiFalseORActivity.class);
                    intent2.putExtra("type", 2);
                    myFragmentFalse2.getActivity().startActivity(intent2);
                    break;
                }
                break;
            }
            case 2: {
                // The instanceof test is false for a null activity as well, so taps are ignored
                // both when detached and under any host other than MainActivity.
                if (this.fragment.getActivity() instanceof MainActivity) {
                    ((MainActivity) this.fragment.getActivity()).selectTab(0);
                    break;
                }
                break;
            }
            case 3: {
                MyFragmentFalse myFragmentFalse3 = this.fragment;
                if (myFragmentFalse3.getActivity() != null) {
                    myFragmentFalse3.getActivity().startActivity(new Intent(myFragmentFalse3.getActivity(), AboutMyActivity.class));
                    break;
                }
                break;
            }
            case 4: {
                MyFragmentFalse myFragmentFalse4 = this.fragment;
                if (myFragmentFalse4.getActivity() != null) {
                    Intent intent3 = new Intent(myFragmentFalse4.getActivity(), PrivacyWebActivity.class);
                    // Cases 4 and 5 both open PrivacyWebActivity: the user agreement with type 2
                    // here, the privacy policy with type 1 below.
                    intent3.putExtra("url", AppConfig.userAgreementUrl);
                    intent3.putExtra("type", 2);
                    myFragmentFalse4.getActivity().startActivity(intent3);
                    break;
                }
                break;
            }
            case 5: {
                MyFragmentFalse myFragmentFalse5 = this.fragment;
                if (myFragmentFalse5.getActivity() != null) {
                    Intent intent4 = new Intent(myFragmentFalse5.getActivity(), PrivacyWebActivity.class);
                    intent4.putExtra("url", AppConfig.privacyUrl);
                    intent4.putExtra("type", 1);
                    myFragmentFalse5.getActivity().startActivity(intent4);
                    break;
                }
                break;
            }
            case 6: {
                MyFragmentFalse myFragmentFalse6 = this.fragment;
                if (myFragmentFalse6.getActivity() != null) {
                    // The sheet is built on the activity, and dialog_feedback is inflated without
                    // a parent because the dialog becomes its container.
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(myFragmentFalse6.getActivity());
                    View inflate = myFragmentFalse6.getLayoutInflater().inflate(R.layout.dialog_feedback, null);
                    bottomSheetDialog.setContentView(inflate);
                    if (bottomSheetDialog.getWindow() != null) {
                        // The sheet resizes above the keyboard instead of being covered.
                        bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                    ImageView imageView = inflate.findViewById(R.id.close);
                    EditText editText = inflate.findViewById(R.id.et_content);
                    Button button = inflate.findViewById(R.id.btn_submit);
                    // Both listeners are built around this same sheet instance, and the submit
                    // listener also gets the fragment and the text field.
                    imageView.setOnClickListener(new DialogDismissListener(bottomSheetDialog, 1));
                    button.setOnClickListener(new FeedbackSubmitListener(3, myFragmentFalse6, editText, bottomSheetDialog));
                    bottomSheetDialog.show();
                    break;
                }
                break;
            }
            default: {
                // Default branch: an ACTION_VIEW intent for the contact URL, left to whichever app
                // handles that link, and started through the fragment without the host-activity
                // check the other branches make.
                Intent intent5 = new Intent("android.intent.action.VIEW");
                intent5.setData(Uri.parse(AppConfig.contactUrl));
                this.fragment.startActivity(intent5);
                break;
            }
        }
    }
}
