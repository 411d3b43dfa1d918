/*
 * Parsed list reply whose entries each pair a version string with a number; the two start as an
 * empty string and 0.
 */
package com.selberen.module_tqa.bean

import com.selberen.library_network.bean.BaseListDataBean

/** The user's exchange credits, per test version. */
class CheckMbtiExchangeBean : BaseListDataBean<CheckMbtiExchangeBean.DataBean>() {
    class DataBean {
        var version: String = ""
        var number: Int = 0
    }
}
