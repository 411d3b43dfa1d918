/*
 * Minimal subclasses of the MVVM base activity and fragment, built on the daily test module's
 * layouts and bindings, check what the bases do around a screen. They check the view model created
 * from the first type argument, the bound layout, the order of hooks, LoadState shown as empty or
 * failed views with retry, and LoadMoreState turned into adapter notifications. StateVm and NoRepo
 * are shared from BaseScreensTest. Fragments are added to a plain AppCompatActivity's content with
 * commitNow, so they are created and attached before the next line.
 */
package com.selberen.library_base

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.observer.LoadMoreState
import app.observer.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.selberen.library_base.BaseScreensTest.StateVm
import com.selberen.library_base.mvvm.base.BaseMvvmActivity
import com.selberen.library_base.mvvm.base.BaseMvvmFragment
import com.selberen.library_base.mvvm.base.BaseRefreshLoadMoreMvvmActivity
import com.selberen.library_base.mvvm.base.BaseRefreshLoadMoreMvvmFragment
import com.selberen.library_base.mvvm.base.BaseRefreshLoadMoreViewModel
import com.selberen.module_daily_test_content.R as DtcR
import com.selberen.module_daily_test_content.databinding.DtcFragDailyTestListBinding
import com.selberen.module_daily_test_content.databinding.DtcFragMryyListBinding
import com.selberen.module_daily_test_content.ui.fragment.daily_test_list.DailyTestListFragment
import server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The MVVM bases: view model from the type argument, bound layout, hooks, LoadState as state pages, retry. */
@RunWith(RobolectricTestRunner::class)
class BaseMvvmScreensTest {
    /**
     * needsStateWrap true lets the base put its state views over the layout; hooks records the
     * order of onInitView and onViewModelReady.
     */
    class ListActivity : BaseMvvmActivity<StateVm, DtcFragMryyListBinding>() {
        val hooks = ArrayList<String>()
        override fun getLayoutId() = DtcR.layout.dtc_frag_mryy_list
        override fun needsStateWrap() = true
        override fun onInitView() { hooks.add("view") }
        override fun onViewModelReady() { hooks.add("vm") }
    }

    /**
     * loads counts initData calls: one on creation and one for each retry.
     */
    class ListFragment : BaseMvvmFragment<StateVm, DtcFragDailyTestListBinding>() {
        var loads = 0
        override fun getLayoutResId() = DtcR.layout.dtc_frag_daily_test_list
        override fun usesStateViews() = true
        override fun initData() { loads++ }
    }

    /**
     * MoreVm only fixes the repository type; loadMoreStart, loadMoreCount and loadMoreState come
     * from the base view model.
     */
    class MoreVm(app: Application) : BaseRefreshLoadMoreViewModel<BaseScreensTest.NoRepo>(app)
    class MoreActivity : BaseRefreshLoadMoreMvvmActivity<MoreVm, DtcFragMryyListBinding>() {
        override fun getLayoutId() = DtcR.layout.dtc_frag_mryy_list
    }
    class MoreFragment : BaseRefreshLoadMoreMvvmFragment<MoreVm, DtcFragDailyTestListBinding>() {
        override fun getLayoutResId() = DtcR.layout.dtc_frag_daily_test_list
    }

    /** An adapter of [size] items that records what it is told of changes. */
    class Items(val size: Int, val told: MutableList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Registering its own observer lets the test see which range notifications the base sends
         * to the adapter.
         */
        init {
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeChanged(start: Int, count: Int) { told.add("changed $start $count") }
                override fun onItemRangeInserted(start: Int, count: Int) { told.add("inserted $start $count") }
            })
        }
        override fun getItemCount() = size
        /**
         * No item is ever bound to real content, so a bare View is enough for each holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, type: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun mvvmActivityBindsRunsEachHookOnceAndShowsTheStateWithRetry() {
        val activity = Robolectric.buildActivity(ListActivity::class.java).setup().get()
        idle()
        assertTrue(activity.viewModel is StateVm)
        assertTrue(activity.databinding.recyclerView.isShown)
        // On creation, onInitView runs before onViewModelReady, and each runs once.
        assertEquals(listOf("view", "vm"), activity.hooks)

        // Setting LOAD_NO_DATA shows emptyView with the no-data message and its retry button.
        activity.viewModel.state.value = LoadState.LOAD_NO_DATA
        val empty = activity.emptyView!!
        assertTrue(empty.isShown)
        assertEquals("没有数据", empty.findViewById<TextView>(R.id.tv_error_msg).text.toString())
        empty.findViewById<Button>(R.id.btn_retry).performClick()
        // Retry reruns only onViewModelReady; onInitView is not called again.
        assertEquals(listOf("view", "vm", "vm"), activity.hooks)
        // LOAD_SUCCESS hides the empty view and shows the bound list again.
        activity.viewModel.state.value = LoadState.LOAD_SUCCESS
        assertTrue(!empty.isShown && activity.databinding.recyclerView.isShown)
    }

    @Test
    fun mvvmFragmentLoadsOnceAndRetryLoadsAgain() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        assertTrue(fragment.databinding.recyclerView.isShown)
        assertEquals(1, fragment.loads)

        // onLoadError shows loadFailedView with the failure text, and its retry button calls
        // initData a second time.
        fragment.viewModel.onLoadError(RuntimeException())
        val failed = fragment.loadFailedView!!
        assertEquals("加载失败", failed.findViewById<TextView>(R.id.textView).text.toString())
        failed.findViewById<Button>(R.id.retryButton).performClick()
        assertEquals(2, fragment.loads)
    }

    @Test
    fun dailyTestListShowsTheTestsOfTheStandInServer() {
        // This uses the real fragment and repository, so the reply arrives on another thread.
        StubServer.start(18080)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = DailyTestListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        var tries = 0
        // The loop polls for up to 500 rounds of 10 ms, about five seconds, until the view model
        // reports LOAD_SUCCESS.
        while (fragment.viewModel.state.value != LoadState.LOAD_SUCCESS && tries++ < 500) {
            Thread.sleep(10)
            idle()
        }
        // databinding is cast to the concrete binding to reach its recyclerView.
        val list = (fragment.databinding as DtcFragDailyTestListBinding).recyclerView
        assertTrue(list.isShown && list.adapter!!.itemCount > 0)
        assertTrue(!fragment.loadingView!!.isShown)
    }

    @Test
    fun loadMoreReportsTheAppendedItemsAsInserted() {
        val told = ArrayList<String>()
        val activity = Robolectric.buildActivity(MoreActivity::class.java).setup().get()
        // With start 20 and count 10, LOADMORE_SUCCESS makes the base notify the adapter set just
        // before of an insertion at 20 of 10 items.
        activity.mAdapter = Items(30, told)
        (activity.viewModel as MoreVm).run { loadMoreStart = 20; loadMoreCount = 10; loadMoreState.value = LoadMoreState.LOADMORE_SUCCESS }

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MoreFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The fragment's adapter gets start 0 and count 15; idle lets both notifications be
        // delivered before the check.
        fragment.mAdapter = Items(15, told)
        (fragment.viewModel as MoreVm).run { loadMoreStart = 0; loadMoreCount = 15; loadMoreState.value = LoadMoreState.LOADMORE_SUCCESS }
        idle()
        // Only insertions are recorded, in activity-then-fragment order, so the base reports
        // appended items as inserted, never as changed.
        assertEquals(listOf("inserted 20 10", "inserted 0 15"), told)
    }
}
