package app.testquestion;

import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity;

import navigation.GoBackListener;

/**
 * Forwards the navigation go-back event to the activity's handleGoBack.
 */
public final class TestQuestionCallback implements GoBackListener {
    public final TestQuestionActivity activity;

    public TestQuestionCallback(TestQuestionActivity testQuestionActivity) {
        this.activity = testQuestionActivity;
    }

    @Override // navigation.GoBackListener
    public final void onGoBack() {
        int i = TestQuestionActivity.CLASS_FLAGS;
        this.activity.handleGoBack();
    }
}
