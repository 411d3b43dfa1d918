/*
 * Receives a record id and record string and stores both on the view model. It then loads the
 * question list, passing the callback through.
 */
package app.testquestion

import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel

class RecordLoadLambda(
    private val model: TestQuestionViewModel,
    private val callback: () -> Unit
) : (Int, String) -> Unit {
    override fun invoke(recordId: Int, rec: String) {
        model.recordId = recordId
        model.record = rec
        model.getQuestionList(callback)
    }
}
