/*
 * Handles network results for two flows chosen by mode. Modes 0 and 1 store a created Alipay or
 * WeChat recharge order and report its id. Any other mode loads fetched questions into a
 * TestQuestionViewModel. The untyped extra and callback are cast per mode: as mapping functions
 * for payment, or as a list and a continuation for questions.
 */
package payflow

import com.selberen.library_base.mvvm.base.BaseViewModel
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayViewModel
import com.selberen.library_business.ui.activity.base_pay.PayBean
import com.selberen.library_network.bean.BaseBean
import com.selberen.module_tqa.bean.TestQuestionNetBean
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel

import app.net.NetCallback
import app.testquestion.ConditionalInvokeLambda


internal class PayResultCallback(
    private val viewModel: BaseViewModel<*>,
    private val extra: Any,
    private val callback: Function<*>,
    private val mode: Int,
) : NetCallback {
    override fun onSuccess(response: BaseBean) {
        when (mode) {
            0 -> {
                val vm = viewModel as BaseComposeCommonPayViewModel<*>
                // extra maps the response to the order data and callback maps it to the order id;
                // the data is set before createOrderSuccess runs.
                vm.createRechargeOrderAlipayData.value = (extra as (Any?) -> Any?).invoke(response) as String
                val orderId = (callback as (Any?) -> Any?).invoke(response) as String
                vm.createOrderSuccess(orderId)
            }
            1 -> {
                val vm = viewModel as BaseComposeCommonPayViewModel<*>
                vm.createRechargeOrderWxData.value = (extra as (Any?) -> Any?).invoke(response) as PayBean?
                val orderId = (callback as (Any?) -> Any?).invoke(response) as String
                vm.createOrderSuccess(orderId)
            }
            else -> {
                response as TestQuestionNetBean
                val vm = viewModel as TestQuestionViewModel
                // Example: with isClearRecord false and 10 entries in extra, 10 fetched questions
                // run the callback, while 12 reload the questions.
                if (!vm.isClearRecord && (extra as List<*>).size >= response.data.size) {
                    // In mode 6 the callback is wrapped and handed to hasScl90Change instead of
                    // running directly.
                    if (vm.mode == 6) {
                        vm.hasScl90Change(
                            ConditionalInvokeLambda(callback as () -> Unit, 0),
                        )
                    } else {
                        (callback as () -> Any?).invoke()
                    }
                } else {
                    // Modes 1 and 2 share initMbtiQuestions. Any other unlisted mode loads nothing
                    // but still recounts and rebuilds the answers.
                    if (vm.mode == 1) {
                        vm.initMbtiQuestions(response.data)
                    } else if (vm.mode == 2) {
                        vm.initMbtiQuestions(response.data)
                    } else if (vm.mode == 3) {
                        vm.initZytzQuestions(response.data)
                    } else if (vm.mode == 5) {
                        vm.initSingleQuestions(response.data)
                    } else if (vm.mode == 6) {
                        vm.initSingleGroupQuestions(response.data)
                    }
                    vm.getQuestionTotalCount()
                    vm.initAnswerList()
                }
            }
        }
    }

    override fun onError(throwable: Throwable) {
        // Only the payment modes react to failure; the question mode ignores errors.
        when (mode) {
            0, 1 -> (viewModel as BaseComposeCommonPayViewModel<*>).reInitializePay()
        }
    }
}
