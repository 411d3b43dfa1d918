/*
 * Runnable that copies cached user data into MyFragment's views, so it is posted to the UI thread.
 * Type 0 refreshes only the gold count from AppConfig.gold. Any other type also shows the stored
 * user name and loads the stored avatar, which UserInfoCallback saves before posting this with
 * type 1.
 */
package app.handler;

import android.util.Log;

import com.nordevex.xlylyytest.ui.fragment.MyFragment;

import storage.PreferenceStore;
import config.AppConfig;
import util.ImageLoader;

public final class MyFragmentUpdater implements Runnable {
    public final int type;
    public final MyFragment fragment;

    public MyFragmentUpdater(MyFragment fragment,int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (type){
            case 0:
                fragment.goldText.setText(String.valueOf(AppConfig.gold));
                Log.d("测试币","接受" + AppConfig.gold + "文本内容：" + fragment.goldText.getText());
                break;
            default:
                PreferenceStore sharedPreferences = PreferenceStore.getInstance(fragment.getActivity());
                fragment.nameText.setText(sharedPreferences.getString("user_name"));
                ImageLoader.loadImage(fragment.getContext(), sharedPreferences.getString("user_avatar"), fragment.avatarImage,100f);
                fragment.goldText.setText(String.valueOf(AppConfig.gold));
                break;
        }

    }
}
