/*
 * Sets up a profile-style page of icons, text views and clickable layouts. onCreateView binds the
 * views and gives each clickable one a MyFragmentClickListener with its own index. It then
 * requests the user's info through UserInfoCallback, runs MyFragmentUpdater with 1, shows a cached
 * ad and subscribes to the event bus. Later GetAccumulativeGold events run MyFragmentUpdater with
 * 0 on the UI thread. The subscription lasts until onDetach removes it.
 */
package com.nordevex.xlylyytest.ui.fragment.huaweiFalsePage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ad.AdCache;

import app.view.MyFragmentUpdater;
import app.view.MyFragmentClickListener;
import app.view.UserInfoCallback;

import app.network.HttpRequest;

import com.nordevex.xlylyytest.R;
import com.nordevex.xlylyytest.event.Event;
import com.nordevex.xlylyytest.event.EventBus;
import org.greenrobot.eventbus.Subscribe;

import storage.PreferenceStore;

import java.util.HashMap;

import config.AdConfigStore;

public class MyFragmentFalse extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    public LinearLayout walletLayout;
    public LinearLayout taskLayout;
    public LinearLayout settingsLayout;
    public LinearLayout signInLayout;
    public LinearLayout inviteLayout;

    public ImageView avatarImage;
    public ImageView homeIcon;
    public ImageView mineIcon;
    public ImageView shopIcon;
    public TextView goldText;
    public TextView nameText;

    @Subscribe
    public void GetAccumulativeGold(Event.GetAccumulativeGold s){
        if(getActivity() != null) {
            getActivity().runOnUiThread(new MyFragmentUpdater(this, 0));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myfragment_false, container, false);

        // 初始化共享偏好（用于存储用户信息）
        PreferenceStore.getInstance(this.getActivity());

        walletLayout = view.findViewById(R.id.wallet_layout);
        taskLayout = view.findViewById(R.id.task_layout);
        signInLayout = view.findViewById(R.id.sign_in_layout);
        inviteLayout = view.findViewById(R.id.invite_layout);

        avatarImage = view.findViewById(R.id.avatar_image);
        goldText = view.findViewById(R.id.gold_text);
        shopIcon = view.findViewById(R.id.shopIcon);
        homeIcon = view.findViewById(R.id.home_icon);
        mineIcon = view.findViewById(R.id.mine_icon);
        nameText = view.findViewById(R.id.nameText);
        settingsLayout = view.findViewById(R.id.settings_layout);


        // The index for each view is: home 0, mine 1, shop 2, wallet 3, task 4, sign-in 5, invite
        // 6, settings 7. Each listener also receives this fragment.
        homeIcon.setOnClickListener(new MyFragmentClickListener(this, 0));
        mineIcon.setOnClickListener(new MyFragmentClickListener(this, 1));
        shopIcon.setOnClickListener(new MyFragmentClickListener(this, 2));
        walletLayout.setOnClickListener(new MyFragmentClickListener(this, 3));
        taskLayout.setOnClickListener(new MyFragmentClickListener(this, 4));
        signInLayout.setOnClickListener(new MyFragmentClickListener(this, 5));
        inviteLayout.setOnClickListener(new MyFragmentClickListener(this, 6));
        settingsLayout.setOnClickListener(new MyFragmentClickListener(this, 7));


        if(getActivity() != null) {
            HttpRequest.get2(getActivity(), "/api/token/getUserInfoByToken", new UserInfoCallback(MyFragmentFalse.this), new HashMap<>());
        }

        // onCreateView runs on the UI thread, so runOnUiThread executes this update at once,
        // before the view is returned.
        if(getActivity() != null) {
            getActivity().runOnUiThread(new MyFragmentUpdater(this, 1));
        }


        if (getActivity() != null) {
            AdCache.show(getActivity(), AdConfigStore.advertInfo);
        }

        // Registration comes after every view field is assigned, so events handled from now on
        // find the fields set.
        EventBus.register(this);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Matches the register call in onCreateView, so events stop reaching this fragment once it
        // leaves its activity.
        EventBus.unregister(this);
    }
}
