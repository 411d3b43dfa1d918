/*
 * Holds the daily test list as LiveData for the tab. loadDailyTestList sends the request with a
 * BitmapTranscoder bound to this view model as its callback.
 */
package com.selberen.module_daily_test_content.ui.fragment.daily_test_list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.transcode.BitmapTranscoder
import com.selberen.library_base.mvvm.base.BaseViewModel
import com.selberen.library_business.bean.test.DailyTestBean

/**
 * The daily tests of the 每日一测 tab.
 */
class DailyTestListViewModel(app: Application) : BaseViewModel<DailyTestListRepository>(app) {
    val dailyTestList = MutableLiveData<List<DailyTestBean.DataBean>>()

    fun loadDailyTestList() {
        handleApiDataObserver(repository.getDailyTestList(), BitmapTranscoder(this, 0), true)
    }
}
