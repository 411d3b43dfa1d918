/*
 * Network callback that fills the view model's recommended daily test list from a DailyTestBean
 * response. An empty list leaves the flow untouched, and a single entry is published as it is.
 * Longer lists are cut down to two randomly drawn entries. A failed request is only null-checked
 * and otherwise ignored.
 */
package app.testquestion;

import com.selberen.library_business.bean.test.DailyTestBean;
import com.selberen.library_network.bean.BaseBean;
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel;

import java.util.ArrayList;
import java.util.List;

import app.net.NetCallback;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DailyTestListCallback implements NetCallback {
    public final TestQuestionViewModel viewModel;

    public DailyTestListCallback(TestQuestionViewModel testQuestionViewModel) {
        this.viewModel = testQuestionViewModel;
    }

    @Override // app.net.NetCallback
    public final void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "e");
    }

    @Override // app.net.NetCallback
    public final void onSuccess(BaseBean baseBean) {
        DailyTestBean dailyTestBean = (DailyTestBean) baseBean;
        Intrinsics.checkNotNullParameter(dailyTestBean, "bean");
        // An empty response keeps whatever list the flow already holds.
        if (dailyTestBean.getData().isEmpty()) {
            return;
        }
        // With exactly one test there is nothing to choose from, so the list returned by getData
        // is published directly.
        if (dailyTestBean.getData().size() < 2) {
            MutableStateFlow recommendDailyTestList = this.viewModel.getRecommendDailyTestList();
            List data = dailyTestBean.getData();
            recommendDailyTestList.setValue(data);
            return;
        }
        // picks two different tests at random
        List data = dailyTestBean.getData();
        Random randomSource = Random.Default;
        DailyTestBean.DataBean first = (DailyTestBean.DataBean) CollectionsKt.random(data, randomSource);
        // Removing the first pick before the second draw keeps the same list position from being
        // drawn twice. For example, with A, B and C, if B is drawn first the second draw is from A
        // and C. This changes the list returned by getData.
        data.remove(first);
        ArrayList list = CollectionsKt.arrayListOf(new DailyTestBean.DataBean[]{first,
                (DailyTestBean.DataBean) CollectionsKt.random(data, randomSource)});
        this.viewModel.getRecommendDailyTestList().setValue(list);
    }
}
