/*
 * Parsed list reply of questions, each with an id, the question text and the strings answer,
 * options, groups and topicGroups, which callers must parse themselves; all start empty or 0.
 */
package com.selberen.module_tqa.bean

import com.selberen.library_network.bean.BaseListDataBean

/** The questions of a test; answer and options are JSON texts. */
class TestQuestionNetBean : BaseListDataBean<TestQuestionNetBean.DataBean>() {
    class DataBean {
        var id: Int = 0
        var question: String = ""
        var answer: String = ""
        var options: String = ""
        var groups: String = ""
        var topicGroups: String = ""
    }
}
