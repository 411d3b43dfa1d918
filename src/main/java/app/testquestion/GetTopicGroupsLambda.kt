/*
 * A single shared selector that returns a DataBean's topicGroups, typed as Any?, so callers cast
 * it to the type they expect.
 */
package app.testquestion

import com.selberen.module_tqa.bean.TestQuestionNetBean

class GetTopicGroupsLambda(arity: Int) : (TestQuestionNetBean.DataBean) -> Any? {
    override fun invoke(item: TestQuestionNetBean.DataBean): Any? {
        return item.topicGroups
    }

    companion object {
        @JvmField
        val INSTANCE = GetTopicGroupsLambda(1)
    }
}
