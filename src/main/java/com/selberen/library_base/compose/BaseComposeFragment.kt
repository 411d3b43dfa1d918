/*
 * Lets a BaseFragment show Compose content. createView builds a ComposeView for Content,
 * createContentView keeps it as contentView and wraps it in the state views, and onResume fires
 * onLazyLoad once.
 */
package com.selberen.library_base.compose

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.selberen.library_base.base.BaseFragment

/**
 * BaseFragment whose content is a ComposeView showing [Content]; [onLazyLoad] runs when the
 * fragment is shown (resumed) for the first time.
 */
abstract class BaseComposeFragment : BaseFragment() {
    /**
     * Lives on the fragment instance, so onLazyLoad runs once per instance even if the view is
     * rebuilt.
     */
    private var lazyLoaded = false

    /** 子类：页面内容 */
    @Composable
    abstract fun Content()

    open fun createView(): View? {
        val view = ComposeView(requireContext())
        view.setContent { Content() }
        return view
    }

    final override fun createContentView(): View? {
        // A null from createView stops here: contentView keeps its old value and nothing is
        // wrapped.
        val view = createView() ?: return null
        contentView = view
        return wrapWithStateViews(view)
    }

    override fun onResume() {
        super.onResume()
        if (!lazyLoaded) {
            lazyLoaded = true
            onLazyLoad()
        }
    }

    open fun onLazyLoad() {}
}
