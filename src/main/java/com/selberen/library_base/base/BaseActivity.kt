/*
 * Sets up a screen base that makes the status bar transparent and inflates the subclass layout
 * from getLayoutId(). When hasPlainLayout() is false it puts a colored status-bar spacer above
 * that layout; when needsStateWrap() is true it lays a FrameLayout over the layout with six lazily
 * inflated ViewStub state pages. The call order is onCreate, then initContent, then setupWindow,
 * then onContentViewSet. The show*State methods only act after wrapWithStates has created the
 * stubs, and their retry buttons call onViewReady again. It also hides the keyboard when a touch
 * lands outside the focused EditText, and scales the density for AutoSize with 360dp as the base.
 */
package com.selberen.library_base.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.selberen.library_base.R
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayActivity

import app.dialog.LoadingDialog

import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.internal.CustomAdapt

import util.ScreenUtils

/**
 * BaseActivity 基类
 * 统一处理屏幕适配、沉浸式状态栏、状态页面和 Loading 框
 */
abstract class BaseActivity : AppCompatActivity(), CustomAdapt {

    /** 内容状态变量 */
    @JvmField
    var contentStub: ViewStub? = null

    /**
     * Each *View field stays null until its matching show method inflates the stub. That null
     * check is what keeps inflation to a single time, because a ViewStub cannot be inflated again
     * once it has replaced itself in its parent.
     */
    @JvmField
    var contentView: View? = null

    /** 错误状态变量 */
    @JvmField
    var errorStub: ViewStub? = null

    @JvmField
    var errorView: View? = null

    /** 空数据状态变量 */
    @JvmField
    var emptyStub: ViewStub? = null

    @JvmField
    var emptyView: View? = null

    /** 请求超时状态变量 */
    @JvmField
    var timeoutStub: ViewStub? = null

    @JvmField
    var timeoutView: View? = null

    /**
     * Like the other stubs, this is only assigned inside wrapWithStates, so it stays null when
     * wrapping is skipped, and then showNoNetworkState does nothing.
     */
    @JvmField
    var noNetworkStub: ViewStub? = null

    @JvmField
    var noNetworkView: View? = null

    @JvmField
    var connectErrorStub: ViewStub? = null

    @JvmField
    var connectErrorView: View? = null

    /** Loading框变量 */
    @JvmField
    var loadingDialog: LoadingDialog? = null

    /**
     * Holds the view inflated from getLayoutId(). onViewReady is posted to it, and it becomes the
     * bottom layer under the state pages.
     */
    @JvmField
    var layoutView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the window and theme are ready before the window flags and
        // the content view are applied.
        initContent(savedInstanceState)
    }

    /** 内容显示：先配置窗口与布局，再初始化 Loading 框 */
    open fun initContent(savedInstanceState: Bundle?) {
        // The layout must be set before onContentViewSet; until onContentViewSet creates
        // loadingDialog, showLoading is a no-op.
        setupWindow(savedInstanceState)
        onContentViewSet(savedInstanceState)
    }

    open fun setupWindow(savedInstanceState: Bundle?) {
        //设置状态栏：透明状态栏，内容延伸到状态栏下方
        val window = window
        // Clearing FULLSCREEN keeps the status bar shown. LAYOUT_FULLSCREEN lets the content draw
        // underneath it, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for statusBarColor to
        // take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val decorView = window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        //Android 6.0以上修改状态栏字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // LIGHT_STATUS_BAR gives dark status-bar icons on API 23+; the two lines after it set
            // the same flag and color again.
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
        // Any failure while inflating or setting the content is printed and swallowed, so the
        // activity is left with no content view. If a subclass does not override getLayoutId, it
        // passes 0, which inflate cannot resolve, and the exception ends up here.
        try {
            val inflater = LayoutInflater.from(this)
            layoutView = inflater.inflate(getLayoutId(), null)
            // The posted block runs later on the main thread, after this method and setContentView
            // have returned, so onViewReady can touch the attached view tree.
            layoutView?.post {
                onViewReady()
            }
            //Root布局组装
            if (!hasPlainLayout()) {
                // Because content extends under the status bar, this vertical column adds a spacer
                // whose height equals the status bar height. The spacer is colored
                // colorPrimaryDark, and the layout fills the rest below it.
                val llContent = LinearLayout(this)
                llContent.orientation = LinearLayout.VERTICAL
                val statusBarView = View(this)
                statusBarView.setBackgroundColor(
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        @Suppress("DEPRECATION")
                        resources.getColor(R.color.colorPrimaryDark)
                    } else {
                        ContextCompat.getColor(this, R.color.colorPrimaryDark)
                    }
                )
                llContent.addView(
                    statusBarView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getStatusBarHeight(this)
                )
                llContent.addView(
                    layoutView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setContentView(wrapWithStates(llContent))//root view
            } else {
                // A plain layout gets no spacer, so it draws under the transparent status bar.
                // layoutView is non-null here because inflate either returned a view or threw into
                // the catch.
                setContentView(wrapWithStates(layoutView!!))//root view
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    open fun onContentViewSet(savedInstanceState: Bundle?) {
        // 支付页面初始化 Loading 框
        if (this is BaseComposeCommonPayActivity<*>) {
            // Only pay activities get a LoadingDialog here; other subclasses must assign
            // loadingDialog themselves, or showLoading does nothing.
            loadingDialog = LoadingDialog(this)
        }
    }

    /** 当需要创建独特布局时候
     * 该回调将子类布局为原始布局，无需添加系统默认布局
     */
    open fun hasPlainLayout(): Boolean {
        // By default only BaseComposeCommonPayActivity subclasses skip the status-bar spacer;
        // subclasses can override this.
        return this is BaseComposeCommonPayActivity<*>
    }

    /** 是否需要包装 状态页 */
    open fun needsStateWrap(): Boolean {
        // By default only BaseComposeCommonPayActivity subclasses get the state overlay.
        return this is BaseComposeCommonPayActivity<*>
    }

    /** 子类：布局id */
    open fun getLayoutId(): Int {
        // Subclasses must return a real layout resource; 0 makes inflation in setupWindow fail.
        return 0
    }

    /** 子类：显示完成 */
    open fun onViewReady() {}

    /** 包装布局，加入各状态页的 ViewStub */
    fun wrapWithStates(root: View): View {
        // When wrapping is skipped, root is returned unchanged and every stub field stays null.
        if (!needsStateWrap()) return root

        // 新建 FrameLayout，用作“状态叠加层”
        val keyFrameLayout = FrameLayout(this)
        keyFrameLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        // A single LayoutParams object is shared by all six stubs, and by the views they inflate.
        // Setting topMargin through any of them therefore changes it for all of them.
        val stubParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        stubParams.topMargin = 0
        contentStub = ViewStub(this).apply {
            layoutResource = R.layout.app_common_state_content
            layoutParams = stubParams
        }
        errorStub = ViewStub(this).apply {
            layoutResource = R.layout.app_common_state_error
            layoutParams = stubParams
        }
        emptyStub = ViewStub(this).apply {
            layoutResource = R.layout.app_common_state_empty
            layoutParams = stubParams
        }
        timeoutStub = ViewStub(this).apply {
            layoutResource = R.layout.app_common_state_timeout
            layoutParams = stubParams
        }
        noNetworkStub = ViewStub(this).apply {
            layoutResource = R.layout.app_common_state_no_network
            layoutParams = stubParams
        }
        connectErrorStub = ViewStub(this).apply {
            layoutResource = R.layout.app_common_state_connect_error
            layoutParams = stubParams
        }
        // Add order sets the z-order: root is at the bottom and each stub sits above it. An
        // inflated state view takes its stub's index, so it covers root.
        keyFrameLayout.addView(root)
        keyFrameLayout.addView(this.contentStub)
        keyFrameLayout.addView(this.errorStub)
        keyFrameLayout.addView(this.emptyStub)
        keyFrameLayout.addView(this.timeoutStub)
        keyFrameLayout.addView(this.noNetworkStub)
        keyFrameLayout.addView(this.connectErrorStub)

        return keyFrameLayout
    }

    /**
     * On the first call this inflates the empty page, sets its message and calls the hook. Later
     * calls just make it visible again. Either way every other state view is hidden, and the retry
     * button is bound.
     */
    fun showEmptyState() {
        emptyStub?.let { stub ->
            (stub.layoutParams as FrameLayout.LayoutParams).topMargin = 0
            if (emptyView == null) {
                // 首次显示，inflate ViewStub
                emptyView = stub.inflate()
                // The message and the onLoadNoDataInflate hook run only on the first inflation, so
                // a subclass can customise the page once in the hook.
                emptyView!!.findViewById<TextView>(R.id.tv_error_msg)
                    .setText("没有数据")
                onLoadNoDataInflate(emptyView!!)
            } else {
                emptyView?.visibility = View.VISIBLE
            }
            // The background is reapplied on every call, so the page is opaque and hides root
            // beneath it.
            emptyView?.setBackgroundColor(getStateBackgroundColor())
            // 隐藏其他状态View
            contentView?.visibility = View.GONE
            timeoutView?.visibility = View.GONE
            noNetworkView?.visibility = View.GONE
            errorView?.visibility = View.GONE
            connectErrorView?.visibility = View.GONE

            // Called on every show; setOnClickListener replaces the earlier listener, so the
            // button never gets duplicate handlers.
            bindRetryListener(emptyView!!)
        }
    }

    open fun onLoadNoDataInflate(view: View) {}

    fun getStateBackgroundColor(): Int {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            @Suppress("DEPRECATION")
            resources.getColor(R.color.colorPrimaryDark)
        } else {
            ContextCompat.getColor(this, R.color.colorPrimaryDark)
        }
    }

    /**
     * Subclasses override this to handle the back key's key-up; the default keeps the normal
     * behavior.
     */
    open fun onBackKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    /**
     * This is final, so back-key handling can only be changed through onBackKeyUp.
     */
    final override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // 拦截返回键，让子类可以处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return onBackKeyUp(keyCode, event)
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Shows the content page in the same way as the other states, but with no message text, no
     * inflate hook and no retry button.
     */
    fun showContentState() {
        contentStub?.let { stub ->
            (stub.layoutParams as FrameLayout.LayoutParams).topMargin = 0
            if (contentView == null) {
                // 首次显示，inflate ViewStub
                contentView = stub.inflate()
            } else {
                contentView?.visibility = View.VISIBLE
            }
            contentView?.setBackgroundColor(getStateBackgroundColor())
            // 隐藏其他状态View
            errorView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
            timeoutView?.visibility = View.GONE
            noNetworkView?.visibility = View.GONE
            connectErrorView?.visibility = View.GONE
        }
    }

    fun showTimeoutState() {
        timeoutStub?.let { stub ->
            (stub.layoutParams as FrameLayout.LayoutParams).topMargin = 0
            if (timeoutView == null) {
                // 首次显示，inflate ViewStub
                timeoutView = stub.inflate()
                timeoutView!!.findViewById<TextView>(R.id.tv_error_msg)
                    .setText("网络连接超时")
                onLoadTimeoutInflate(timeoutView!!)
            } else {
                timeoutView?.visibility = View.VISIBLE
            }
            timeoutView?.setBackgroundColor(getStateBackgroundColor())
            // 隐藏其他状态View
            contentView?.visibility = View.GONE
            errorView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
            noNetworkView?.visibility = View.GONE
            connectErrorView?.visibility = View.GONE

            bindRetryListener(timeoutView!!)
        }
    }

    open fun onLoadTimeoutInflate(view: View) {}

    fun showNoNetworkState() {
        noNetworkStub?.let { stub ->
            (stub.layoutParams as FrameLayout.LayoutParams).topMargin = 0
            if (noNetworkView == null) {
                // 首次显示，inflate ViewStub
                noNetworkView = stub.inflate()
                noNetworkView!!.findViewById<TextView>(R.id.tv_error_msg)
                    .setText("请检查网络设置")
                onLoadNoNetworkInflate(noNetworkView!!)
            } else {
                noNetworkView?.visibility = View.VISIBLE
            }
            noNetworkView?.setBackgroundColor(getStateBackgroundColor())
            // 隐藏其他状态View
            contentView?.visibility = View.GONE
            errorView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
            timeoutView?.visibility = View.GONE
            connectErrorView?.visibility = View.GONE

            bindRetryListener(noNetworkView!!)
        }
    }

    open fun onLoadNoNetworkInflate(view: View) {}

    /**
     * Behaves like showEmptyState, using the error layout and its "加载失败" text.
     */
    fun showErrorState(e: Throwable?) {
        errorStub?.let { stub ->
            (stub.layoutParams as FrameLayout.LayoutParams).topMargin = 0
            if (errorView == null) {
                // 首次显示，inflate ViewStub
                errorView = stub.inflate()
                errorView!!.findViewById<TextView>(R.id.tv_error_msg)
                    .setText("加载失败")
                onLoadErrorInflate(errorView!!)
            } else {
                errorView?.visibility = View.VISIBLE
            }
            errorView?.setBackgroundColor(getStateBackgroundColor())
            // 隐藏其他状态View
            contentView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
            timeoutView?.visibility = View.GONE
            noNetworkView?.visibility = View.GONE
            connectErrorView?.visibility = View.GONE

            bindRetryListener(errorView!!)
        }
    }

    open fun onLoadErrorInflate(view: View) {}

    /**
     * Behaves like the other error pages; the method that shows it also hides noNetworkView and
     * errorView.
     */
    fun showConnectErrorState() {
        connectErrorStub?.let { stub ->
            (stub.layoutParams as FrameLayout.LayoutParams).topMargin = 0
            if (connectErrorView == null) {
                // 首次显示，inflate ViewStub
                connectErrorView = stub.inflate()
                connectErrorView!!.findViewById<TextView>(R.id.tv_error_msg)
                    .setText("网络连接失败")
                onLoadConnectErrorInflate(connectErrorView!!)
            } else {
                connectErrorView?.visibility = View.VISIBLE
            }
            connectErrorView?.setBackgroundColor(getStateBackgroundColor())
            // 隐藏其他状态View
            contentView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
            timeoutView?.visibility = View.GONE
            errorView?.visibility = View.GONE
            noNetworkView?.visibility = View.GONE

            bindRetryListener(connectErrorView!!)
        }
    }

    open fun onLoadConnectErrorInflate(view: View) {}

    /** 显示 Loading 框
     * @param cancelable 为 false 时不可取消，点击外部也不关闭
     */
    fun showLoading(cancelable: Boolean) {
        // Does nothing when loadingDialog is null. With cancelable = false, neither Back nor a
        // touch outside the dialog closes it.
        loadingDialog?.apply {
            setCancelable(cancelable)
            setCanceledOnTouchOutside(cancelable)
            show()
        }
    }

    /** 隐藏状态View（内容、错误、空、超时、无网络、连接失败） */
    fun hideAllStates() {
        contentView?.visibility = View.GONE
        errorView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        timeoutView?.visibility = View.GONE
        noNetworkView?.visibility = View.GONE
        connectErrorView?.visibility = View.GONE
    }

    /**
     * 事件拦截
     * 触屏点在输入框外时关闭键盘
     */
    final override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked. The event is always passed on to super afterwards, so the
        // view that was tapped still receives it.
        if (ev == null) return super.dispatchTouchEvent(ev)
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (currentFocus != null) {
                if (currentFocus is EditText) {
                    val view: EditText = currentFocus as EditText
                    val location = intArrayOf(0, 0)
                    view.getLocationInWindow(location)
                    val left: Int = location[0]
                    val top: Int = location[1]
                    val bottom: Int = top + view.height
                    val right: Int = left + view.width
                    // The edges count as outside. For example, an EditText at (100, 400) that is
                    // 200×50 counts as inside only for 100 < x < 300 and 400 < y < 450; a tap at x
                    // = 300 hides the keyboard.
                    val isInside: Boolean = ev.x > left && ev.x < right
                            && ev.y > top && ev.y < bottom
                    if (!isInside) {   //触屏点不在EditText输入框内
                        val manager = view.context
                            .getSystemService(Context.INPUT_METHOD_SERVICE)
                                as InputMethodManager
                        manager.hideSoftInputFromWindow(
                            view.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS
                        )
                        // Clearing focus means the next ACTION_DOWN no longer finds this EditText
                        // as currentFocus.
                        view.clearFocus()
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 屏幕适配方案
     * 以宽度为基准适配
     */
    final override fun isBaseOnWidth(): Boolean {
        // AutoSize scales density from the screen width. For example, on a 1080px-wide screen with
        // 360dp, the density becomes 3.
        return true
    }

    /**
     * 360dp is the design size used as the base; onConfigurationChanged uses the same value.
     */
    final override fun getSizeInDp(): Float {
        return 360f
    }

    /** 横竖屏切换时重新设置 AutoSize 的屏幕尺寸与适配基准 */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The screen size is refreshed first, because after a rotation the width and height are
        // swapped and the conversion below reads them.
        AutoSizeConfig.getInstance().screenWidth = this.resources.displayMetrics.widthPixels
        AutoSizeConfig.getInstance().screenHeight = ScreenUtils.getScreenHeight(this)
        // In landscape the global AutoSizeConfig switches to a height base, so 360dp maps to the
        // shorter side. For example, a 1080px height gives density 3, the same as in portrait.
        // This activity's own isBaseOnWidth still returns true.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AutoSizeConfig.getInstance().isBaseOnWidth = false
            AutoSize.autoConvertDensityBaseOnHeight(this, 360f)
        } else {
            AutoSizeConfig.getInstance().isBaseOnWidth = true
            AutoSize.autoConvertDensityBaseOnWidth(this, 360f)
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // 状态页按钮点击：绑定重试按钮点击事件
    /////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 绑定重试按钮点击事件
     */
    fun bindRetryListener(errorView: View) {
        // Uses the safe call because findViewById gives null if the state layout has no btn_retry,
        // in which case nothing is bound.
        val btnRetry = errorView.findViewById<Button>(R.id.btn_retry)
        btnRetry?.setOnClickListener {
            // Retry runs onViewReady again, so subclasses that load data there must allow it to
            // run more than once.
            onViewReady()
        }
    }

}
