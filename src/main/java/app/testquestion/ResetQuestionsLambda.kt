package app.testquestion

import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel
import kotlin.jvm.internal.Ref
import l6.j1_2

class ResetQuestionsLambda(
    private val model: TestQuestionViewModel,
    private val listRef: Ref.ObjectRef<Any>,
    private val dataRef: Ref.ObjectRef<Any>,
    private val callback: () -> Unit
) : () -> Unit {
    /**
     * Clears the record, the selected answers and the position before the list is rebuilt, so the
     * rebuild starts at question 0 with no answers.
     */
    override fun invoke() {
        with(model) {
            setRecord("")
            listRef.element = m5.y_2.a
            (selectAnswers as j1_2).i(ArrayList<Any>())
            (curQuestionIdx as j1_2).i(0)
            TestQuestionViewModel.`getQuestionList$handleTestQuestionList`(model, dataRef, listRef, callback)
        }
    }
}
