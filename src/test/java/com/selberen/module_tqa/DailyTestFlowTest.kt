/*
 * Drives the daily-test screens under Robolectric against a local server on port 18080, signing in
 * before each test with a random device id and saving the returned token in preferences. The
 * helpers read the texts of the activity and its shown dialogs, covering both classic views and
 * Compose semantics, and tap an element by its exact text. waitFor pumps the main looper until a
 * condition holds. Each test builds an activity from an intent, or adds the tab fragment to the
 * bare Host activity. It then waits for texts, taps, and checks either the next started intent or
 * the view model's state. adsOff resets the shared AdConfigStore after every test because one test
 * switches ads on.
 */
package com.selberen.module_tqa

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.selberen.module_tqa.ui.activity.daily_test_tip.DailyTestTipActivity
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionActivity
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel
import com.selberen.module_tqa.ui.fragment.daily_test_child.DailyTestChildFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.google.gson.Gson
import com.selberen.library_business.bean.advert.AdvertInfoBean
import config.AdConfigStore
import server.StubServer
import storage.PreferenceStore
import java.time.Duration
import java.util.UUID

/** The daily test: tip screen, questions, report, and the daily-test tab, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DailyTestFlowTest {
    /**
     * An empty activity whose only job is to hold DailyTestChildFragment in the tab test.
     */
    class Host : AppCompatActivity()

    /**
     * Used for intents and preferences, and through shadowOf(app) to read the activities the
     * screens start.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        /**
         * The login URL below uses the same port, so the two must change together.
         */
        StubServer.start(18080)
        /**
         * execute() runs synchronously on the test thread. body!! throws if the response has no
         * body, and getString throws if the JSON lacks "data", failing setup.
         */
        val body = OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:18080/api/deviceLogin?deviceId=" + UUID.randomUUID()).build()
        ).execute().body!!.string()
        PreferenceStore.getInstance(app).putString("device_token", JSONObject(body).getString("data"))
    }

    @After
    fun adsOff() {
        // AdConfigStore is a shared object, so the reward-ad test's settings would leak into later
        // tests without this reset.
        AdConfigStore.adsEnabled = false
        AdConfigStore.csjAppId = ""
        AdConfigStore.dailyTestRewardAd = AdvertInfoBean()
        // let a frame that Compose asked for arrive before the test's main looper goes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /**
     * Polls for up to 20 seconds. Each round runs 50 ms of main-looper time, which executes posted
     * and delayed tasks, and sleeps 20 ms of real time so background work can finish. For example,
     * a condition that turns true in the third round returns after about 60 ms of real time.
     */
    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // Checks once more, so a timeout fails the test here rather than silently returning.
        assertTrue(condition())
    }

    /**
     * Does not descend into a matched ViewRootForTest, so only the outermost Compose hosts are
     * collected.
     */
    private fun roots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: a node comes before its children, so the first match in tap is the highest one in
     * the tree.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** The texts on screen: the views' and the Compose nodes' of the activity and its dialogs. */
    private fun texts(activity: Activity): List<String> {
        // isShowing drops dialogs that were shown but have since been dismissed; window!! assumes
        // each remaining dialog has a window.
        val windows = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        return windows.flatMap { window ->
            viewTexts(window) + roots(window).flatMap { root ->
                // a frame: Compose lays out before it draws, and the lazy list composes the rows it shows
                root.view.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
                // Reads the unmerged tree so each text node is seen alone instead of merged into
                // its clickable parent. A node's Text is a list, so one node can add several
                // strings.
                nodes(root.semanticsOwner.unmergedRootSemanticsNode).flatMap { n ->
                    n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()
                }
            }
        }
    }

    /**
     * A view that is not VISIBLE hides its whole subtree. Compose content is read separately
     * through roots.
     */
    private fun viewTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns every view, hidden ones included; tap filters them with isShown.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Taps the view or Compose element that shows text, as a finger would. */
    private fun tap(activity: Activity, text: String) {
        val windows = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        // Classic views are tried first: the first shown TextView whose text matches exactly.
        val view = windows.flatMap { views(it) }.firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
        if (view != null) {
            view.performClick()
            // Runs what the click posted, such as a started activity or a shown toast.
            shadowOf(Looper.getMainLooper()).idle()
            return
        }
        // first throws when no composed node carries the text, which fails the test. No frame is
        // drawn here, so only nodes already composed by an earlier texts call or layout are found.
        var node: SemanticsNode? = windows.flatMap { roots(it) }.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        // Climbs to the nearest ancestor with an OnClick action, because the text node itself is
        // often not the clickable one. If the root is reached without one, node becomes null and
        // the !! below throws.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) {
            node = node.parent
        }
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps an option; the next one can be tapped once the answer is saved on the server. */
    private fun answer(activity: TestQuestionActivity, option: String) {
        tap(activity, option)
        // The 500 ms of looper time runs before the wait, so delayed work posted by the tap runs
        // even if isSelectAnswerAnim is already false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitFor { !(activity.viewModel as TestQuestionViewModel).isSelectAnswerAnim.value }
    }

    private fun questionActivity(version: String): TestQuestionActivity {
        val intent = Intent(app, TestQuestionActivity::class.java)
            .putExtra("mode", 5).putExtra("version", version).putExtra("title", "测你的情绪健康度有多高")
        // setup() takes the activity through create, start and resume, so its first load has begun
        // when it returns.
        return Robolectric.buildActivity(TestQuestionActivity::class.java, intent).setup().get()
    }

    @Test
    fun tipScreenShowsTheTestAndStartOpensItsQuestions() {
        val intent = Intent(app, DailyTestTipActivity::class.java)
            .putExtra("title", "测你的恋爱五行").putExtra("version", "lawx")
            .putExtra("test_count", 4588).putExtra("image", "http://127.0.0.1:18080/img/ec407a.png")
        val activity = Robolectric.buildActivity(DailyTestTipActivity::class.java, intent).setup().get()
        waitFor { texts(activity).contains("猜你喜欢") }
        val shown = texts(activity)
        // The test_count extra 4588 is expected to appear as 4588人已测过.
        assertTrue(shown.containsAll(listOf("测试", "测你的恋爱五行", "4588人已测过")))

        tap(activity, "开始测试")
        // nextStartedActivity takes the most recent started intent, and component!! fails if none
        // was started.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(TestQuestionActivity::class.java.name, started.component!!.className)
        assertEquals(5, started.getIntExtra("mode", 0))
        assertEquals("lawx", started.getStringExtra("version"))
        // Starting the test also finishes the tip screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun answeringEveryQuestionSavesTheRecordAndShowsTheServersResult() {
        val activity = questionActivity("qxjk")
        val vm = activity.viewModel as TestQuestionViewModel
        waitFor { texts(activity).contains("1. 最近一周，你睡得好吗？") }
        // On the first question, going back only shows a toast.
        tap(activity, "上一题")
        assertEquals("您现在在第一题", ShadowToast.getTextOfLatestToast())

        answer(activity, "每天都睡得很香")
        waitFor { texts(activity).contains("2. 遇到不开心的事，你通常会？") }
        // Going back from question 2 shows question 1 again, to be answered a second time.
        tap(activity, "上一题")
        waitFor { texts(activity).contains("1. 最近一周，你睡得好吗？") }
        answer(activity, "每天都睡得很香")
        waitFor { texts(activity).contains("2. 遇到不开心的事，你通常会？") }
        answer(activity, "找朋友聊聊")
        waitFor { texts(activity).contains("3. 你觉得最近的生活节奏？") }
        answer(activity, "刚刚好")
        waitFor { texts(activity).contains("亲，您已经答题完毕，快去查看您的专属报告吧！") }
        // Three answers, each the first option (index 0). Re-answering question 1 replaced its
        // entry instead of adding a fourth.
        assertEquals(listOf(0, 0, 0), vm.selectAnswers.value)

        tap(activity, "查看报告")
        waitFor { texts(activity).contains("你的情绪状态非常好，懂得照顾自己，也能把好心情带给身边的人。") }
        activity.finish()

        // the record already holds every answer: the result comes at once
        val again = questionActivity("qxjk")
        waitFor { texts(again).contains("你的情绪状态非常好，懂得照顾自己，也能把好心情带给身边的人。") }
    }

    @Test
    fun aSavedRecordResumesAndRetestStartsAgain() {
        // Answers only the first question of dcl, then leaves.
        val first = questionActivity("dcl")
        waitFor { texts(first).contains("1. 走进一个新房间，你先注意到？") }
        answer(first, "房间里的人")
        first.finish()

        // A new screen for the same version resumes at question 2 from the saved record.
        val again = questionActivity("dcl")
        waitFor { texts(again).contains("2. 朋友心情不好时，你能察觉吗？") }
        tap(again, "重新测试")
        tap(again, "确定")
        waitFor { texts(again).contains("1. 走进一个新房间，你先注意到？") }
        // After confirming the retest, the saved answers are cleared as well as the screen.
        assertEquals(emptyList<Int>(), (again.viewModel as TestQuestionViewModel).selectAnswers.value)
    }

    @Test
    fun dailyTestTabShowsItsTagsTestsAndATapOpensTheTipScreen() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = DailyTestChildFragment()
        fragment.arguments = android.os.Bundle().apply { putInt("position", 1) }
        // commitNow attaches the fragment synchronously, before the wait begins.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { texts(host).contains("测你的恋爱五行") }
        val shown = texts(host)
        assertTrue(shown.contains("测你的“委屈动物”代表"))
        // A test from elsewhere in the flow, 测你的情绪健康度有多高, must not be listed in this tab.
        assertTrue(!shown.contains("测你的情绪健康度有多高"))

        tap(host, "测你的恋爱五行")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(DailyTestTipActivity::class.java.name, started.component!!.className)
        assertEquals("lawx", started.getStringExtra("version"))
    }

    @Test
    fun theReportOfADailyTestWaitsForTheRewardVideo() {
        // the ad configuration that the splash screen reads from the server
        AdConfigStore.adsEnabled = true
        AdConfigStore.csjAppId = "5000001"
        // One enabled CSJ reward code id, csj-reward-1. It starts with neither "fail" nor "slow",
        // so StandIn has the ad load succeed with no delay.
        AdConfigStore.dailyTestRewardAd = Gson().fromJson(
            "{\"type\":1,\"timeout\":10,\"code_ids\":{\"csj\":[{\"id\":\"csj-reward-1\",\"enabled\":true}]}}",
            AdvertInfoBean::class.java
        )
        val activity = questionActivity("lawx")
        val vm = activity.viewModel as TestQuestionViewModel
        waitFor { texts(activity).contains("1. 约会时你更喜欢？") }
        answer(activity, "安静地看一场电影")
        answer(activity, "等对方先开口")
        answer(activity, "温柔体贴")
        // After the last answer, the report is held behind 观看视频 instead of the result.
        waitFor { texts(activity).contains("观看视频") }

        tap(activity, "观看视频")
        waitFor { texts(activity).contains("广告 激励视频 csj") }
        // While the video shows, the result has not been checked yet.
        assertEquals(false, vm.checkTestResultState.value)
        // The result arrives only after the ad is done; waitFor's 50 ms looper steps move the
        // clock past its closing.
        waitFor { texts(activity).contains("你在感情里温柔细腻，善于倾听，需要的是一份安稳的陪伴。") }
    }
}
