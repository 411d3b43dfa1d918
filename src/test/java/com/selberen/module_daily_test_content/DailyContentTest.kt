/*
 * Tests the daily-content screens against the StubServer on port 18080. Before each test signIn
 * logs in with a random device ID and stores the token, and afterwards reset restores
 * AdConfigStore.minDayOffset and AdCache.wxApi, which some tests change. Fragments reached through
 * ARouter paths are attached to a bare Host activity, and waitFor idles the main looper until the
 * server's data has arrived. The tests check list rows, praise counts, the Intents that taps
 * start, stepping between days in MryyActivity within the allowed range, and the share dialog.
 */
package com.selberen.module_daily_test_content

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ad.AdCache
import com.alibaba.android.arouter.launcher.ARouter
import com.nordevex.xlylyytest.ui.fragment.FreeFragment
import com.selberen.library_business.ui.dialog.OnePageShareWxImageDialog
import com.selberen.module_daily_test_content.databinding.DtcActivityMryyBinding
import com.selberen.module_daily_test_content.ui.activity.MainActivity
import com.selberen.module_daily_test_content.ui.activity.mryy.MryyActivity
import com.selberen.module_daily_test_content.ui.fragment.TestFragment
import com.selberen.module_daily_test_content.ui.fragment.daily_test_list.DailyTestListFragment
import com.selberen.module_daily_test_content.ui.fragment.mryy_list.MryyListFragment
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import config.AdConfigStore
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.StubServer
import storage.PreferenceStore
import java.time.LocalDate
import java.util.UUID

/** The daily-content module's screens against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DailyContentTest {
    /**
     * An empty activity to host fragments; AppCompatActivity gives it a supportFragmentManager.
     */
    class Host : AppCompatActivity()

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        StubServer.start(18080)
        val body = OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:18080/api/deviceLogin?deviceId=" + UUID.randomUUID()).build()
        ).execute().body!!.string()
        PreferenceStore.getInstance(app).putString("device_token", JSONObject(body).getString("data"))
    }

    @After
    fun reset() {
        // Both values are set through their types rather than an instance, so they outlive each
        // test and would change the tests that run later.
        AdConfigStore.minDayOffset = 0
        AdCache.wxApi = null
    }

    /**
     * Polls for up to 20 seconds, idling the main looper each round so posted callbacks run; after
     * a final idle the assert makes a timeout fail the test instead of returning quietly.
     */
    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(condition())
    }

    private fun host(fragment: Fragment): Host {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // commitNow attaches the fragment at once, so its views exist when host returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host
    }

    private fun RecyclerView.row(position: Int): View {
        // View holders exist only for positions that have been laid out, so the list is measured
        // and laid out at 720 by 1280 first; a position off the screen gives null and the !!
        // fails.
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 1280)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The resource ID the drawable was created from, used to tell the two praise icons apart.
     */
    private fun ImageView.resId() = shadowOf(drawable).createdFromResId

    @Test
    fun dailyTestListShowsTheServersTestsAndATapOpensTheTipScreen() {
        val fragment = ARouter.getInstance().build("/dtb/DailyTestListFragment").navigation() as DailyTestListFragment
        host(fragment)
        // The adapter can be null until the fragment sets it, so null counts as zero items.
        waitFor { (fragment.adapter?.itemCount ?: 0) > 0 }
        val row = fragment.databinding.recyclerView.row(0)
        assertEquals("测你的情绪健康度有多高", row.findViewById<TextView>(R.id.tv_title).text)
        // Only the suffix is checked, because the count in front of it comes from the server.
        assertTrue(row.findViewById<TextView>(R.id.tv_descr).text.endsWith("人已测过"))

        row.performClick()
        // Robolectric records started activities instead of launching them; the target is matched
        // by class name string because the test doesn't reference that class.
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.selberen.module_tqa.ui.activity.daily_test_tip.DailyTestTipActivity", started.component!!.className)
        assertEquals("qxjk", started.getStringExtra("version"))
        assertEquals("测你的情绪健康度有多高", started.getStringExtra("title"))
    }

    @Test
    fun quoteListPraisesInPlaceAndARowOpensItsDay() {
        val fragment = ARouter.getInstance().build("/dtb/MryyListFragment").navigation() as MryyListFragment
        host(fragment)
        waitFor { (fragment.adapter?.itemCount ?: 0) > 0 }
        val row = fragment.databinding.recyclerView.row(0)
        assertEquals("0", row.findViewById<TextView>(R.id.tv_pcount).text)
        assertEquals(R.mipmap.aliwx_fb_praise_icon, row.findViewById<ImageView>(R.id.iv_pcountbtn).resId())

        row.findViewById<ImageView>(R.id.iv_pcountbtn).performClick()
        // The count changes in place on the same row view once the server has replied.
        waitFor { row.findViewById<TextView>(R.id.tv_pcount).text == "1" }
        assertEquals(R.mipmap.aliwx_fb_praised_icon, row.findViewById<ImageView>(R.id.iv_pcountbtn).resId())

        row.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MryyActivity::class.java.name, started.component!!.className)
        // The first row is today's quote, so the date extra is today's date.
        assertEquals(LocalDate.now().toString(), started.getStringExtra("date"))
    }

    /**
     * Down, move and up at y 300 within 40 ms: a quick horizontal swipe from fromX to toX.
     */
    private fun fling(view: View, fromX: Float, toX: Float) {
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 300f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, toX, 300f, 0))
    }

    @Test
    fun quoteScreenStepsBetweenDaysPraisesAndShares() {
        // An offset of 2 lets the screen go back two days from today; past today the next button,
        // and past that day the prev button, leave the date unchanged.
        AdConfigStore.minDayOffset = 2
        val yesterday = LocalDate.now().minusDays(1)
        val intent = Intent(app, MryyActivity::class.java).putExtra("date", yesterday.toString())
        val activity = Robolectric.buildActivity(MryyActivity::class.java, intent).setup().get()
        val binding = activity.databinding as DtcActivityMryyBinding
        waitFor { binding.textView4.text.isNotEmpty() }
        assertEquals(yesterday.dayOfMonth.toString(), binding.textView1.text)
        val yesterdaysQuote = binding.textView4.text.toString()

        binding.ivNext.performClick()
        // Waits for both the new day number and a quote that differs from yesterday's, so the old
        // text can't satisfy the check.
        waitFor { binding.textView1.text == LocalDate.now().dayOfMonth.toString() && binding.textView4.text != yesterdaysQuote }
        // A second next at today changes nothing.
        binding.ivNext.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LocalDate.now().dayOfMonth.toString(), binding.textView1.text)

        // A swipe to the right steps back one day, to yesterday's quote.
        fling(binding.gestureLayout, 100f, 600f)
        waitFor { binding.textView4.text == yesterdaysQuote }
        binding.ivPrev.performClick()
        waitFor { binding.textView1.text == LocalDate.now().minusDays(2).dayOfMonth.toString() }
        // One step past the minDayOffset limit leaves the date where it was.
        binding.ivPrev.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LocalDate.now().minusDays(2).dayOfMonth.toString(), binding.textView1.text)


        // Sets the API object in AdCache before sharing; with it set, a tap on the dialog's
        // session button ends in the toast checked below.
        AdCache.wxApi = WXAPIFactory.createWXAPI(app, "wx-stand-in", true)
        binding.ivShare.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<OnePageShareWxImageDialog>().single()
        dialog.requireView().findViewById<View>(com.nordevex.xlylyytest.R.id.share_btn_session).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun quoteScreenWithAnUnreadableDateShowsTodayAndSteps() {
        AdConfigStore.minDayOffset = 2
        // A leading space makes the date unreadable, so the screen falls back to today, and prev
        // still steps back one day.
        val intent = Intent(app, MryyActivity::class.java).putExtra("date", " " + LocalDate.now().minusDays(1))
        val activity = Robolectric.buildActivity(MryyActivity::class.java, intent).setup().get()
        val binding = activity.databinding as DtcActivityMryyBinding
        waitFor { binding.textView4.text.isNotEmpty() }
        assertEquals(LocalDate.now().dayOfMonth.toString(), binding.textView1.text)
        binding.ivPrev.performClick()
        waitFor { binding.textView1.text == LocalDate.now().minusDays(1).dayOfMonth.toString() }
    }

    @Test
    fun launcherOpensTheQuoteAndTheTestListHasItsRows() {
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        launcher.findViewById<View>(com.nordevex.xlylyytest.R.id.dtc_btn_mryy).performClick()
        assertEquals(MryyActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        val fragment = ARouter.getInstance().build("/dtb/TestFragment").navigation() as TestFragment
        host(fragment)
        // The list has its 100 rows as soon as the fragment is attached, without waiting for the
        // server.
        assertEquals(100, fragment.mRcv.adapter!!.itemCount)
    }

    @Test
    fun freeFragmentShowsBothTabsFromTheServer() {
        val free = FreeFragment()
        host(free)
        // Both tab titles are there right after the fragment is attached, before any page fragment
        // exists.
        assertEquals("每日一测", free.tabLayout.getTabAt(0)!!.text)
        assertEquals("每日一言", free.tabLayout.getTabAt(1)!!.text)
        // The two page fragments are added later, and each then loads its own list from the
        // server.
        waitFor { free.childFragmentManager.fragments.size == 2 }
        val pages = free.childFragmentManager.fragments
        val tests = pages.filterIsInstance<DailyTestListFragment>().single()
        val quotes = pages.filterIsInstance<MryyListFragment>().single()
        waitFor { (tests.adapter?.itemCount ?: 0) > 0 && (quotes.adapter?.itemCount ?: 0) > 0 }
    }
}
