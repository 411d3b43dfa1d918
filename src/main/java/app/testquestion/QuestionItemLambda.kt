/*
 * Binds an activity and a question index into a composable function object that draws that
 * question's item when invoked.
 */
package app.testquestion

import androidx.compose.runtime.Composable
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity

class QuestionItemLambda(
    val activity: TestQuestionActivity,
    val index: Int,
    val mode: Int
) {

    @Composable
    operator fun invoke() {
        // The mode field is not read here. Only index reaches QuestionItem.
        activity.QuestionItem(index)
    }
}
