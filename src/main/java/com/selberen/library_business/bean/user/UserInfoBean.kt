/*
 * Reply holding the user in data. userNick and avatar may be null, while id and gold default to 0.
 */
package com.selberen.library_business.bean.user

import com.selberen.library_network.bean.BaseBean

/** The signed-in user. */
class UserInfoBean : BaseBean() {
    var data: DataBean? = null

    class DataBean {
        var id: Int = 0
        var userNick: String? = null
        var avatar: String? = null
        var gold: Int = 0
    }
}
