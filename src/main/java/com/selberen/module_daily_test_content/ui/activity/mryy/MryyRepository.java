/*
 * Wraps the API service calls as RxJava Observables. One fetches the MryyBean for a given day
 * string; the other sends a praise for an item id and returns the plain BaseBean reply. Each call
 * reads the service through ApiServiceProvider.serviceLazy at call time.
 */
package com.selberen.module_daily_test_content.ui.activity.mryy;

import androidx.compose.runtime.internal.StabilityInferred;

import com.selberen.library_business.bean.tools.MryyBean;
import com.selberen.library_network.bean.BaseBean;

import api.ApiServiceProvider;

import io.reactivex.Observable;

import app.observer.NetworkObservableHelper;

@StabilityInferred(parameters = 1)
public final class MryyRepository extends NetworkObservableHelper {
    public static final int $stable = 0;

    public final Observable<MryyBean> getMryy(String day) {
        return ApiServiceProvider.serviceLazy.getValue().fetchMryy(day);
    }

    public final Observable<BaseBean> praiseMryy(int id) {
        return ApiServiceProvider.serviceLazy.getValue().praise(id);
    }
}
