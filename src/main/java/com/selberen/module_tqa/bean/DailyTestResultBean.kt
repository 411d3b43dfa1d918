/*
 * Parsed list reply of field and value string pairs; each entry starts with both strings empty.
 */
package com.selberen.module_tqa.bean

import com.selberen.library_network.bean.BaseListDataBean

/** The result of a daily test, as named fields. */
class DailyTestResultBean : BaseListDataBean<DailyTestResultBean.DataBean>() {
    class DataBean {
        var field: String = ""
        var value: String = ""
    }
}
