/*
 * Collects one flow per mode: the order payload for WeChat or for Alipay, or the Boolean loading
 * flag. Both payment modes hand off to the provider's SDK and then call startQueryOrder so the
 * activity checks the order's state.
 */
package payflow

import com.alipay.sdk.app.PayTask
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayActivity
import com.selberen.library_business.ui.activity.base_pay.PayBean
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Mode 0 pays a new WeChat order, mode 1 a new Alipay order (then polls its state), mode 2 shows
 * the Loading dialog while paying.
 */
internal class RechargeOrderCollector(
    private val activity: BaseComposeCommonPayActivity<*>,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A null bean is skipped; otherwise each PayBean field is copied into the matching
                // PayReq field.
                val bean = value as PayBean? ?: return
                val req = PayReq()
                req.appId = bean.appid
                req.partnerId = bean.partnerid
                req.prepayId = bean.prepayid
                req.packageValue = bean.packageValue
                req.nonceStr = bean.noncestr
                req.timeStamp = bean.timestamp
                req.sign = bean.sign
                // The order's app id is registered with the WeChat API before the request is sent.
                val api = WXAPIFactory.createWXAPI(activity, bean.appid, false)
                api.registerApp(bean.appid)
                api.sendReq(req)
                activity.startQueryOrder()
            }
            1 -> {
                val orderInfo = value as String
                if (orderInfo.isBlank()) {
                    return
                }
                // payV2 blocks until the Alipay flow ends, so it runs on the IO dispatcher.
                // startQueryOrder follows after it returns, back in the collector's context.
                withContext(Dispatchers.IO) { PayTask(activity).payV2(orderInfo, true) }
                activity.startQueryOrder()
            }
            else -> {
                // Only true shows the dialog; false or null dismiss the loadingDialog if one
                // exists.
                if (value == true) {
                    activity.showLoading(false)
                } else {
                    activity.loadingDialog?.dismiss()
                }
            }
        }
    }
}
