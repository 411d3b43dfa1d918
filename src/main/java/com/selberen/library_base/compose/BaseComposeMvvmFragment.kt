package com.selberen.library_base.compose

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.selberen.library_base.mvvm.base.BaseViewModel
import handler.ComposeFragmentStateHandler
import handler.ObserverAdapter
import app.observer.NetworkObservableHelper
import java.lang.reflect.ParameterizedType

/**
 * Base Fragment class integrating Jetpack Compose UI and MVVM architecture.
 *
 * This class extends [BaseComposeFragment] and automatically manages a late-initialized [ViewModel]
 * instance. It also handles lifecycle-aware state observation and UI initialization for Compose-based UI.
 *
 * @param VM the type of [ViewModel] used in the Fragment.
 *
 * ## Lifecycle
 *
 * ```
 *                +----------------------------------+
 *                |    onCreate()                    |
 *                +----------------+-----------------+
 *                                |
 *                +----------------------------------+
 *                |    onViewCreated()               |
 *                +----------------------------------+
 *                                |
 *                +----------------------------------+
 *                |    onLazyLoad()                  |
 *                +----------------------------------+
 * ```
 */
abstract class BaseComposeMvvmFragment<out VM : BaseViewModel<out NetworkObservableHelper>> : BaseComposeFragment() {

    /**
     * The associated ViewModel instance.
     *
     * It is initialized via reflection from the generic type parameter [VM].
     */
    lateinit var viewModel: BaseViewModel<out NetworkObservableHelper>

    /**
     * Creates the content view by initializing the ViewModel via reflection.
     */
    final override fun createView(): View? {
        // Reflectively instantiate ViewModel based on generic type argument
        @Suppress("UNCHECKED_CAST")
        viewModel = ViewModelProvider(this).get(
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<BaseViewModel<out NetworkObservableHelper>>
        )
        // viewModel is assigned before the superclass builds the view, so it is set when
        // onViewCreated reads it. The lookup uses the first type argument of the direct
        // superclass, scoped to this fragment.
        return super.createView()
    }

    /**
     * Handles Fragment creation. Subclasses can override for additional setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Can be extended for creation-time logic
    }

    /**
     * Called after the view is created. Triggers UI readiness and state observation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observe UI state changes
        viewModel.state.observe(viewLifecycleOwner, ObserverAdapter(ComposeFragmentStateHandler(this, 0), 2))

        // Notify view is ready and initialize ViewModel state
        onViewReady(savedInstanceState)
        // Set after onViewReady. The ViewModel outlives a recreated view, so the flag may already
        // be true from an earlier view.
        viewModel.isInit = true

        // Start data loading
        initData()
    }


    /**
     * Called when content is loaded on demand.
     *
     * Triggers [initData] to load necessary data.
     */
    final override fun onLazyLoad() {

        // initData also runs at the end of onViewCreated, so it can run more than once per view;
        // overrides must allow repeated calls.
        initData() // Load data when needed
    }


    /**
     * Placeholder for additional UI setup logic. Override in subclasses if needed.
     */
    open fun initData() {

    }


}
