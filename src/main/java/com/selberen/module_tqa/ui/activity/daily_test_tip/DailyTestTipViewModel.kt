/*
 * Holds the tip screen's state: four plain fields that the activity fills from its launch extras,
 * and a flow of recommended tests for the screen to collect. getDailyTestList hands the
 * repository's request to handleApiDataObserver along with a DailyTestListCallback bound to this
 * view model.
 */
package com.selberen.module_tqa.ui.activity.daily_test_tip

import android.app.Application
import com.selberen.library_base.mvvm.base.BaseViewModel
import com.selberen.library_business.bean.test.DailyTestBean
import dailytest.DailyTestListCallback
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The test that the tip screen introduces, and two other daily tests it recommends.
 */
class DailyTestTipViewModel(app: Application) : BaseViewModel<DailyTestTipRepository>(app) {
    var title = ""
    var version = ""
    var testCount = 0
    var image = ""
    /**
     * Starts as an empty list, so the screen shows no recommendations until a new list is
     * published to it.
     */
    val recommendDailyTestList = MutableStateFlow<List<DailyTestBean.DataBean>>(listOf())

    fun getDailyTestList() {
        handleApiDataObserver(repository.getDailyTestList(), DailyTestListCallback(this))
    }
}
