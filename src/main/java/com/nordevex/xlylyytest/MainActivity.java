/*
 * Hosts the main bottom-tab screen. onCreate builds the fragment list and a matching list of
 * NavItem entries from AppConfig flags, gives the items to MainNavigationAdapter and installs a
 * toggle listener that shows the fragment at the chosen position, so both lists must keep the same
 * order and length. It then requests the daily task, the user info and a client IP update, shows a
 * cached ad, may show a one-time red envelope dialog and creates the WeChat API. EventBus
 * registration in onCreate, paired with unregister in onDestroy, lets a ReInitWx event rebuild
 * that API.
 */
package com.nordevex.xlylyytest;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import task.ActionTask;

import ad.AdCache;

import com.nordevex.xlylyytest.event.Event;
import com.nordevex.xlylyytest.event.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.nordevex.xlylyytest.ui.adapter.MainNavigationAdapter;
import com.nordevex.xlylyytest.ui.fragment.ClassifyFragment;
import com.nordevex.xlylyytest.ui.fragment.MyFragment;
import com.nordevex.xlylyytest.ui.fragment.TestRollFalseFragment;
import com.nordevex.xlylyytest.ui.fragment.TestRollFragment;
import com.nordevex.xlylyytest.ui.fragment.huaweiFalsePage.HuaWeiFalsePageOne;
import com.nordevex.xlylyytest.ui.fragment.huaweiFalsePage.HuaWeiFalsePageThree;
import com.nordevex.xlylyytest.ui.fragment.huaweiFalsePage.HuaWeiFalsePageTwo;
import com.nordevex.xlylyytest.ui.fragment.huaweiFalsePage.MyFragmentFalse;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import storage.PreferenceStore;

import model.NavItem;

import config.AppConfig;

import dialog.RedEnvelopeDialog;

import app.network.HttpRequest;

import config.AdConfigStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Set by the first back press and cleared 2000 ms later through handler; a second press inside
     * that window exits the app.
     */
    public boolean backPressedOnce = false;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RecyclerView navigationRecycler;//底部菜单按钮
    /**
     * Static, so it is shared across activity instances and overwritten whenever createWx runs,
     * including on each ReInitWx event.
     */
    public static IWXAPI wxApi = null;//微信api

    /**
     * A tab's adapter position is used directly as an index into this list, so its order must
     * match the navigation items built in onCreate.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public boolean initialized = false;

    @Subscribe
    public void ReInitWx(Event.ReInitWx reInitWx){
        // createWx builds a new IWXAPI from the application context and registers the app id,
        // replacing whatever instance was stored before.
        createWx();
        Log.d("微信支付","重新初始化微信");
    }
    //微信初始化
    private void createWx(){
        // 通过WXAPIFactory工厂获取 IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this.getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
        // 将应用的appId注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
    @Subscribe
    public void MainBottomShow(Event.MainBottomShow mainBottomShow) {
        mainBottomShow.isShow();
    }

    /**
     * Does nothing until onCreate has set navigationRecycler and attached a MainNavigationAdapter;
     * otherwise it forwards the index to selectItem.
     */
    public void selectTab(int index) {
        //切换选中
        if (navigationRecycler != null &&
                navigationRecycler.getAdapter() instanceof MainNavigationAdapter) {
            MainNavigationAdapter mainNavigationAdapter = (MainNavigationAdapter) navigationRecycler.getAdapter();
            if (mainNavigationAdapter != null) {
                mainNavigationAdapter.selectItem(index);
            }
        }

    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            // Second press within two seconds: after the normal back handling, finishAffinity
            // closes this task's activities and System.exit ends the process.
            super.onBackPressed();
            finishAffinity();
            System.exit(0);
        } else {
            backPressedOnce = true;
            Toast.makeText(this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
            // Resetting the flag means a later single press only shows the toast again rather than
            // exiting.
            handler.postDelayed(() -> backPressedOnce = false, 2000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.register(this);
        // The Huawei branch always adds four fragments. Otherwise there are three, or two when
        // hideClassify is true, for example the test roll fragment (real or false variant)
        // followed by My.
        if (AppConfig.useHuaweiFalsePages) {
            HuaWeiFalsePageOne huaWeiFalsePageOne = new HuaWeiFalsePageOne();
            fragments.add(huaWeiFalsePageOne);

            HuaWeiFalsePageTwo huaWeiFalsePageTwo = new HuaWeiFalsePageTwo();
            fragments.add(huaWeiFalsePageTwo);

            HuaWeiFalsePageThree huaWeiFalsePageThree = new HuaWeiFalsePageThree();
            fragments.add(huaWeiFalsePageThree);

            MyFragmentFalse myFragmentFalse = new MyFragmentFalse();
            fragments.add(myFragmentFalse);
        } else {
            if (AppConfig.useTestRollFalse) {
                TestRollFalseFragment testRollFalseFragment = new TestRollFalseFragment();
                fragments.add(testRollFalseFragment);
            } else {
                TestRollFragment testRollFragment = new TestRollFragment();
                fragments.add(testRollFragment);
            }
            //如果不隐藏分类 则添加分类Fragment
            if (!AppConfig.hideClassify) {
                ClassifyFragment classifyFragment = new ClassifyFragment();
                fragments.add(classifyFragment);
            }
            MyFragment myFragment = new MyFragment();
            fragments.add(myFragment);
        }
        navigationRecycler = findViewById(R.id.navigation_recycler);
        MainNavigationAdapter adapter = new MainNavigationAdapter();
        List<NavItem> navigationItems;
        // These branches mirror the fragment branches above item for item: four items for the
        // Huawei pages, three with the classify tab and two without, matching the fragment counts.
        if (AppConfig.useHuaweiFalsePages) {
            navigationItems = Arrays.asList(
                    new NavItem("免费自测", R.mipmap.ic_free_self_testing, R.mipmap.ic_free_self_testing_select)
                    , new NavItem("洞察心灵", R.mipmap.ic_test_roll, R.mipmap.ic_test_roll_select)
                    , new NavItem("理解自我", R.mipmap.ic_test_roll, R.mipmap.ic_test_roll_select)
                    , new NavItem("我的", R.mipmap.ic_images, R.mipmap.ic_images_select)
            );
        } else {
            if (!AppConfig.hideClassify) {
                navigationItems = Arrays.asList(
                        new NavItem("首页", R.mipmap.ic_free_self_testing, R.mipmap.ic_free_self_testing_select)
                        , new NavItem("分类", R.mipmap.ic_test_roll, R.mipmap.ic_test_roll_select)
                        , new NavItem("我的", R.mipmap.ic_images, R.mipmap.ic_images_select)
                );
            } else {
                navigationItems = Arrays.asList(
                        new NavItem("首页", R.mipmap.ic_free_self_testing, R.mipmap.ic_free_self_testing_select)
                        , new NavItem("我的", R.mipmap.ic_images, R.mipmap.ic_images_select)
                );
            }
        }
        adapter.context = this;
        adapter.items.clear();
        if (navigationItems != null) {
            adapter.items.addAll(navigationItems);
        }
        adapter.notifyDataSetChanged();
        RecyclerView previousRecycler = adapter.recyclerView;
        if (previousRecycler != null) {
            adapter.bindRecyclerView(previousRecycler);
        }
        adapter.bindRecyclerView(navigationRecycler);
        // Each toggle swaps fragment_container to fragments.get(position); commitAllowingStateLoss
        // lets the swap run even after the activity state has been saved.
        MainNavigationAdapter.IToggleListener iToggleListener =
                new MainNavigationAdapter.IToggleListener() {
                    @Override
                    public void onToggleMode(int position) {
                        getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.fragment_container, fragments.get(position))
                                .commitAllowingStateLoss();
                    }
                };
        adapter.toggleListener = iToggleListener;
        // 已有选中项时立即通知监听器
        int selectedPosition = adapter.selectedPosition;
        if (selectedPosition >= 0) {
            iToggleListener.onToggleMode(selectedPosition);
        }
        // Tab 0 maps to the first fragment added in every branch.
        adapter.selectItem(0);

        //获取每日任务
        HashMap<String, Object> map = new HashMap<>();
        // The empty map means the request carries no parameters; DailyTaskCallback receives this
        // activity.
        HttpRequest.post2(this, "/api/getEverydayTask", new DailyTaskCallback(this), map);
        AdCache.show(this, AdConfigStore.adConfig);
        if (AppConfig.showRedEnvelope) {
            //是否显示过红包
            PreferenceStore preferenceStore = PreferenceStore.getInstance(this);
            // The flag is written right after the dialog is shown, so on later launches with the
            // same stored preferences the dialog is skipped.
            if (!preferenceStore.getBoolean("show_red_envelop")) {
                //为第一次启动
                RedEnvelopeDialog redEnvelopeDialog = new RedEnvelopeDialog(this);
                if (redEnvelopeDialog.getWindow() != null) {
                    // A transparent window background leaves only the dialog's own layout visible.
                    redEnvelopeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                redEnvelopeDialog.show();
                preferenceStore.putBoolean("show_red_envelop",true);
            }
        }
        //获取用户信息
        HashMap<String, Object> map2 = new HashMap<>();
        HttpRequest.get2(this, "/api/token/getUserInfoByToken", new UserInfoCallback(this), map2);
        //更新客户端ip
        HttpRequest.get2(this, "/api/token/updateClientIp", new ActionTask(this,16), null);
        //初始化微信
        createWx();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending flag reset so the delayed lambda does not run after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        //注销eventbus
        EventBus.unregister(this);
    }
}
