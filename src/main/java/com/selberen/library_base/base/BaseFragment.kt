/*
 * Gives fragments a content view inflated from getLayoutResId() and, for fragments where
 * usesStateViews() is true, a FrameLayout that stacks six ViewStubs over that content for loading,
 * failure, empty, timeout, network-settings and network-error states. onCreateView calls
 * createContentView, which calls wrapWithStateViews; only after that do the stub fields hold
 * values. Each show method inflates its stub on first use, reuses the cached view afterwards, and
 * hides the other state views. It also reports to the AutoSize library that screens adapt by width
 * against a 360 dp design.
 */
package com.selberen.library_base.base

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.selberen.library_base.R
import com.selberen.module_daily_test_content.ui.fragment.daily_test_list.DailyTestListFragment
import me.jessyan.autosize.internal.CustomAdapt

abstract class BaseFragment : Fragment(), CustomAdapt {
    var loadingStub: ViewStub? = null
    var loadingView: View? = null
    var loadFailedStub: ViewStub? = null
    var loadFailedView: View? = null
    var emptyStub: ViewStub? = null
    var emptyView: View? = null
    var timeoutStub: ViewStub? = null
    var timeoutView: View? = null
    var networkSettingsStub: ViewStub? = null
    var networkSettingsView: View? = null
    var networkErrorStub: ViewStub? = null
    var networkErrorView: View? = null

    @JvmField
    var contentView: View? = null
    /**
     * Subclasses that keep the default createContentView must return a real layout id here,
     * because createContentView inflates this id unchecked.
     */
    open fun getLayoutResId(): Int = 0

    @Suppress("DEPRECATION")
    fun getBackgroundColor(): Int {
        val context = requireContext()
        // Below API 23 the deprecated Resources.getColor is used; from API 23 on, ContextCompat
        // resolves the colour with the context's theme.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            context.resources.getColor(R.color.base_color_background)
        } else {
            ContextCompat.getColor(context, R.color.base_color_background)
        }
    }

    // Stacks the content view with lazily inflated state layouts on top of it.
    fun wrapWithStateViews(view: View): View {
        // When this returns early the stub fields stay null, so every show method returns at once
        // and hideStateViews has nothing to hide.
        if (!usesStateViews()) {
            return view
        }
        val root = FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // This one LayoutParams object is shared by all six stubs, so setting topMargin in any
        // show method changes it for every stub.
        val matchParent = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            topMargin = 0
        }

        fun makeStub(layout: Int): ViewStub {
            return ViewStub(requireContext()).apply {
                setLayoutResource(layout)
                layoutParams = matchParent
            }
        }

        loadingStub = makeStub(R.layout.base_layout_loading)
        loadFailedStub = makeStub(R.layout.base_layout_missing)
        emptyStub = makeStub(R.layout.base_layout_empty)
        timeoutStub = makeStub(R.layout.base_layout_timeout)
        networkSettingsStub = makeStub(R.layout.base_layout_network_settings)
        networkErrorStub = makeStub(R.layout.base_layout_net_error)

        // FrameLayout draws later children above earlier ones, so the content sits at the bottom
        // and the network-error layout would be topmost if several were visible.
        root.addView(view)
        root.addView(loadingStub)
        root.addView(loadFailedStub)
        root.addView(emptyStub)
        root.addView(timeoutStub)
        root.addView(networkSettingsStub)
        root.addView(networkErrorStub)
        return root
    }

    open fun usesStateViews(): Boolean {
        // By default only DailyTestListFragment and its subclasses get state views; other
        // fragments must override this to opt in.
        return this is DailyTestListFragment
    }

    open fun onViewReady(savedInstanceState: Bundle?) {
        // no-op
    }

    open fun onRetry() {
        // no-op
    }

    fun onVisibilityChanged(isVisible: Boolean) {
        // no-op
    }

    fun showLoading() {
        // A null stub means the view was never wrapped, so the call does nothing.
        val stub = loadingStub ?: return
        (stub.layoutParams as FrameLayout.LayoutParams).topMargin = 0
        // A ViewStub can be inflated only once. The first call inflates it and caches the result,
        // and later calls only make the cached view visible again. For example, showLoading then
        // hideStateViews then showLoading inflates once.
        loadingView = loadingView?.apply {
            visibility = VISIBLE
        } ?: stub.inflate()
        loadingView?.setBackgroundColor(getBackgroundColor())
        loadFailedView?.visibility = GONE
        emptyView?.visibility = GONE
        timeoutView?.visibility = GONE
        networkSettingsView?.visibility = GONE
        networkErrorView?.visibility = GONE
    }

    fun showLoadError(throwable: Throwable) {
        val stub = loadFailedStub ?: return
        (stub.layoutParams as FrameLayout.LayoutParams).topMargin = 0
        // The fixed message is set only on first inflation; reuse keeps the text already there.
        loadFailedView = loadFailedView?.apply {
            visibility = VISIBLE
        } ?: stub.inflate().also { inflated ->
            inflated.findViewById<TextView>(R.id.textView).text = "加载失败"
        }
        loadFailedView?.setBackgroundColor(getBackgroundColor())
        loadingView?.visibility = GONE
        emptyView?.visibility = GONE
        timeoutView?.visibility = GONE
        networkSettingsView?.visibility = GONE
        networkErrorView?.visibility = GONE
        // loadFailedView was just reused or inflated above, so the non-null assertion holds here.
        // Binding again on each call replaces the earlier listener rather than adding another.
        bindRetryButton(loadFailedView!!)
    }

    fun showNetworkError() {
        val stub = networkErrorStub ?: return
        (stub.layoutParams as FrameLayout.LayoutParams).topMargin = 0
        networkErrorView = networkErrorView?.apply {
            visibility = VISIBLE
        } ?: stub.inflate().also { inflated ->
            inflated.findViewById<TextView>(R.id.textView).text = "网络连接失败"
        }
        networkErrorView?.setBackgroundColor(getBackgroundColor())
        loadingView?.visibility = GONE
        emptyView?.visibility = GONE
        timeoutView?.visibility = GONE
        loadFailedView?.visibility = GONE
        networkSettingsView?.visibility = GONE
        bindRetryButton(networkErrorView!!)
    }

    fun showTimeout() {
        val stub = timeoutStub ?: return
        (stub.layoutParams as FrameLayout.LayoutParams).topMargin = 0
        timeoutView = timeoutView?.apply {
            visibility = VISIBLE
        } ?: stub.inflate().also { inflated ->
            inflated.findViewById<TextView>(R.id.textView).text = "网络连接超时"
        }
        timeoutView?.setBackgroundColor(getBackgroundColor())
        loadingView?.visibility = GONE
        emptyView?.visibility = GONE
        networkSettingsView?.visibility = GONE
        loadFailedView?.visibility = GONE
        networkErrorView?.visibility = GONE
        bindRetryButton(timeoutView!!)
    }

    fun showNetworkSettingsHint() {
        val stub = networkSettingsStub ?: return
        (stub.layoutParams as FrameLayout.LayoutParams).topMargin = 0
        networkSettingsView = networkSettingsView?.apply {
            visibility = VISIBLE
        } ?: stub.inflate().also { inflated ->
            inflated.findViewById<TextView>(R.id.textView).text = "请检查网络设置"
        }
        networkSettingsView?.setBackgroundColor(getBackgroundColor())
        loadingView?.visibility = GONE
        emptyView?.visibility = GONE
        timeoutView?.visibility = GONE
        loadFailedView?.visibility = GONE
        networkErrorView?.visibility = GONE
        bindRetryButton(networkSettingsView!!)
    }

    fun showEmptyState() {
        val stub = emptyStub ?: return
        (stub.layoutParams as FrameLayout.LayoutParams).topMargin = 0
        emptyView = emptyView?.apply {
            visibility = VISIBLE
        } ?: stub.inflate().also { inflated ->
            inflated.findViewById<TextView>(R.id.textView).text = "没有数据"
        }
        emptyView?.setBackgroundColor(getBackgroundColor())
        loadingView?.visibility = GONE
        timeoutView?.visibility = GONE
        networkSettingsView?.visibility = GONE
        loadFailedView?.visibility = GONE
        networkErrorView?.visibility = GONE
        // The empty layout also gets a retry binding; it takes effect only if that layout has a
        // retryButton.
        bindRetryButton(emptyView!!)
    }

    fun hideStateViews() {
        loadingView?.visibility = GONE
        loadFailedView?.visibility = GONE
        emptyView?.visibility = GONE
        timeoutView?.visibility = GONE
        networkSettingsView?.visibility = GONE
        networkErrorView?.visibility = GONE
    }

    fun bindRetryButton(view: View) {
        // The safe call skips layouts that have no retryButton. Clicking routes to onRetry, which
        // subclasses override to reload.
        view.findViewById<Button>(R.id.retryButton)?.setOnClickListener { onRetry() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When createContentView returns null, the fragment falls back to Fragment's default,
        // which yields no view.
        return createContentView() ?: super.onCreateView(inflater, container, savedInstanceState)
    }
    open fun createContentView(): View? {
        val layoutResId = getLayoutResId()
        // With a null parent, the inflated root gets no layout params from XML. wrapWithStateViews
        // then adds it to the FrameLayout with default params.
        val view: View? = LayoutInflater.from(requireContext()).inflate(layoutResId, null)
        if (view != null) {
            // contentView keeps the unwrapped layout even when the fragment's view is the
            // FrameLayout wrapper.
            contentView = view
            // Posting defers the isShown check until the view has been attached and the queued
            // task runs.
            view.post { onVisibilityChanged(view.isShown) }
            return wrapWithStateViews(view)
        }
        return null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewReady runs after the base setup, so subclasses can rely on the stubs and
        // contentView already being set.
        onViewReady(savedInstanceState)
    }
    override fun isBaseOnWidth(): Boolean = true

    /**
     * Together with isBaseOnWidth, this makes AutoSize treat the screen width as 360 dp, so a 360
     * dp wide design fills the width.
     */
    override fun getSizeInDp(): Float = 360.0f
}
