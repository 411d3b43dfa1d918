package com.selberen.library_base.compose

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.selberen.library_base.mvvm.base.BaseViewModel
import handler.ComposeStateHandler
import handler.ObserverAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.observer.NetworkObservableHelper
import java.lang.reflect.ParameterizedType

/**
 * Abstract class for activities that use the MVVM architecture with Jetpack Compose.
 *
 * @param VM The type of the ViewModel used with this activity.
 *
 * ## Lifecycle
 *
 * ```
 *                +----------------------------------+
 *                |    setupWindow()                 |
 *                +----------------------------------+
 *                                |
 *                +----------------------------------+
 *                |    observeViewModel()            |
 *                +----------------------------------+
 *                                |
 *                +----------------------------------+
 *                |    onViewModelReady()            |
 *                +----------------------------------+
 *                                |
 *                +----------------------------------+
 *                |    onInitView()                  |
 *                +----------------------------------+
 *                                |
 *                +----------------------------------+
 *                |    onPostInit()                  |
 *                +----------------------------------+
 * ```
 */
abstract class BaseComposeMvvmActivity<out VM : BaseViewModel<out NetworkObservableHelper>> : BaseComposeActivity() {

    // Late-init ViewModel, will be initialized automatically via reflection
    lateinit var viewModel: BaseViewModel<out NetworkObservableHelper>


    /**
     * Hook method for post-initialization logic.
     */
    open fun onPostInit() {

    }

    /**
     * Additional initialization logic that must happen after the ViewModel has been set up.
     * You can safely interact with the ViewModel here.
     */
    open fun onViewModelReady() {

    }


    /**
     * Hook method for view initialization.
     */
    open fun onInitView() {

    }


    /**
     * Delegates to [onPostInit].
     */
    final override fun onBindingReady() {

        onPostInit()
    }


    /**
     * Core setup: initializes window, ViewModel, and observes state changes.
     */
    final override fun setupActivity(savedInstanceState: Bundle?) {
        // setupWindow runs before viewModel is assigned, so it must not read viewModel; the
        // lateinit property would throw UninitializedPropertyAccessException.
        setupWindow(savedInstanceState)
        // The ViewModel class is the first type argument of the direct superclass. A subclass must
        // extend this class directly with a concrete type, or the ParameterizedType cast fails.
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes.
        @Suppress("UNCHECKED_CAST")
        viewModel = ViewModelProvider(
            this
        ).get((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<BaseViewModel<out NetworkObservableHelper>>)


        // Without a layout view, viewModel is still assigned, but no observers are attached and
        // neither onViewModelReady nor onInitView runs.
        if (layoutView == null) return

        observeViewModel(savedInstanceState) // Observe model state
        // isInit is set after the observers are attached, so every hook below sees it true.
        viewModel.isInit = true

        // Hooks run in this order: ViewModel ready, then view setup, then post-init (through
        // onBindingReady, once this method returns).
        onViewModelReady()
        onInitView()

    }


    /**
     * Observe ViewModel states and handle them via ComposeStateHandler.
     */
    override fun observeViewModel(savedInstanceState: Bundle?) {
        super.observeViewModel(savedInstanceState)
        // Both streams are bound to the activity lifecycle. Updates arrive only while it is at
        // least started, and the observers are removed on destroy.
        viewModel.state.observe(this, ObserverAdapter(ComposeStateHandler(this, 0), 1))
        viewModel.dialogState.observe(this, ObserverAdapter(ComposeStateHandler(this, 1), 1))
    }


    /**
     * Launches a coroutine within the lifecycle of the activity with a given lifecycle state.
     *
     * @param lifecycleState The minimum lifecycle state to execute the block.
     * @param block Suspended coroutine block to execute.
     */
    fun launchInLifecycle(lifecycleState: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
        // repeatOnLifecycle restarts block each time the state is reached again and cancels it
        // when the lifecycle drops below it. Launching from lifecycleScope ends the loop on
        // destroy.
        lifecycleScope.launch { repeatOnLifecycle(lifecycleState, block) }
    }
}
