/*
 * Network callback that takes the analysis text from a daily test result response and marks the
 * result as checked in the view model. The check-state flow is set to true on every successful
 * response, whether or not an analyse entry was found. A failed request is ignored after the null
 * check.
 */
package app.testquestion;

import com.selberen.library_network.bean.BaseBean;
import com.selberen.module_tqa.bean.DailyTestResultBean;
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel;

import java.util.Iterator;

import app.net.NetCallback;
import kotlin.jvm.internal.Intrinsics;

public final class DailyTestResultCallback implements NetCallback {
    public final TestQuestionViewModel viewModel;

    public DailyTestResultCallback(TestQuestionViewModel testQuestionViewModel) {
        this.viewModel = testQuestionViewModel;
    }

    @Override // app.net.NetCallback
    public final void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "e");
    }

    @Override // app.net.NetCallback
    public final void onSuccess(BaseBean baseBean) {
        DailyTestResultBean dailyTestResultBean = (DailyTestResultBean) baseBean;
        Intrinsics.checkNotNullParameter(dailyTestResultBean, "bean");
        // Only the first entry whose field is "analyse" is used, because the break skips any later
        // ones. If there is no such entry, the result value flow keeps its previous value.
        Iterator<DailyTestResultBean.DataBean> it = dailyTestResultBean.getData().iterator();
        while (it.hasNext()) {
            DailyTestResultBean.DataBean next = it.next();
            if (Intrinsics.areEqual(next.getField(), "analyse")) {
                this.viewModel.getDailyTestResultValue().setValue(next.getValue());
                break;
            }
        }
        this.viewModel.getCheckTestResultState().setValue(Boolean.TRUE);
    }
}
