/*
 * Suspends while collecting the view model's isPaying state, passing each value to
 * RechargeOrderCollector in mode 2.
 */
package payflow

import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayActivity
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayViewModel

internal class PayingStateCollector(private val activity: BaseComposeCommonPayActivity<*>) {
    suspend fun collect() {
        (activity.viewModel as BaseComposeCommonPayViewModel<*>).isPaying
            .collect(RechargeOrderCollector(activity, 2))
    }
}
