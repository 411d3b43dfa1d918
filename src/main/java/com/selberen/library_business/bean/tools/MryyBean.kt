/*
 * Reply holding one day's quote in data, which is null if the reply has none.
 */
package com.selberen.library_business.bean.tools

import com.selberen.library_network.bean.BaseBean

/** The daily quote of one day. */
class MryyBean : BaseBean() {
    var data: DataBean? = null

    class DataBean {
        var id: Int = 0
        var dateline: String = ""
        var content: String = ""
        var img: String = ""
        var fenxiangImg: String = ""
        /**
         * MryyViewModel.praiseMryy raises praiseNum and sets isPraise on this object in place
         * after a successful praise.
         */
        var praiseNum: Int = 0
        var isPraise: Boolean = false
    }
}
