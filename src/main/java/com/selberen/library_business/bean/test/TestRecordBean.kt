/*
 * data is null when the reply lacks it; otherwise id defaults to 0 and topicRecord to empty.
 */
package com.selberen.library_business.bean.test

import com.selberen.library_network.bean.BaseBean

/** The saved answers of one test: the chosen option values joined by commas. */
class TestRecordBean : BaseBean() {
    var data: DataBean? = null

    class DataBean {
        var id: Int = 0
        var topicRecord: String = ""
    }
}
