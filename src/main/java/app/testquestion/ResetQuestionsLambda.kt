/*
 * Resets the view model's record, selected answers and question position. It then rebuilds the
 * question list from the data observable, passing an empty list and the callback.
 */
package app.testquestion

import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel
import com.selberen.module_tqa.bean.TestQuestionNetBean
import io.reactivex.Observable

class ResetQuestionsLambda(
    private val model: TestQuestionViewModel,
    private var listRef: List<String>,
    private val dataRef: Observable<TestQuestionNetBean>,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        with(model) {
            record = ""
            listRef = emptyList()
            // A new empty ArrayList replaces the selections instead of clearing the old list in
            // place.
            selectAnswers.value = ArrayList()
            // The position returns to the first question before the list is rebuilt.
            curQuestionIdx.value = 0
            handleTestQuestionList(dataRef, listRef, callback)
        }
    }
}
