/*
 * Passes the shared API service's daily-test-list request through unchanged, reading the service
 * from ApiProvider on each call.
 */
package com.selberen.module_tqa.ui.activity.daily_test_tip

import api.ApiProvider
import app.observer.NetworkObservableHelper

/** The daily tests, for the tip screen's recommendations. */
class DailyTestTipRepository : NetworkObservableHelper() {
    fun getDailyTestList() = ApiProvider.service.value.getDailyTestList()
}
