/*
 * A list reply of DataBean entries. Every DataBean property has a default, so a no-argument
 * constructor exists and missing keys keep their defaults.
 */
package com.selberen.library_business.bean.test

import com.selberen.library_network.bean.BaseListDataBean

/** The daily tests. */
class DailyTestBean : BaseListDataBean<DailyTestBean.DataBean>() {
    data class DataBean(
        val title: String = "",
        val version: String = "",
        val haveSeen: Int = 0,
        val img: String = "",
        val tag: String = "",
        val isFree: Boolean = false,
        val introduce: String = "",
        val introduceInfo: String = "",
        val logo_image: String = ""
    )
}
