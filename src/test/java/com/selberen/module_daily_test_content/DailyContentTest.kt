package com.selberen.module_daily_test_content

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.selberen.module_daily_test_content.ui.fragment.daily_test_list.DailyTestListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** The daily-content module's screens against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DailyContentTest {
    class Host : AppCompatActivity()

    @Before
    fun startServer() {
        StubServer.start(18080)
    }

    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(condition())
    }

    private fun host(path: String): Pair<Host, Fragment> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = ARouter.getInstance().build(path).navigation() as Fragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host to fragment
    }

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun dailyTestListShowsTheServersTestsAndATapOpensTheTipScreen() {
        val fragment = host("/dtb/DailyTestListFragment").second as DailyTestListFragment
        waitFor { (fragment.adapter?.itemCount ?: 0) > 0 }
        val list = fragment.databinding.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 720, 1280)
        val row = list.row(0)
        assertEquals("测你的情绪健康度有多高", row.findViewById<TextView>(R.id.tv_title).text)
        assertTrue(row.findViewById<TextView>(R.id.tv_descr).text.endsWith("人已测过"))

        row.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.selberen.module_tqa.ui.activity.daily_test_tip.DailyTestTipActivity", started.component!!.className)
        assertEquals("qxjk", started.getStringExtra("version"))
        assertEquals("测你的情绪健康度有多高", started.getStringExtra("title"))
    }
}
