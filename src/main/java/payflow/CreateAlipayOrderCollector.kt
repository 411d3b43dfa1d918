/*
 * Suspends while collecting the view model's Alipay order data, passing each value to
 * RechargeOrderCollector in mode 1; the WeChat flow uses mode 0.
 */
package payflow

import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayActivity
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayViewModel

internal class CreateAlipayOrderCollector(private val activity: BaseComposeCommonPayActivity<*>) {
    suspend fun collect() {
        (activity.viewModel as BaseComposeCommonPayViewModel<*>).createRechargeOrderAlipayData
            .collect(RechargeOrderCollector(activity, 1))
    }
}
