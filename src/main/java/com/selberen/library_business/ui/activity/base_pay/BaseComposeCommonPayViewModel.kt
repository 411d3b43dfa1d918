/*
 * Holds the state of a pay screen and drives order creation and status polling through the
 * repository typed as BR. A subclass supplies the price id. createPayOrderWx or
 * createPayOrderAlipay marks the screen as paying and passes the repository's Observable, with a
 * PayResultCallback, to handleApiDataObserver. createOrderSuccess stores the order id that
 * queryPayOrderState later needs. reInitializePay returns the paying flag, order id, created flag,
 * pay status and counter to their start values before another attempt.
 */
package com.selberen.library_business.ui.activity.base_pay

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.selberen.library_base.mvvm.base.BaseViewModel
import com.selberen.library_network.bean.BaseBean
import java.util.HashMap
import kotlinx.coroutines.flow.MutableStateFlow
import payflow.PayResultCallback
import org.apache.commons.lang3.StringUtils
import app.testquestion.TestQuestionStepCallback

abstract class BaseComposeCommonPayViewModel<BR : BaseComposeCommonPayRepository>(app: Application) :
    BaseViewModel<BR>(app) {
    /**
     * Reset to 0 by reInitializePay together with the rest of the order state.
     */
    var queryOrderCount = 0

    /**
     * 支付方式
     */
    val payType = MutableStateFlow(1)
    /**
     * 是否同意充值协议
     */
    val isAgreementChecked = MutableStateFlow(true)


    /**
     * 是否正在支付中
     */
    val isPaying = MutableStateFlow(false)
    /**
     * Empty until createOrderSuccess runs; queryPayOrderState does nothing while this is blank.
     */
    var orderId = ""

    /**
     * 创建订单成功
     */
    val createRechargeOrderState = MutableStateFlow(false)

    /**
     * 微信支付实体
     */
    val createRechargeOrderWxData = MutableStateFlow<PayBean?>(null)
    /**
     * 阿里支付实体
     */
    val createRechargeOrderAlipayData = MutableStateFlow("")

    /**
     * Starts at 0; isPaySuccess treats only the value 2 as a paid order.
     */
    val orderPayStatus = MutableLiveData(0)

    /**
     * 获取充值金额id
     */
    abstract fun getPayPriceId(): Int

    /**
     * 支付成功时回调，子类可重写
     */
    open fun onPayStatusSuccess() {
    }

    /**
     * 创建订单成功
     *
     * @param order_id 订单id
     */
    open fun createOrderSuccess(order_id: String) {
        // The id is stored before the flag below is raised, so anything reacting to
        // createRechargeOrderState already sees the new orderId. An override that skips super
        // loses both steps.
        this.orderId = order_id
        createRechargeOrderState.value = true
    }

    /**
     * 创建支付宝支付订单数据
     *
     * @param params   打点参数
     * @param onGetAlipayOrderInfo
     * @param onGetOrderId
     */
    fun <T : BaseBean> createPayOrderAlipay(
        params: HashMap<String, Any>? = null,
        onGetAlipayOrderInfo: (T) -> String,
        onGetOrderId: (T) -> String
    ) {
        // The price id is read when the call is made, so a selection changed afterwards does not
        // affect a request already sent.
        val priceId = getPayPriceId()
        // Raised before the request starts; within this class only reInitializePay sets it back to
        // false.
        setIsPaying(true)
        handleApiDataObserver(
            repository!!.createPayOrderAlipay<T>(priceId, params),
            PayResultCallback(
                this,
                onGetAlipayOrderInfo,
                onGetOrderId,
                0
            )
        )
    }

    /**
     * 创建微信支付订单数据
     *
     * @param params   打点参数
     * @param onGetWxPayBean
     * @param onGetOrderId
     */
    fun <T : BaseBean> createPayOrderWx(
        params: HashMap<String, Any>? = null,
        onGetWxPayBean: (T) -> PayBean,
        onGetOrderId: (T) -> String
    ) {
        // Same flow as the Alipay path; the last PayResultCallback argument is 1 here and 0 there.
        val priceId = getPayPriceId()
        setIsPaying(true)
        handleApiDataObserver(
            repository!!.createPayOrderWx<T>(priceId, params),
            PayResultCallback(
                this,
                onGetWxPayBean,
                onGetOrderId,
                1
            )
        )
    }

    /**
     * A null LiveData value counts as 0, so this is false until the status is exactly 2.
     */
    fun isPaySuccess():Boolean = (orderPayStatus.getValue() ?: 0) == 2

    /**
     * 查询订单支付状态
     *
     * @param onGetPayStatus
     */
    fun <T : BaseBean> queryPayOrderState(onGetPayStatus: (T) -> Int?) {
        // isBlank is also true for whitespace-only ids, so no request is sent before an order
        // exists.
        if (StringUtils.isBlank(orderId)) {
            return
        }
        handleApiDataObserver(
            repository!!.queryPayOrderState<T>(orderId.toInt()),
            TestQuestionStepCallback(
                this,
                onGetPayStatus,
                2
            )
        )
    }


    /**
     * 设置是否正在支付中
     */
    private fun setIsPaying(isPaying: Boolean) {
        this.isPaying.value = isPaying
    }

    /**
     * 重新初始化订单支付状态
     */
    fun reInitializePay() {
        // Clears the paying flag first, then the order id, so a later query finds no order until a
        // new one is created.
        setIsPaying(false)
        orderId=""
        createRechargeOrderState.value = false
        orderPayStatus.setValue(0)
        queryOrderCount = 0
    }
}
