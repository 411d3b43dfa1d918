/*
 * Holds the tab's position and a flow of its tests. loadDailyTestList hands the repository's
 * request to handleApiDataObserver with a DailyTestCallback bound to this view model and true as
 * the third argument.
 */
package com.selberen.module_tqa.ui.fragment.daily_test_child

import android.app.Application
import app.dailytest.DailyTestCallback
import com.selberen.library_base.mvvm.base.BaseViewModel
import com.selberen.library_business.bean.test.DailyTestBean
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The daily tests of one tab: position 1 情感, 2 自我, any other all of them.
 */
class DailyTestChildViewModel(app: Application) : BaseViewModel<DailyTestChildRepository>(app) {
    var position = 0
    /**
     * Starts as an empty list, so the tab draws no cards until a new list is published to it.
     */
    val dailyTestList = MutableStateFlow<List<DailyTestBean.DataBean>>(listOf())

    fun loadDailyTestList() {
        handleApiDataObserver(repository.getDailyTestList(), DailyTestCallback(this), true)
    }
}
