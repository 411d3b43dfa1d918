package com.selberen.module_daily_test_content.ui.fragment.mryy_list;

import androidx.compose.runtime.internal.StabilityInferred;

import com.selberen.library_network.bean.BaseBean;
import com.selberen.module_daily_test_content.bean.MryyListBean;

import io.reactivex.Observable;

import app.observer.NetworkObservableHelper;

import api.ApiProvider;
import api.ApiService;

/**
 * Wraps the list and praise calls of the shared API service.
 */
@StabilityInferred(parameters = 1)
public final class MryyListRepository extends NetworkObservableHelper {
    public static final int $stable = 0;

    /**
     * Both ints go straight to the service's getMryyList, and that call defines what they mean.
     */
    public final Observable<MryyListBean> getMryyList(int i, int i2) {
        return ((ApiService) ApiProvider.service.getValue()).getMryyList(i, i2);
    }

    /**
     * i is the entry id; MryyListFragment passes dataBean.getId(). The reply is a plain BaseBean.
     */
    public final Observable<BaseBean> praiseMryy(int i) {
        return ((ApiService) ApiProvider.service.getValue()).praiseMryy(i);
    }
}
