/*
 * List reply whose entries pair a type number with a conf string. Absent keys leave 0 and an empty
 * string.
 */
package com.selberen.library_business.bean.user

import com.selberen.library_network.bean.BaseListDataBean

/** The user's custom data entries, each a type and its value. */
class UserCustomDataListBean : BaseListDataBean<UserCustomDataListBean.DataBean>() {
    class DataBean {
        var type: Int = 0
        var conf: String = ""
    }
}
