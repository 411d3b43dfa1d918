package com.selberen.library_business.ui.activity.base_pay

import com.selberen.library_network.bean.BaseBean
import io.reactivex.Observable
import java.util.HashMap
import app.observer.NetworkObservableHelper

/**
 * Each call returns an Observable of the caller's chosen T. T must match the bean the server sends
 * for that request.
 */
abstract class BaseComposeCommonPayRepository : NetworkObservableHelper() {
    /**
     * 创建支付订单 微信
     *
     * @param payPriceId 充值金额id
     * @param params     打点参数
     */
    abstract fun <T : BaseBean> createPayOrderWx(payPriceId: Int,  params: HashMap<String, Any>? = null): Observable<T>

    /**
     * 创建支付订单 支付宝
     *
     * @param payPriceId  充值金额id
     * @param params      打点参数
     */
    abstract fun <T : BaseBean> createPayOrderAlipay(payPriceId: Int, params: HashMap<String, Any>? = null): Observable<T>

    /**
     * 查询订单支付状态
     *
     * @param orderId    订单id
     */
    abstract fun <T : BaseBean> queryPayOrderState(orderId: Int): Observable<T>
}
