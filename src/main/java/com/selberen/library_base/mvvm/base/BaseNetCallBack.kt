/*
 * Routes a NetCallback success into onSuccess(msg, code) and makes onError a no-op. For example,
 * code 200 with a null msg arrives as onSuccess("", 200).
 */
package com.selberen.library_base.mvvm.base

import app.net.NetCallback
import com.selberen.library_network.bean.BaseBean

/** A NetCallback that wants only the message and code of a successful reply. */
interface BaseNetCallBack : NetCallback {
    fun onSuccess(data: String, code: Int)

    override fun onSuccess(result: BaseBean) = onSuccess(result.msg ?: "", result.code)

    override fun onError(error: Throwable) {}
}
