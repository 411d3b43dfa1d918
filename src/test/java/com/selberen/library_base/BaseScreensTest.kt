/*
 * Minimal subclasses of the plain, Compose and pay base screens check how the bases show state
 * pages. The pages are shown either by direct calls such as showErrorState and showTimeout, or by
 * setting the view model's state LiveData. Retry buttons call back into the screen (onViewReady,
 * onRetry), and showing one state hides the others. The activity tests also cover the status bar
 * spacer, hiding the keyboard on a touch outside it, back-key handling and the pay screen's
 * loading dialog. NoRepo and StateVm here are reused by BaseMvvmScreensTest.
 */
package com.selberen.library_base

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.observer.LoadState
import app.observer.NetworkObservableHelper
import com.selberen.library_base.base.BaseActivity
import com.selberen.library_base.base.BaseFragment
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.library_base.compose.BaseComposeMvvmFragment
import com.selberen.library_base.mvvm.base.BaseViewModel
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayActivity
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayRepository
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayViewModel
import com.selberen.library_network.bean.BaseBean
import io.reactivex.Observable
import app.dialog.LoadingDialog
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The state pages of the base screens: shown on request or from the view model's LoadState, with retry. */
@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {
    /**
     * NoRepo is a repository with no calls of its own, so StateVm's state changes only when a test
     * sets it.
     */
    class NoRepo : NetworkObservableHelper()
    class StateVm(app: Application) : BaseViewModel<NoRepo>(app)

    /**
     * ready counts onViewReady runs and backKeys counts back keys; onBackKeyUp returns true to
     * claim the key.
     */
    class StatesActivity : BaseActivity() {
        var ready = 0
        override fun getLayoutId() = R.layout.base_layout_loading
        override fun needsStateWrap() = true
        override fun onViewReady() { ready++ }
        var backKeys = 0
        override fun onBackKeyUp(keyCode: Int, event: KeyEvent?): Boolean { backKeys++; return true }
    }

    /**
     * All three calls return Observable.empty, which completes without an item, so no order or
     * payment state reaches the view model.
     */
    class PayRepo : BaseComposeCommonPayRepository() {
        override fun <T : BaseBean> createPayOrderWx(payPriceId: Int, params: HashMap<String, Any>?): Observable<T> = Observable.empty()
        override fun <T : BaseBean> createPayOrderAlipay(payPriceId: Int, params: HashMap<String, Any>?): Observable<T> = Observable.empty()
        override fun <T : BaseBean> queryPayOrderState(orderId: Int): Observable<T> = Observable.empty()
    }

    /**
     * A fixed price id of 1 is enough, since no order is ever created.
     */
    class PayVm(app: Application) : BaseComposeCommonPayViewModel<PayRepo>(app) {
        override fun getPayPriceId() = 1
    }

    /**
     * Content is empty and queryOrder does nothing, so only the dialogState observer of the base
     * acts.
     */
    class PayActivity : BaseComposeCommonPayActivity<PayVm>() {
        @Composable
        override fun Content() {}
        override fun queryOrder() {}
    }

    /**
     * hooks records the order in which the Compose base calls its three hooks.
     */
    class ComposeActivity : BaseComposeMvvmActivity<StateVm>() {
        val hooks = ArrayList<String>()
        override fun needsStateWrap() = true
        @Composable
        override fun Content() {}
        override fun onViewModelReady() { hooks.add("vm") }
        override fun onInitView() { hooks.add("view") }
        override fun onPostInit() { hooks.add("post") }
    }

    /**
     * retries counts onRetry calls made by the fragment's state-view retry buttons.
     */
    class StatesFragment : BaseFragment() {
        var retries = 0
        override fun getLayoutResId() = R.layout.base_layout_loading
        override fun usesStateViews() = true
        override fun onRetry() { retries++ }
    }

    class ComposeFragment : BaseComposeMvvmFragment<StateVm>() {
        override fun usesStateViews() = true
        @Composable
        override fun Content() {}
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Fails if the page is missing or not shown, and otherwise returns the text of the view with
     * the given id.
     */
    private fun shownText(page: View?, id: Int): String {
        assertTrue(page!!.isShown)
        return page.findViewById<TextView>(id)!!.text.toString()
    }

    @Test
    fun activityStatePageRetryRerunsOnViewReady() {
        val activity = Robolectric.buildActivity(StatesActivity::class.java).setup().get()
        idle()
        assertEquals(1, activity.ready)
        // The base makes the status bar transparent and puts a spacer with a colorPrimaryDark
        // background and a nonzero height first in the layout's parent.
        assertEquals(Color.TRANSPARENT, activity.window.statusBarColor)
        val spacer = (activity.layoutView!!.parent as ViewGroup).getChildAt(0)
        assertEquals(activity.getColor(R.color.colorPrimaryDark), (spacer.background as ColorDrawable).color)
        assertTrue(spacer.height > 0)

        // Retry on the error page reruns onViewReady, so ready goes from 1 to 2.
        activity.showErrorState(RuntimeException())
        assertEquals("加载失败", shownText(activity.errorView, R.id.tv_error_msg))
        activity.errorView!!.findViewById<Button>(R.id.btn_retry)!!.performClick()
        assertEquals(2, activity.ready)

        // hideAllStates sets the connect-error page just shown to GONE.
        activity.showConnectErrorState()
        activity.hideAllStates()
        assertEquals(View.GONE, activity.connectErrorView!!.visibility)
    }

    @Test
    fun activityHidesTheKeyboardOnATouchOutsideAndHandsBackKeysToOnBackKeyUp() {
        val activity = Robolectric.buildActivity(StatesActivity::class.java).setup().get()
        val field = EditText(activity)
        (activity.layoutView as ViewGroup).addView(field, 200, 100)
        idle()
        field.requestFocus()
        shadowOf(activity).setCurrentFocus(field)
        val keyboard = activity.getSystemService(InputMethodManager::class.java)!!
        keyboard.showSoftInput(field, 0)
        val now = SystemClock.uptimeMillis()
        // A press at (100, 50) lands on the field, so the keyboard stays; a press at (600, 1000)
        // is outside it, so the base hides the keyboard.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, 50f, 0))
        assertTrue(shadowOf(keyboard).isSoftInputVisible)
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600f, 1000f, 0))
        assertFalse(shadowOf(keyboard).isSoftInputVisible)

        // The back key's key-up is passed on to onBackKeyUp.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertEquals(1, activity.backKeys)
    }

    @Test
    fun payActivityShowsTheLoadingDialogWhileDialogStateIsTrue() {
        val activity = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        // dialogState true shows a LoadingDialog; setting it false dismisses that same dialog.
        activity.viewModel.dialogState.value = true
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LoadingDialog && dialog.isShowing)
        activity.viewModel.dialogState.value = false
        assertFalse(dialog.isShowing)
    }

    @Test
    fun composeActivityShowsItsContentAndTheViewModelStateAsPages() {
        val activity = Robolectric.buildActivity(ComposeActivity::class.java).setup().get()
        idle()
        // Content is set into a ComposeView that serves as layoutView, and the hooks run in the
        // order vm, view, post.
        assertTrue((activity.layoutView as ComposeView).hasComposition)
        assertEquals(listOf("vm", "view", "post"), activity.hooks)

        val vm = activity.viewModel
        // contentView is shown while the state is LOADING and set to GONE on LOAD_SUCCESS.
        vm.state.value = LoadState.LOADING
        assertTrue(activity.contentView!!.isShown)
        vm.state.value = LoadState.LOAD_SUCCESS
        assertEquals(View.GONE, activity.contentView!!.visibility)
        // onLoadError shows errorView; switching to LOAD_NO_NETWORK shows the no-network page and
        // hides errorView, so only one state page is visible at a time.
        vm.onLoadError(RuntimeException())
        assertEquals("加载失败", shownText(activity.errorView, R.id.tv_error_msg))
        vm.state.value = LoadState.LOAD_NO_NETWORK
        assertEquals("请检查网络设置", shownText(activity.noNetworkView, R.id.tv_error_msg))
        assertEquals(View.GONE, activity.errorView!!.visibility)
    }

    /**
     * Adds the fragment to a new activity's content with commitNow, which runs at once, then idles
     * and returns the same fragment for the test.
     */
    private fun <F : Fragment> host(fragment: F): F {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    @Test
    fun fragmentStateViewsRetryCallsOnRetry() {
        val fragment = host(StatesFragment())
        // showTimeout shows the timeout page, and its retry button calls onRetry once.
        fragment.showTimeout()
        assertEquals("网络连接超时", shownText(fragment.timeoutView, R.id.textView))
        fragment.timeoutView!!.findViewById<Button>(R.id.retryButton)!!.performClick()
        assertEquals(1, fragment.retries)

        // hideStateViews hides the network error page; showLoading does the same, because showing
        // one state view hides the others.
        fragment.showNetworkError()
        fragment.hideStateViews()
        assertEquals(View.GONE, fragment.networkErrorView!!.visibility)
        fragment.showNetworkError()
        fragment.showLoading()
        assertTrue(fragment.loadingView!!.isShown)
        assertEquals(View.GONE, fragment.networkErrorView!!.visibility)
    }

    @Test
    fun composeFragmentShowsTheViewModelStateAsStateViews() {
        val fragment = host(ComposeFragment())
        // The Compose fragment's contentView is a ComposeView that already holds the composition.
        assertTrue((fragment.contentView as ComposeView).hasComposition)
        val vm = fragment.viewModel
        vm.state.value = LoadState.LOADING
        assertTrue(fragment.loadingView!!.isShown)
        // LOAD_CONNECT_ERROR shows networkErrorView with its message and sets loadingView to GONE.
        vm.state.value = LoadState.LOAD_CONNECT_ERROR
        assertEquals("网络连接失败", shownText(fragment.networkErrorView, R.id.textView))
        assertEquals(View.GONE, fragment.loadingView!!.visibility)
    }
}
