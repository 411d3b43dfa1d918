/*
 * Suspends while collecting the view model's WeChat order data, passing each value to
 * RechargeOrderCollector in mode 0; the Alipay flow uses mode 1.
 */
package payflow

import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayActivity
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayViewModel

internal class CreateWxOrderCollector(private val activity: BaseComposeCommonPayActivity<*>) {
    suspend fun collect() {
        (activity.viewModel as BaseComposeCommonPayViewModel<*>).createRechargeOrderWxData
            .collect(RechargeOrderCollector(activity, 0))
    }
}
