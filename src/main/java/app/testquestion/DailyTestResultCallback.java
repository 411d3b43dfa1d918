package app.testquestion;

import com.selberen.library_network.bean.BaseBean;
import com.selberen.module_tqa.bean.DailyTestResultBean;
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel;

import java.util.Iterator;

import flow.StateHolderImpl;
import app.net.NetCallback;
import util.Checks;

public final class DailyTestResultCallback implements NetCallback {
    public final TestQuestionViewModel viewModel;

    public DailyTestResultCallback(TestQuestionViewModel testQuestionViewModel) {
        this.viewModel = testQuestionViewModel;
    }

    @Override // app.net.NetCallback
    public final void onError(Throwable th) {
        Checks.checkParameterNotNull(th, "e");
    }

    @Override // app.net.NetCallback
    public final void onSuccess(BaseBean baseBean) {
        DailyTestResultBean dailyTestResultBean = (DailyTestResultBean) baseBean;
        Checks.checkParameterNotNull(dailyTestResultBean, "bean");
        // Only the first entry whose field is analyse is used. Later matches are skipped.
        Iterator<DailyTestResultBean.DataBean> it = dailyTestResultBean.getData().iterator();
        while (it.hasNext()) {
            DailyTestResultBean.DataBean next = it.next();
            if (Checks.areEqual(next.getField(), "analyse")) {
                ((StateHolderImpl) this.viewModel.getDailyTestResultValue()).updateValue(next.getValue());
                break;
            }
        }
        // Set even when no analyse entry exists, so the check completes without the result value
        // being updated.
        this.viewModel.getCheckTestResultState().setValue(Boolean.TRUE);
    }
}
