/*
 * Shows one day's content and lets the user step between days, praise the content and share it as
 * an image. onContentViewSet reads an optional "date" extra into the view model's curCalendar and
 * registers this activity for gestures and clicks. onInitView observes four view-model LiveData
 * values, and onViewModelReady asks the view model to load the content for curCalendar. Day steps
 * move curCalendar by one day and reload, limited by the current time and by
 * AdConfigStore.minDayOffset days back.
 */
package com.selberen.module_daily_test_content.ui.activity.mryy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import com.selberen.library_base.mvvm.base.BaseMvvmActivity;
import com.selberen.library_business.ui.dialog.OnePageShareWxImageDialog;
import com.selberen.library_common.ui.dialog.BaseDialogFragment;
import com.selberen.module_daily_test_content.R;
import com.selberen.module_daily_test_content.databinding.DtcActivityMryyBinding;

import java.util.Calendar;

import handler.ObserverAdapter;

import config.AdConfigStore;

import gesture.GestureFlipListener;

import helper.DailyContentHelper;

import observer.MryyBeanConsumer;
import observer.MryyStateConsumer;

import org.apache.commons.lang3.StringUtils;

@StabilityInferred(parameters = 1)
public final class MryyActivity extends BaseMvvmActivity<MryyViewModel, DtcActivityMryyBinding> implements View.OnClickListener, GestureFlipListener {
    public static final int $stable = 0;

    @Override
    public final void onInitView() {
        ((MryyViewModel) this.getViewModel()).isPraiseMryy().observe(this, new ObserverAdapter(new MryyStateConsumer(this, 0), 15));
        ((MryyViewModel) this.getViewModel()).getMryyPraiseCount().observe(this, new ObserverAdapter(new MryyStateConsumer(this, 1), 15));
        ((MryyViewModel) this.getViewModel()).getCurCalendar().observe(this, new ObserverAdapter(new MryyStateConsumer(this, 2), 15));
        ((MryyViewModel) this.getViewModel()).getMryyBean().observe(this, new ObserverAdapter(new MryyBeanConsumer(this), 15));
    }

    @Override
    public final void onViewModelReady() {
        ((MryyViewModel) this.getViewModel()).getMryy();
    }

    public final void goToNextDay() {
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTimeInMillis(System.currentTimeMillis());
        Calendar curCalendar = ((MryyViewModel) this.getViewModel()).getCurCalendar().getValue();
        // whole days between today and the shown date, both truncated to seconds
        int dayDiff = (int) (((long) Math.floor(todayCalendar.getTimeInMillis() / 1000.0) * 1000
                - (long) Math.floor(curCalendar.getTimeInMillis() / 1000.0) * 1000) / 86400000);
        // Integer division truncates, so a forward step needs a full 24 hours between the shown
        // date and now. If the shown date is midnight yesterday and now is 09:30, the gap is 33.5
        // hours, dayDiff is 1 and the step happens. On today's date dayDiff is 0, so nothing
        // changes.
        if (dayDiff > 0) {
            ((MryyViewModel) this.getViewModel()).addCalendar(1);
            ((MryyViewModel) this.getViewModel()).getMryy();
        }

    }

    public final void goToPreviousDay() {
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTimeInMillis(System.currentTimeMillis());
        Calendar curCalendar = ((MryyViewModel) this.getViewModel()).getCurCalendar().getValue();
        // whole days between today and the shown date, both truncated to seconds
        int dayDiff = (int) (((long) Math.floor(todayCalendar.getTimeInMillis() / 1000.0) * 1000
                - (long) Math.floor(curCalendar.getTimeInMillis() / 1000.0) * 1000) / 86400000);
        // Steps back only while fewer than minDayOffset days lie behind. With a limit of 30, a
        // date 29 days back can move to 30 but no further. As in goToNextDay, addCalendar runs
        // before getMryy so that the reload reads the new date.
        if (dayDiff < AdConfigStore.minDayOffset) {
            ((MryyViewModel) this.getViewModel()).addCalendar(-1);
            ((MryyViewModel) this.getViewModel()).getMryy();
        }

    }

    @Override
    public final boolean hasPlainLayout() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dtc_activity_mryy;
    }

    @Override
    public void onClick(View v) {
        // Clicks from the five image views registered in onContentViewSet arrive here; any other
        // id falls through with no action.
        switch (v.getId()) {
            case R.id.dtc_iv_finish:
                this.finish();
                break;
            case R.id.dtc_iv_next:
                this.goToNextDay();
                break;
            case R.id.dtc_iv_prev:
                this.goToPreviousDay();
                break;
            case R.id.dtc_iv_praise:
                ((MryyViewModel) this.getViewModel()).praiseMryy();
                break;
            case R.id.dtc_iv_share:
                // Only the dtcLlScroll container is captured, and the resulting bitmap is passed
                // to the share dialog.
                LinearLayout scrollLayout = this.getDatabinding().dtcLlScroll;
                Bitmap bitmap = DailyContentHelper.captureBitmap(scrollLayout);
                BaseDialogFragment dialog = new OnePageShareWxImageDialog(bitmap);
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                dialog.show(fragmentManager);
        }

    }

    @Override
    public final void onContentViewSet(Bundle savedInstanceState) {
        super.onContentViewSet(savedInstanceState);
        Intent intent = this.getIntent();
        if (intent != null) {
            // A missing "date" extra reads as "", which parses to no date, so today stays shown.
            String date = StringUtils.defaultString(intent.getStringExtra("date"));

            MutableLiveData<Calendar> curCalendar = ((MryyViewModel) this.getViewModel()).getCurCalendar();
            // A "date" in the form YYYY-MM-DD or YYYYMMDD becomes eight digits once the dashes are
            // removed.
            String dateString = StringUtils.replace(date, "-", "");
            int length = StringUtils.trim(dateString).toString().length();
            Calendar calendar = null;
            if (length == 8) {
                try {
                    int year = Integer.parseInt(dateString.substring(0, 4));
                    int month = Integer.parseInt(dateString.substring(4, 6));
                    int day = Integer.parseInt(dateString.substring(6, 8));
                    Calendar parsed = Calendar.getInstance();
                    // Calendar months count from 0, hence month - 1. set leaves the millisecond
                    // field from getInstance in place, and the truncation to seconds in the
                    // day-step methods drops it.
                    parsed.set(year, month - 1, day, 0, 0, 0);
                    calendar = parsed;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A parse failure, or a length other than 8, keeps the day already shown (today at
            // first).
            if (calendar != null) {
                curCalendar.setValue(calendar);
            }
        }

        // The activity registers itself as the gesture layout's flip listener and as the click
        // listener of five image views, after any date from the intent is applied.
        this.getDatabinding().gestureLayout.setOnGestureFlipListener(this);
        this.getDatabinding().ivPraise.setOnClickListener(this);
        this.getDatabinding().ivPrev.setOnClickListener(this);
        this.getDatabinding().ivNext.setOnClickListener(this);
        this.getDatabinding().ivShare.setOnClickListener(this);
        this.getDatabinding().ivFinish.setOnClickListener(this);
    }

    @Override
    public final boolean needsStateWrap() {
        return true;
    }
}
