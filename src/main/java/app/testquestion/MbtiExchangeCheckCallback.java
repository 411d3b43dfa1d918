package app.testquestion;

import com.selberen.library_network.bean.BaseBean;
import com.selberen.module_tqa.bean.CheckMbtiExchangeBean;
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel;

import java.util.Iterator;

import functions.UnaryLambda;
import app.net.NetCallback;
import util.Checks;

/**
 * Reports through resultCallback whether any exchange entry applies to the view model's current
 * mode.
 */
public final class MbtiExchangeCheckCallback implements NetCallback {
    public final TestQuestionViewModel viewModel;
    public final UnaryLambda resultCallback;

    public MbtiExchangeCheckCallback(TestQuestionViewModel testQuestionViewModel, UnaryLambda unaryLambda) {
        this.viewModel = testQuestionViewModel;
        this.resultCallback = unaryLambda;
    }

    @Override // app.net.NetCallback
    public final void onError(Throwable th) {
        Checks.checkParameterNotNull(th, "e");
    }

    @Override // app.net.NetCallback
    public final void onSuccess(BaseBean baseBean) {
        CheckMbtiExchangeBean checkMbtiExchangeBean = (CheckMbtiExchangeBean) baseBean;
        Checks.checkParameterNotNull(checkMbtiExchangeBean, "bean");
        // Stays false for an empty list or for a mode other than 1, 2, 3 or 6. The callback still
        // runs once.
        boolean z = false;
        Iterator<CheckMbtiExchangeBean.DataBean> it = checkMbtiExchangeBean.getData().iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            TestQuestionViewModel testQuestionViewModel = this.viewModel;
            if (!hasNext) {
                // Runs only after every entry has been scanned, because a match does not end the
                // loop early.
                this.resultCallback.invoke(Boolean.valueOf(z));
                return;
            }
            CheckMbtiExchangeBean.DataBean next = it.next();
            // an exchange counts only if it matches the current test mode and has uses left
            if (testQuestionViewModel.getMode() == 1 ? Checks.areEqual(next.getVersion(), "simple") && next.getNumber() > 0 : testQuestionViewModel.getMode() == 2 ? Checks.areEqual(next.getVersion(), "full") && next.getNumber() > 0 : testQuestionViewModel.getMode() == 3 ? Checks.areEqual(next.getVersion(), "physique") && next.getNumber() > 0 : testQuestionViewModel.getMode() == 6 && Checks.areEqual(next.getVersion(), "scl-90") && next.getNumber() > 0) {
                // Mode 1 pairs with version simple, 2 with full, 3 with physique and 6 with
                // scl-90. The number must be above 0.
                z = true;
            }
        }
    }
}
