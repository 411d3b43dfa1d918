/*
 * Filters the items of a successful daily-test response by the view model's current position and
 * publishes the result as the view model's list. Position 1 keeps only items tagged with the first
 * tag literal, position 2 only those with the second, and any other position keeps every item. A
 * failure passes the null check and is otherwise dropped, so the list keeps its previous value.
 */
package app.dailytest;

import com.selberen.library_business.bean.test.DailyTestBean;
import com.selberen.library_network.bean.BaseBean;
import com.selberen.module_tqa.ui.fragment.daily_test_child.DailyTestChildViewModel;

import java.util.ArrayList;
import java.util.Iterator;

import app.net.NetCallback;
import kotlin.jvm.internal.Intrinsics;

public final class DailyTestCallback implements NetCallback {
    public final DailyTestChildViewModel viewModel;

    public DailyTestCallback(DailyTestChildViewModel dailyTestChildViewModel) {
        this.viewModel = dailyTestChildViewModel;
    }

    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        // The cast requires the network layer to deliver a DailyTestBean; any other bean fails
        // with ClassCastException before the null check runs.
        DailyTestBean dailyTestBean = (DailyTestBean) baseBean;
        Intrinsics.checkNotNullParameter(dailyTestBean, "bean");
        ArrayList arrayList = new ArrayList();
        Iterator it = dailyTestBean.getData().iterator();
        while (it.hasNext()) {
            DailyTestBean.DataBean dataBean = (DailyTestBean.DataBean) it.next();
            if (this.viewModel.getPosition() == 1) {
                if (Intrinsics.areEqual(dataBean.getTag(), "情感")) {
                    arrayList.add(dataBean);
                }
            } else if (this.viewModel.getPosition() == 2) {
                if (Intrinsics.areEqual(dataBean.getTag(), "自我")) {
                    arrayList.add(dataBean);
                }
            } else {
                arrayList.add(dataBean);
            }
        }
        // An empty data list publishes an empty list rather than keeping the old value.
        this.viewModel.getDailyTestList().setValue(arrayList);
    }
}
