package com.selberen.module_daily_test_content.ui.fragment.mryy_list;

import androidx.compose.runtime.internal.StabilityInferred;

import com.selberen.library_network.bean.BaseBean;
import com.selberen.module_daily_test_content.bean.MryyListBean;

import io.reactivex.Observable;

import app.observer.NetworkObservableHelper;

import api.ApiProvider;

/**
 * Wraps the list and praise calls of the shared API service.
 */
@StabilityInferred(parameters = 1)
public final class MryyListRepository extends NetworkObservableHelper {
    public static final int $stable = 0;

    /**
     * Both ints go straight to the service's getMryyList as its page and size.
     */
    public final Observable<MryyListBean> getMryyList(int page, int size) {
        return ApiProvider.service.getValue().getMryyList(page, size);
    }

    /**
     * id is the entry id; MryyListFragment passes dataBean.getId(). The reply is a plain BaseBean.
     */
    public final Observable<BaseBean> praiseMryy(int id) {
        return ApiProvider.service.getValue().praiseMryy(id);
    }
}
