package app.testquestion;

import com.selberen.library_business.bean.test.DailyTestBean;
import com.selberen.library_network.bean.BaseBean;
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel;

import java.util.ArrayList;
import java.util.List;

import collections.CollectionHelpers;
import flow.MutableStateHolder;
import flow.StateHolderImpl;
import app.net.NetCallback;
import util.random.RandomProvider;
import random.RandomSource;
import util.Checks;

public final class DailyTestListCallback implements NetCallback {
    public final TestQuestionViewModel viewModel;

    public DailyTestListCallback(TestQuestionViewModel testQuestionViewModel) {
        this.viewModel = testQuestionViewModel;
    }

    @Override // app.net.NetCallback
    public final void onError(Throwable th) {
        Checks.checkParameterNotNull(th, "e");
    }

    @Override // app.net.NetCallback
    public final void onSuccess(BaseBean baseBean) {
        DailyTestBean dailyTestBean = (DailyTestBean) baseBean;
        Checks.checkParameterNotNull(dailyTestBean, "bean");
        // An empty list leaves the previous recommendation untouched.
        if (dailyTestBean.getData().isEmpty()) {
            return;
        }
        // A single test is shown as it is, because two distinct picks are impossible.
        if (dailyTestBean.getData().size() < 2) {
            MutableStateHolder recommendDailyTestList = this.viewModel.getRecommendDailyTestList();
            List data = dailyTestBean.getData();
            ((StateHolderImpl) recommendDailyTestList).updateValue(data);
            return;
        }
        // picks two different tests at random
        List data = dailyTestBean.getData();
        RandomSource randomSource = RandomProvider.serializableInstance;
        DailyTestBean.DataBean first = (DailyTestBean.DataBean) CollectionHelpers.randomElement(data, randomSource);
        // The first pick is removed from the bean's own list before the second draw, so the same
        // entry is not drawn twice. This removal changes the response list.
        data.remove(first);
        ArrayList list = com.bumptech.glide.d_2.w(new DailyTestBean.DataBean[]{first,
                (DailyTestBean.DataBean) CollectionHelpers.randomElement(data, randomSource)});
        ((StateHolderImpl) this.viewModel.getRecommendDailyTestList()).updateValue(list);
    }
}
