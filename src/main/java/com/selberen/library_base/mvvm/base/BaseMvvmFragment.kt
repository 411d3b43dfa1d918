package com.selberen.library_base.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.selberen.library_base.base.BaseFragment
import handler.ObserverAdapter
import app.observer.FragmentStateObserver
import app.observer.NetworkObservableHelper
import java.lang.reflect.ParameterizedType

/**
 * BaseMvvmFragment serves as a foundational class for implementing the MVVM architecture
 * in a Fragment. It provides convenient hooks and patterns for initializing MVVM components
 * such as DataBinding and ViewModel, and abstracts common Fragment behaviors.
 *
 * This abstract class is designed to simplify and unify Fragment implementation
 * by reducing boilerplate and enabling consistent state handling.
 *
 * @param VM The type of [ViewModel] used in the Fragment.
 * @param DB The type of [ViewDataBinding] that is bound to the layout.
 * ## Lifecycle
 *
 * ```
 *                +----------------------------------+
 *                |    createContentView()           |
 *                +----------------------------------+
 *                                |
 *                +----------------------------------+
 *                |    onViewCreated()               |
 *                +----------------------------------+
 *                                |
 *                +----------------------------------+
 *                |    onViewReady()                 |
 *                +----------------------------------+
 *                                |
 *                +----------------------------------+
 *                |    initView()                    |
 *                +----------------------------------+
 *                                |
 *                +----------------------------------+
 *                |    initData()                    |
 *                +----------------------------------+
 * ```
 */
abstract class BaseMvvmFragment<out VM : BaseViewModel<out NetworkObservableHelper>, DB : ViewDataBinding> : BaseFragment() {


    // Late-initialized ViewModel
    lateinit var viewModel: BaseViewModel<out NetworkObservableHelper>
    /**
     * Assigned in createContentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var databinding: DB


    /**
     * Hook method for custom UI initialization.
     */
    open fun initView() {
        // Can be overridden in child classes
    }


    /**
     * Initializes the content view by inflating the layout and using DataBinding.
     *
     * @return The root view of the Fragment.
     */
    final override fun createContentView(): View? {

        // viewModel must be assigned here because onViewCreated reads it right after this method
        // returns.
        @Suppress("UNCHECKED_CAST")
        viewModel = ViewModelProvider(this).get((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<BaseViewModel<out NetworkObservableHelper>>)
        // Inflated with a null parent, so layout_ attributes on the layout's root are not applied.
        val view = LayoutInflater.from(requireContext()).inflate(getLayoutResId(), null)
        // Create data binding instance if the layout is available
        view?.let {
            // contentView is set first because the bind call below reads it.
            contentView = it
            // The posted call runs on a later main-thread pass, never before the binding on the
            // next line exists.
            it.post { onVisibilityChanged(it.isShown) }
            // bind returns null for a layout without data binding, and !! then throws.
            databinding = DataBindingUtil.bind(contentView!!)!!
        }

        // The wrapper returned here becomes the fragment root. The view passed to onViewCreated is
        // this wrapper, while contentView is the inflated layout.
        return wrapWithStateViews(view!!)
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
        // Observe UI and dialog state changes
        viewModel.state.observe(viewLifecycleOwner, ObserverAdapter(FragmentStateObserver(this, 0), 8))
        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed. Each
        // new view gets one fresh pair, which receives the latest value again.
        viewModel.dialogState.observe(viewLifecycleOwner, ObserverAdapter(FragmentStateObserver(this, 1), 8))
        // Notify view is ready and initialize ViewModel state
        onViewReady(savedInstanceState)
        // Set after onViewReady. A retained ViewModel may already have it true from a previous
        // view.
        viewModel.isInit = true

        // Additional UI initialization
        initView()

        // Start data loading
        initData()
    }

    /**
     * Reloads data via [initData].
     */
    final override fun onRetry() {

        // Retry reruns initData, so overrides must tolerate being called again.
        initData() // Load data when needed
    }


    /**
     * Used for initializing data-related logic such as fetching network data or setting up adapters.
     * Should be overridden in subclasses based on the data-needs of the screen.
     * */
    open fun initData() {
        // Can be overridden in child classes
    }

}
