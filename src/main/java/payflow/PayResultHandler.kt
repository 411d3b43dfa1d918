/*
 * Reacts to payment results or timer values for a pay activity as a one-argument function whose
 * mode picks the role, and returns Unit either way.
 */
package payflow

import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayActivity
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayViewModel

import app.dialog.ConfirmDialog

internal class PayResultHandler(
    private val activity: BaseComposeCommonPayActivity<*>,
    private val mode: Int,
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        when (mode) {
            0 -> {
                val payResult = arg as Int?
                if (payResult == 0) {
                    return Unit
                }
                if (payResult == 2) {
                    activity.queryOrderDisposable?.dispose()
                }
                val code = payResult!!
                if (code == 2) {
                    val contentType = "支付成功"
                    ConfirmDialog(activity, "", contentType, "").show()
                } else {
                    val attempts = (activity.viewModel as BaseComposeCommonPayViewModel<*>).queryOrderCount
                    if (attempts == 3) {
                        val contentType = "支付失败"
                        ConfirmDialog(activity, "", contentType, "").show()
                    }
                }
            }
            else -> {
                // The Long is only cast, and each call queries the order again.
                arg as Long?
                activity.queryOrder()
            }
        }
        return Unit
    }
}
