/*
 * Runs a test one question at a time in Compose. onViewModelReady copies the extras into the view
 * model and loads the questions, observeViewModel mirrors the view model's LiveData into Compose
 * state, and ScreenContent picks its body from the load state. Answering takes two steps:
 * selectAnswer records the tapped question and option and raises the view model's animation flag,
 * and onAnswerAnimEnd later hands that recorded choice to vm.onSelectAnswer. showReport decides
 * how the report is reached: a reward ad, a direct daily-test result request, or the exchange
 * dialog. ResultDialog appears whenever checkTestResultState turns true.
 */
package com.selberen.module_tqa.ui.activity.test_question

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import ad.AdCache
import app.observer.LoadState
import app.testquestion.AnimationStartLambda
import app.testquestion.BooleanAnswerLambda
import app.testquestion.ComposableRouteLambda
import app.testquestion.ContentComposable
import app.testquestion.ContextViewLambda
import app.testquestion.DrawAnswerBarLambda
import app.testquestion.DrawSelectedBarLambda
import app.testquestion.DrawWrongBarLambda
import app.testquestion.HeaderBarFactory
import app.testquestion.ProgressCompleteLambda
import app.testquestion.QuestionItemLambda
import app.testquestion.TestQuestionActionLambda
import com.nordevex.xlylyytest.ActivityAdCallback
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.module_tqa.ui.NetImage
import com.selberen.module_tqa.ui.activity.daily_test_tip.DailyTestTipActivity
import config.AdConfigStore

/**
 * The questions of a test (extras mode, version, title, is_clear_record), one at a time; when all
 * are answered, the report (for a daily test behind a reward video).
 */
class TestQuestionActivity : BaseComposeMvvmActivity<TestQuestionViewModel>() {
    var completeDialog: Dialog? = null
    /**
     * primaryColor tints the progress bar, the part name, the loading spinner and the result
     * dialog's button.
     */
    val primaryColor = Color(0xFFFF741E)
    val secondaryColor = Color(0xFFFFA45C)
    val progressColor = Color(0xFFFFD8BF)
    /**
     * These are Compose-side copies of the view model's LiveData, filled in observeViewModel, so
     * composables recompose when they change; a null load state, before any update, falls into
     * ScreenContent's else branch.
     */
    private val loadState = mutableStateOf<LoadState?>(null)
    private val showResult = mutableStateOf(false)
    /**
     * Only showReport sets this flag, and the exchange dialog's buttons or its dismissal clear it.
     */
    private val showExchange = mutableStateOf(false)
    private val vm get() = viewModel as TestQuestionViewModel

    override fun onViewModelReady() {
        // A missing mode extra defaults to 5, the mode whose report path requests the daily-test
        // result; a missing is_clear_record defaults to false.
        vm.mode = intent.getIntExtra("mode", 5)
        vm.version = intent.getStringExtra("version") ?: ""
        vm.title = intent.getStringExtra("title") ?: ""
        vm.isClearRecord = intent.getBooleanExtra("is_clear_record", false)
        // The questions load with TestQuestionActionLambda(this, 10) passed to getData, and
        // ErrorContent's retry repeats exactly this call, so a retry starts the same way as the
        // first load.
        vm.getData(TestQuestionActionLambda(this, 10))
    }

    override fun observeViewModel(savedInstanceState: Bundle?) {
        super.observeViewModel(savedInstanceState)
        // The LiveData is observed with this activity as owner, so updates stop once it is
        // destroyed; each value is copied into Compose state, which makes ScreenContent and
        // ResultDialog recompose.
        viewModel.state.observe(this) { loadState.value = it }
        vm.checkTestResultState.observe(this) { showResult.value = it }
    }

    /**
     * Taps are ignored while an answer animation runs, so a quick second tap cannot change which
     * option gets recorded.
     */
    fun selectAnswer(questionIdx: Int, answerIdx: Int, startProgress: Float) {
        if (vm.isSelectAnswerAnim.value) {
            return
        }
        // The question and option are stored before the flag goes up, so when OptionList sees the
        // flag and starts the fill, the indexes it draws from are already set.
        vm.curSelectQuestionIdx.value = questionIdx
        vm.curSelectAnswerAnimIdx.value = answerIdx
        vm.isSelectAnswerAnim.value = true
    }

    /** Yes is the first option, no the second. */
    fun selectBooleanAnswer(flag: Boolean) {
        // For example, a yes tap on question 4 becomes selectAnswer(4, 0, 0f), the same path as
        // tapping the first option of a list question.
        selectAnswer(vm.curQuestionIdx.value, if (flag) 0 else 1, 0f)
    }

    fun onAnswerAnimEnd(questionIdx: Int) {
        // The option comes from the view model rather than from a parameter, so the value recorded
        // in selectAnswer is the one submitted; both lambdas are handed to onSelectAnswer
        // unchanged.
        vm.onSelectAnswer(
            questionIdx,
            vm.curSelectAnswerAnimIdx.value,
            TestQuestionActionLambda(this, 8),
            TestQuestionActionLambda(this, 9)
        )
    }

    fun shouldShowRewardAdvert(): Boolean {
        // This is true only in mode 5 with ads enabled and a reward placement whose type is not 0;
        // with ads off or type 0, a daily test's report is requested directly instead.
        return vm.mode == 5 && AdConfigStore.adsEnabled && AdConfigStore.dailyTestRewardAd.type != 0
    }

    fun getConfirmText(): String = "查看报告"

    /** The report: a daily test's result after the reward video, or at once without one. */
    fun showReport() {
        if (shouldShowRewardAdvert()) {
            // This branch makes no result request itself; it only starts the reward ad, with
            // ActivityAdCallback(this, 1) as its listener.
            AdCache.loader.loadAdvert(this, 4, AdConfigStore.dailyTestRewardAd, null, ActivityAdCallback(this, 1))
        } else if (vm.mode == 5) {
            // Both the daily-test result and the recommendation list are requested here;
            // AnswerAnalysis and AnswerCard show them as their flows update.
            vm.getDailyTestResultByVersion()
            vm.getDailyTestList()
        } else if (vm.testSpendId > 0) {
            showExchange.value = true
        }
    }

    fun handleGoBack() {
        finish()
    }

    @Composable
    override fun Content() {
        ComposableRouteLambda(this, 2)()
    }

    @Composable
    fun ScreenContent() {
        val current by vm.curQuestionIdx.collectAsState()
        val questions by vm.questionList.collectAsState()
        Column(Modifier.fillMaxSize().background(Color.White)) {
            // ContentComposable is rebuilt with the title, whether any questions have loaded, and
            // the current index whenever the question list or the index changes.
            ContentComposable(this@TestQuestionActivity, vm.title, questions.isNotEmpty(), current)()
            Box(Modifier.weight(1f)) {
                // Each load state picks its own ComposableRouteLambda index: loading, no data, and
                // the four failure kinds together. Every other state, including null before the
                // first update, uses index 0.
                when (loadState.value) {
                    LoadState.LOADING -> ComposableRouteLambda(this@TestQuestionActivity, 14)()
                    LoadState.LOAD_NO_DATA -> ComposableRouteLambda(this@TestQuestionActivity, 17)()
                    LoadState.LOAD_ERROR, LoadState.LOAD_TIMEOUT, LoadState.LOAD_NO_NETWORK,
                    LoadState.LOAD_CONNECT_ERROR -> ComposableRouteLambda(this@TestQuestionActivity, 18)()
                    else -> ComposableRouteLambda(this@TestQuestionActivity, 0)()
                }
            }
            // This route sits outside the weighted Box, so it keeps its own height while the Box
            // takes the remaining space between it and the header.
            ComposableRouteLambda(this@TestQuestionActivity, 7)()
        }
        ComposableRouteLambda(this, 10)()
        ComposableRouteLambda(this, 13)()
    }

    @Composable
    fun HeaderBar(title: String, showProgress: Boolean = true, currentStep: Int) {
        Column(Modifier.fillMaxWidth()) {
            AndroidView(factory = HeaderBarFactory(title, 0, true, this@TestQuestionActivity), modifier = Modifier.fillMaxWidth())
            // The progress row is hidden when showProgress is false or the question count is 0,
            // which also keeps the division below from dividing by zero.
            if (showProgress && vm.totalQuestionCount > 0) {
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    // currentStep is 0-based, so the bar counts the shown question as reached:
                    // with 20 questions, index 0 gives 1/20 = 0.05 and index 19 gives a full bar
                    // labelled 20/20.
                    LinearProgressIndicator(
                        progress = (currentStep + 1f) / vm.totalQuestionCount,
                        color = primaryColor,
                        modifier = Modifier.weight(1f)
                    )
                    Text("${currentStep + 1}/${vm.totalQuestionCount}", fontSize = 13.sp, color = Color(0xFF999999), modifier = Modifier.padding(start = 8.dp))
                }
            }
        }
    }

    @Composable
    fun QuestionPager() {
        val current by vm.curQuestionIdx.collectAsState()
        // Only the current question is composed, and a change of curQuestionIdx swaps it for the
        // next one.
        QuestionItemLambda(this, current, 0)()
    }

    @Composable
    fun QuestionItem(index: Int) {
        val questions by vm.questionList.collectAsState()
        // Nothing is drawn until questions load, so the nested lookup below never runs on an empty
        // list.
        if (questions.isEmpty()) {
            return
        }
        // Questions are stored as a list of parts, so the flat index is turned into a part index
        // and an index within that part, which are used as position[0] and position[1].
        val position = vm.getPartIdxInDoubleList(index)
        val item = questions[position[0]][position[1]]
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            ComposableRouteLambda(this@TestQuestionActivity, 3)()
            // Only an option list equal to exactly 是 then 否, in that order, gets the two-button
            // layout; any other list, including those two in reverse order, goes to the general
            // option route.
            if (item.options == listOf("是", "否")) {
                Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                    Button(onClick = BooleanAnswerLambda(this@TestQuestionActivity, true, 0)) { Text("是") }
                    Button(onClick = BooleanAnswerLambda(this@TestQuestionActivity, false, 1)) { Text("否") }
                }
            } else {
                ComposableRouteLambda(this@TestQuestionActivity, 4)()
            }
        }
    }

    @Composable
    fun QuestionTitle() {
        val current by vm.curQuestionIdx.collectAsState()
        val questions by vm.questionList.collectAsState()
        // Unlike QuestionItem, this has no empty-list check, so it must only be composed once
        // questions exist.
        val position = vm.getPartIdxInDoubleList(current)
        // getOrNull drops the part label when partsName has no entry for this part, for instance
        // when it is empty.
        vm.partsName.getOrNull(position[0])?.let { part ->
            Text(part, fontSize = 13.sp, color = primaryColor)
        }
        // The number shown is the flat index plus one, so numbering runs on across parts without
        // restarting.
        Text(
            "${current + 1}. " + questions[position[0]][position[1]].question,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF333333)
        )
    }

    @Composable
    fun OptionList() {
        val questions by vm.questionList.collectAsState()
        val current = vm.curQuestionIdx.collectAsState()
        val animQuestion = vm.curSelectQuestionIdx.collectAsState()
        val animAnswer = vm.curSelectAnswerAnimIdx.collectAsState()
        val animating by vm.isSelectAnswerAnim.collectAsState()
        val answers by vm.selectAnswers.collectAsState()
        // The fill runs to 1 and then reports the answer; it snaps back once the answer is saved.
        val progress = animateFloatAsState(
            if (animating) 1f else 0f,
            if (animating) tween(300) else snap(),
            finishedListener = ProgressCompleteLambda(this, animQuestion, 0)
        )
        // The current index is read through a State object rather than by delegation, so the same
        // State can be handed to the bar lambdas and the click lambda.
        val position = vm.getPartIdxInDoubleList(current.value)
        val item = questions[position[0]][position[1]]
        item.options.forEachIndexed { index, option ->
            val bar = when {
                item.answer.isEmpty() -> DrawSelectedBarLambda(this, index, current, animQuestion, animAnswer, progress)
                option in item.answer -> DrawAnswerBarLambda(this, index, current, animQuestion, animAnswer, progress)
                else -> DrawWrongBarLambda(this, index, current, animQuestion, animAnswer, progress)
            }
            // The light orange fill marks the option stored in selectAnswers for the current
            // index, and an unanswered index gives null, which matches no option. drawBehind comes
            // after background, so the bar paints over the fill but under the text. The padding
            // comes last, so the tap area and the bar cover the full row.
            Text(
                option,
                fontSize = 15.sp,
                color = Color(0xFF333333),
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp)
                    .background(if (answers.getOrNull(current.value) == index) Color(0xFFFFF1E8) else Color(0xFFF5F5F5), RoundedCornerShape(8.dp))
                    .drawBehind(bar)
                    .clickable(onClick = AnimationStartLambda(this, index, current, 0))
                    .padding(14.dp)
            )
        }
    }

    @Composable
    fun BottomBar() {
        Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            TextButton(onClick = TestQuestionActionLambda(this@TestQuestionActivity, 0)) { Text("上一题", color = Color(0xFF666666)) }
            TextButton(onClick = TestQuestionActionLambda(this@TestQuestionActivity, 1)) { Text("重新测试", color = Color(0xFF666666)) }
            TextButton(onClick = TestQuestionActionLambda(this@TestQuestionActivity, 2)) { Text("退出", color = Color(0xFF666666)) }
        }
    }

    @Composable
    fun ResultDialog() {
        // The dialog exists only while showResult is true, a value that observeViewModel copies
        // from checkTestResultState.
        if (!showResult.value) {
            return
        }
        // Dismissing the dialog and pressing its button both use TestQuestionActionLambda(this,
        // 5), so either way of leaving it does the same thing.
        Dialog(onDismissRequest = TestQuestionActionLambda(this, 5)) {
            Column(Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(10.dp)).padding(16.dp)) {
                Text("测试结果", fontSize = 18.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
                ComposableRouteLambda(this@TestQuestionActivity, 5)()
                ComposableRouteLambda(this@TestQuestionActivity, 9)()
                AndroidView(factory = ContextViewLambda(this@TestQuestionActivity, 0), modifier = Modifier.fillMaxWidth())
                Button(
                    onClick = TestQuestionActionLambda(this@TestQuestionActivity, 5),
                    colors = ButtonDefaults.buttonColors(backgroundColor = primaryColor, contentColor = Color.White),
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp)
                ) {
                    Text("完成")
                }
            }
        }
    }

    @Composable
    fun AnswerAnalysis() {
        val analyse by vm.dailyTestResultValue.collectAsState()
        // Recomposes with each new dailyTestResultValue, such as the result that showReport's
        // daily-test branch requests.
        Text(analyse, fontSize = 15.sp, color = Color(0xFF333333), modifier = Modifier.padding(top = 10.dp))
    }

    /** The two recommended daily tests; a tap opens one's tip screen. */
    @Composable
    fun AnswerCard() {
        val recommend by vm.recommendDailyTestList.collectAsState()
        // An empty list draws no rows, so nothing shows before the recommendation request answers.
        recommend.forEach { item ->
            Row(
                Modifier.fillMaxWidth().padding(top = 10.dp).clickable {
                    startActivity(
                        Intent(this@TestQuestionActivity, DailyTestTipActivity::class.java)
                            .putExtra("title", item.title).putExtra("version", item.version)
                            .putExtra("test_count", item.haveSeen).putExtra("image", item.img)
                    )
                    // Finishing makes the tip screen replace this one, so Back from it does not
                    // return to a test that is already answered.
                    finish()
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Uses the same fallback as the tip screen: img is shown when logo_image is an
                // empty string.
                NetImage(item.logo_image.ifEmpty { item.img }, Modifier.size(48.dp))
                Spacer(Modifier.size(8.dp))
                Text(item.title, fontSize = 14.sp, color = Color(0xFF333333))
            }
        }
    }

    /** A paid test's report for one of the user's exchange credits. */
    @Composable
    fun ExchangeDialog() {
        if (!showExchange.value) {
            return
        }
        // Dismissing, cancelling and confirming all hide the dialog first; only confirming spends
        // a credit. The user info is reloaded through the lambda given to exchangeMbtiTest, not
        // straight after the call.
        AlertDialog(
            onDismissRequest = { showExchange.value = false },
            text = { Text("使用一次兑换查看报告？") },
            confirmButton = {
                TextButton(onClick = {
                    showExchange.value = false
                    vm.exchangeMbtiTest { vm.getUserInfo() }
                }) { Text("兑换") }
            },
            dismissButton = { TextButton(onClick = { showExchange.value = false }) { Text("取消") } }
        )
    }

    @Composable
    fun LoadingContent() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = primaryColor)
        }
    }

    @Composable
    fun EmptyContent() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("没有数据", color = Color(0xFF999999))
        }
    }

    @Composable
    fun ErrorContent() {
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Text("加载失败", color = Color(0xFF999999))
            TextButton(onClick = { vm.getData(TestQuestionActionLambda(this@TestQuestionActivity, 10)) }) { Text("重试") }
        }
    }

    /** The tests here have no challenge rounds: nothing to show. */
    @Composable
    fun ChallengeRecord(challengeId: Int, recordId: Int, showFirstTime: Int, showTime: Long, trainingShowAd: Long, recordIndex: Int, isChallenge: Int) {
    }
}
