/*
 * Fetches the daily test list through the network service held by ApiProvider. The service's
 * Observable is returned without added operators, so callers choose scheduling and subscription.
 */
package com.selberen.module_daily_test_content.ui.fragment.daily_test_list;

import androidx.compose.runtime.internal.StabilityInferred;

import com.selberen.library_business.bean.test.DailyTestBean;

import io.reactivex.Observable;

import app.observer.NetworkObservableHelper;

import api.ApiProvider;

@StabilityInferred(parameters = 1)
public final class DailyTestListRepository extends NetworkObservableHelper {
    public static final int $stable = 0;

    public final Observable<DailyTestBean> getDailyTestList() {
        return ApiProvider.service.getValue().getDailyTestList();
    }
}
