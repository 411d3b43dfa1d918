/*
 * Back-press listener that forwards each handleBack call to handleGoBack on the activity it was
 * built with.
 */
package app.testquestion;

import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity;

import listener.GoBackListener;

public final class TestQuestionCallback implements GoBackListener {
    public final TestQuestionActivity activity;

    public TestQuestionCallback(TestQuestionActivity testQuestionActivity) {
        this.activity = testQuestionActivity;
    }

    @Override // listener.GoBackListener
    public final void handleBack() {
        this.activity.handleGoBack();
    }
}
