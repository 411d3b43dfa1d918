/*
 * A Runnable that is posted to the UI thread to refresh MyFragmentFalse's header from shared
 * state. Every action writes the current AppConfig gold into the gold text. A non-zero action also
 * reads the saved user name and avatar URL from PreferenceStore, shows the name, and loads the
 * avatar into its image view.
 */
package app.view;

import android.util.Log;

import com.nordevex.xlylyytest.ui.fragment.huaweiFalsePage.MyFragmentFalse;

import config.AppConfig;
import util.ImageLoader;
import storage.PreferenceStore;

public final class MyFragmentUpdater implements Runnable {
    public final int action;
    public final MyFragmentFalse fragment;

    public MyFragmentUpdater(MyFragmentFalse myFragmentFalse, int action) {
        this.action = action;
        this.fragment = myFragmentFalse;
    }

    // Action 0 only refreshes the gold count; any other action also reloads the stored profile.
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                // Gold is read when run executes, not when the runnable was built, so it shows
                // whatever AppConfig.gold holds at that moment.
                this.fragment.goldText.setText(String.valueOf(AppConfig.gold));
                // Logs the value just set next to what the text view now holds, so the two can be
                // compared.
                Log.d("测试币", "接受" + AppConfig.gold + "文本内容：" + this.fragment.goldText.getText());
                return;
            default:
                MyFragmentFalse myFragmentFalse = this.fragment;
                PreferenceStore store = PreferenceStore.getInstance(myFragmentFalse.getActivity());
                // These keys are the ones UserInfoCallback writes, so the name and avatar shown
                // are those saved by the latest successful profile response.
                myFragmentFalse.nameText.setText(store.getString("user_name"));
                ImageLoader.load(myFragmentFalse.getContext(), store.getString("user_avatar"), myFragmentFalse.avatarImage, 100.0f);
                myFragmentFalse.goldText.setText(String.valueOf(AppConfig.gold));
                return;
        }
    }
}
