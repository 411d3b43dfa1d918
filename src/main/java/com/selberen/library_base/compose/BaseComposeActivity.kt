/*
 * Makes a BaseActivity render Compose content: the fixed layout holds a ComposeView, and
 * setupWindow puts Content into it. Start-up runs in a set order: initContent, then setupActivity,
 * setupWindow, observeViewModel, onContentViewSet, and last onBindingReady.
 */
package com.selberen.library_base.compose

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.selberen.library_base.R
import com.selberen.library_base.base.BaseActivity

/**
 * BaseActivity whose layout is a ComposeView showing [Content], under the status-bar spacer and
 * inside the state pages like any other layout.
 */
abstract class BaseComposeActivity : BaseActivity() {

    /** 子类：页面内容 */
    @Composable
    abstract fun Content()

    final override fun getLayoutId(): Int {
        return R.layout.base_compose_view
    }

    override fun setupWindow(savedInstanceState: Bundle?) {
        // Content is set only after super.setupWindow; if layoutView is not a ComposeView, the
        // safe cast skips setContent and Content is never shown.
        super.setupWindow(savedInstanceState)
        (layoutView as? ComposeView)?.setContent { Content() }
    }

    final override fun initContent(savedInstanceState: Bundle?) {
        setupActivity(savedInstanceState)
        onBindingReady()
    }

    /** 窗口与布局，再观察数据 */
    open fun setupActivity(savedInstanceState: Bundle?) {
        // An override must call super, or the window setup and onContentViewSet never run.
        setupWindow(savedInstanceState)
        observeViewModel(savedInstanceState)
    }

    /** 观察数据；基类在此初始化支付页的 Loading 框 */
    open fun observeViewModel(savedInstanceState: Bundle?) {
        onContentViewSet(savedInstanceState)
    }

    /** 内容已设置 */
    open fun onBindingReady() {}
}
