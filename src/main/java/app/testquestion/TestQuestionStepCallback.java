/*
 * One network callback class serves three steps of the test question flow, chosen by kind at
 * construction. Kinds 0 and 1 expect a TestQuestionViewModel and a no-argument action that runs
 * after success. Any other kind expects a BaseComposeCommonPayViewModel and a one-argument
 * function that turns the response into an integer pay status. Errors in kinds 0 and 1 are
 * ignored, while the pay kind calls reInitializePay.
 */
package app.testquestion;

import com.selberen.library_base.mvvm.base.BaseViewModel;
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayViewModel;
import com.selberen.library_network.bean.BaseBean;
import com.selberen.library_network.bean.BaseIntDataBean;
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel;

import app.net.NetCallback;
import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TestQuestionStepCallback implements NetCallback {
    // 0: refreshes the user info, 1: stores the record id, otherwise: handles an order pay status query
    public final int kind;
    /**
     * Must match kind: a Function0 for kinds 0 and 1, or a Function1 returning a Number otherwise,
     * or the casts in onSuccess throw ClassCastException.
     */
    public final Function action;
    /**
     * Cast to TestQuestionViewModel for kinds 0 and 1 and to BaseComposeCommonPayViewModel for any
     * other kind.
     */
    public final BaseViewModel viewModel;

    public TestQuestionStepCallback(BaseViewModel baseViewModel, Function anyFunction, int i) {
        this.kind = i;
        this.viewModel = baseViewModel;
        this.action = anyFunction;
    }

    @Override // app.net.NetCallback
    public final void onError(Throwable th) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(th, "e");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(th, "e");
                return;
            default:
                // A failed pay status query calls reInitializePay without raising the query count.
                Intrinsics.checkNotNullParameter(th, "e");
                ((BaseComposeCommonPayViewModel) this.viewModel).reInitializePay();
                return;
        }
    }

    @Override // app.net.NetCallback
    public final void onSuccess(BaseBean baseBean) {
        int i = this.kind;
        Function anyFunction = this.action;
        BaseViewModel baseViewModel = this.viewModel;
        switch (i) {
            case 0:
                // getUserInfo is called before the action runs.
                Intrinsics.checkNotNullParameter(baseBean, "bean");
                ((TestQuestionViewModel) baseViewModel).getUserInfo();
                ((Function0) anyFunction).invoke();
                return;
            case 1:
                // The record id comes from the integer data of the response and is stored before
                // the action runs, so it is already set when the action is invoked.
                Intrinsics.checkNotNullParameter((BaseIntDataBean) baseBean, "bean");
                ((TestQuestionViewModel) baseViewModel).setRecordId(((BaseIntDataBean) baseBean).getData());
                ((Function0) anyFunction).invoke();
                return;
            default:
                Intrinsics.checkNotNullParameter(baseBean, "bean");
                BaseComposeCommonPayViewModel baseComposeCommonPayViewModel = (BaseComposeCommonPayViewModel) baseViewModel;
                // Responses that arrive while isPaying is false are dropped without being counted.
                if (((Boolean) baseComposeCommonPayViewModel.isPaying().getValue()).booleanValue()) {
                    baseComposeCommonPayViewModel.setQueryOrderCount(baseComposeCommonPayViewModel.getQueryOrderCount() + 1);
                    // The supplied function maps the response to a status code, which is published
                    // to the order pay status flow before it is acted on.
                    int intValue = ((Number) ((Function1) anyFunction).invoke(baseBean)).intValue();
                    baseComposeCommonPayViewModel.getOrderPayStatus().setValue(Integer.valueOf(intValue));
                    // 2 means paid; otherwise give up after three queries
                    if (intValue == 2) {
                        // Success is reported before reInitializePay. Traced: statuses 1, 1, 2
                        // give counts 1, 2, 3 and end in success on the third query, while 1, 1, 1
                        // reach count 3 and reset without success.
                        baseComposeCommonPayViewModel.onPayStatusSuccess();
                        baseComposeCommonPayViewModel.reInitializePay();
                    } else if (baseComposeCommonPayViewModel.getQueryOrderCount() >= 3) {
                        baseComposeCommonPayViewModel.reInitializePay();
                    }
                }
                return;
        }
    }
}
