/*
 * Network callback that decides whether the user holds a usable exchange for the view model's
 * current test mode. It reports the answer through a one-argument function. onSuccess scans every
 * exchange entry, sets a flag when one matches, and passes the flag as a Boolean once the scan
 * ends. onError invokes nothing, so the function is not called when the request fails.
 */
package app.testquestion;

import com.selberen.library_network.bean.BaseBean;
import com.selberen.module_tqa.bean.CheckMbtiExchangeBean;
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel;

import java.util.Iterator;

import app.net.NetCallback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MbtiExchangeCheckCallback implements NetCallback {
    public final TestQuestionViewModel viewModel;
    /**
     * Receives true or false once for each successful response.
     */
    public final Function1 resultCallback;

    public MbtiExchangeCheckCallback(TestQuestionViewModel testQuestionViewModel, Function1 unaryLambda) {
        this.viewModel = testQuestionViewModel;
        this.resultCallback = unaryLambda;
    }

    @Override // app.net.NetCallback
    public final void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "e");
    }

    @Override // app.net.NetCallback
    public final void onSuccess(BaseBean baseBean) {
        CheckMbtiExchangeBean checkMbtiExchangeBean = (CheckMbtiExchangeBean) baseBean;
        Intrinsics.checkNotNullParameter(checkMbtiExchangeBean, "bean");
        // Once set to true the flag stays true; the loop still runs to the end before reporting.
        boolean z = false;
        Iterator<CheckMbtiExchangeBean.DataBean> it = checkMbtiExchangeBean.getData().iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            TestQuestionViewModel testQuestionViewModel = this.viewModel;
            if (!hasNext) {
                this.resultCallback.invoke(Boolean.valueOf(z));
                return;
            }
            // Mode 1 accepts version "simple", mode 2 accepts "full", mode 3 accepts "physique"
            // and mode 6 accepts "scl-90". Any other mode matches nothing and reports false. For
            // example, in mode 2 an entry with version "full" and number 0 is skipped.
            CheckMbtiExchangeBean.DataBean next = it.next();
            // an exchange counts only if it matches the current test mode and has uses left
            if (testQuestionViewModel.getMode() == 1 ? Intrinsics.areEqual(next.getVersion(), "simple") && next.getNumber() > 0 : testQuestionViewModel.getMode() == 2 ? Intrinsics.areEqual(next.getVersion(), "full") && next.getNumber() > 0 : testQuestionViewModel.getMode() == 3 ? Intrinsics.areEqual(next.getVersion(), "physique") && next.getNumber() > 0 : testQuestionViewModel.getMode() == 6 && Intrinsics.areEqual(next.getVersion(), "scl-90") && next.getNumber() > 0) {
                z = true;
            }
        }
    }
}
