/*
 * Builds the user profile page. onCreateView looks up its views, attaches click listeners, and
 * hides the VIP and gift entries when their config lists are empty. It then requests the user
 * info, refreshes the gold display, shows a cached ad and subscribes to events. A
 * GetAccumulativeGold event triggers a further refresh on the UI thread. The event subscription
 * lasts from view creation until onDetach.
 */
package com.nordevex.xlylyytest.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nordevex.xlylyytest.R;

import app.handler.MyFragmentUpdater;
import app.handler.MyFragmentClickListener;
import app.handler.UserInfoCallback;

import ad.AdCache;

import com.nordevex.xlylyytest.event.Event;
import com.nordevex.xlylyytest.event.EventBus;
import org.greenrobot.eventbus.Subscribe;

import storage.PreferenceStore;

import java.util.HashMap;

import app.network.HttpRequest;

import app.listener.PageClickListener;

import config.AppConfig;

import config.AdConfigStore;

public class MyFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public ImageView settingsImage, messageImage, serviceImage, shareImage,
            vipImage, giftImage, avatarImage;
    public LinearLayout inviteLayout, walletLayout, taskLayout, rewardLayout, signLayout;
    public TextView nameText, goldText;

    /**
     * Events may be delivered off the main thread, so the view update goes through runOnUiThread.
     * The activity check skips it once the fragment has lost its host.
     */
    @Subscribe
    public void GetAccumulativeGold(Event.GetAccumulativeGold event) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new MyFragmentUpdater(this, 0));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 填充视图
        View view = inflater.inflate(R.layout.my_fragment_view, container, false);
        // Initialised with the host activity every time the view is created, before any of the
        // requests or updates below.
        PreferenceStore.init(getActivity());
        // 初始化界面元素
        inviteLayout = view.findViewById(R.id.invite_friends);
        walletLayout = view.findViewById(R.id.wallet);
        taskLayout = view.findViewById(R.id.public_account);
        rewardLayout = view.findViewById(R.id.fraudulent_detection);
        avatarImage = view.findViewById(R.id.user_avatar);
        goldText = view.findViewById(R.id.gold_amount);
        vipImage = view.findViewById(R.id.vip_status);
        giftImage = view.findViewById(R.id.gift);
        shareImage = view.findViewById(R.id.share);
        settingsImage = view.findViewById(R.id.settings);
        messageImage = view.findViewById(R.id.msg);
        serviceImage = view.findViewById(R.id.cs);
        nameText = view.findViewById(R.id.user_id);
        signLayout = view.findViewById(R.id.check_in);

        // 设置点击事件监听器
        settingsImage.setOnClickListener(new PageClickListener(1));

        messageImage.setOnClickListener(new PageClickListener(2));

        serviceImage.setOnClickListener(new PageClickListener(3));


        shareImage.setOnClickListener(new MyFragmentClickListener(this, 1));

        inviteLayout.setOnClickListener(new MyFragmentClickListener(this, 2));

        walletLayout.setOnClickListener(new MyFragmentClickListener(this, 3));


        taskLayout.setOnClickListener(new MyFragmentClickListener(this, 4));

        rewardLayout.setOnClickListener(new MyFragmentClickListener(this, 5));

        // GONE also removes the VIP entry from the layout, while the gift entry below uses
        // INVISIBLE and keeps its space. Listeners are still attached further down, but a view
        // hidden either way receives no taps.
        if (AppConfig.vipList.isEmpty()) {
            vipImage.setVisibility(View.GONE); // Hide VIP view
            view.findViewById(R.id.vip_status_word).setVisibility(View.GONE);
        }

        if (AppConfig.giftList.isEmpty()) {
            giftImage.setVisibility(View.INVISIBLE); // Hide gift view
            view.findViewById(R.id.gift_word).setVisibility(View.INVISIBLE);
        }

        vipImage.setOnClickListener(new MyFragmentClickListener(this, 6));

        giftImage.setOnClickListener(new MyFragmentClickListener(this, 7));

        signLayout.setOnClickListener(new MyFragmentClickListener(this, 0));

        // 获取用户信息
        if (getActivity() != null) {
            HashMap<String, String> params2 = new HashMap<>();
            HttpRequest.get2(getActivity(), "/api/token/getUserInfoByToken",
                    new UserInfoCallback(MyFragment.this),
                    params2);
        }

        // 金币
        if (getActivity() != null) {
            // onCreateView already runs on the main thread, and Activity.runOnUiThread runs the
            // task at once in that case, so the gold display is set before the view is returned.
            getActivity().runOnUiThread(new MyFragmentUpdater(this, 1));
        }

        // 添加广告
        if (getActivity() != null) {
            AdCache.show(getActivity(), AdConfigStore.advertInfo);
        }
        
        // Registering last means all the view fields are already assigned when the first event can
        // arrive.
        EventBus.register(this);
        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Unregisters in onDetach rather than when the view is destroyed, so events can still be
        // delivered between those two points.
        EventBus.unregister(this);
    }
}
