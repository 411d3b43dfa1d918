/*
 * Forwards the shared API service's daily-test-list request unchanged, reading the service from
 * ApiProvider on each call; nothing here filters by tab.
 */
package com.selberen.module_tqa.ui.fragment.daily_test_child

import api.ApiProvider
import app.observer.NetworkObservableHelper

/** The daily tests, for one tab of the daily-test screen. */
class DailyTestChildRepository : NetworkObservableHelper() {
    fun getDailyTestList() = ApiProvider.service.value.getDailyTestList()
}
