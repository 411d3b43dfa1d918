/*
 * A single shared, stateless selector that returns a DataBean's groups typed as Any?, so callers
 * must cast the result.
 */
package app.testquestion

import com.selberen.module_tqa.bean.TestQuestionNetBean

class GetGroupsLambda(arity: Int) : (TestQuestionNetBean.DataBean) -> Any? {
    override fun invoke(item: TestQuestionNetBean.DataBean): Any? {
        return item.groups
    }

    companion object {
        @JvmField
        val INSTANCE = GetGroupsLambda(1)
    }
}
