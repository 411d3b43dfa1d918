package com.selberen.library_base.mvvm.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.selberen.library_base.base.BaseActivity
import handler.ObserverAdapter
import app.observer.ActivityStateObserver
import app.observer.NetworkObservableHelper
import java.lang.reflect.ParameterizedType

/**
 * Base class for activities using the MVVM (Model-View-ViewModel) architecture.
 * Automatically binds the ViewModel and DataBinding, handles lifecycle, and sets up reactive UI observers.
 *
 * @param VM The type of [BaseViewModel] associated with this Activity.
 * @param DB The type of [ViewDataBinding] used to interact with the layout.
 *
 * ## Lifecycle
 *
 * ```
 *                +----------------------------------+
 *                |    setupWindow()                 |
 *                +----------------------------------+
 *                                |
 *                +----------------------------------+
 *                |    onContentViewSet()            |
 *                +----------------------------------+
 *                                |
 *                +----------------------------------+
 *                |    onInitView()                  |
 *                +----------------------------------+
 *                                |
 *                +----------------------------------+
 *                |    onViewModelReady()            |
 *                +----------------------------------+
 * ```
 */
abstract class BaseMvvmActivity<out VM : BaseViewModel<out NetworkObservableHelper>, DB : ViewDataBinding> : BaseActivity() {
    // Late-init ViewModel, will be initialized automatically via reflection
    lateinit var viewModel: BaseViewModel<out NetworkObservableHelper>

    // Late-init DataBinding, initialized on layout ready
    lateinit var databinding: DB


    /**
     * Called when the ViewModel is ready, can be overridden in subclass
     * to perform additional initialization that needs the ViewModel.
     */
    open fun onViewModelReady() {

    }


    /**
     * Delegates to [onViewModelReady].
     */
    final override fun onViewReady() {
        // onViewReady is final; subclasses put that logic in onViewModelReady.
        onViewModelReady()
    }


    /**
     * Hook method for custom UI initialization.
     */
    open fun onInitView() {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * Initializes the window, ViewModel, data binding, and observers.
     */
    final override fun initContent(savedInstanceState: Bundle?) {
        // setupWindow runs before viewModel is assigned and must not read it.
        setupWindow(savedInstanceState) // Apply window-related setup, defined in superclass
        // The ViewModel class is the first type argument of the direct superclass; DB plays no
        // part in the lookup.
        @Suppress("UNCHECKED_CAST")
        viewModel = ViewModelProvider(
            this
        ).get((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<BaseViewModel<out NetworkObservableHelper>>)

        // Create data binding instance if the layout is available
        layoutView?.let { view ->
            databinding = DataBindingUtil.bind(view)!!
            // Reached only when a layout view exists and bind returned a binding. The layout must
            // be a data binding layout, or the !! above throws. Without a layout view, databinding
            // stays uninitialized and no observer or hook is set up.
            onContentViewSet(savedInstanceState)
            // isInit is true before onInitView and onViewModelReady run. onViewModelReady runs
            // from the onViewReady that setupWindow posted, once the layout is attached.
            viewModel.isInit = true

            onInitView()
        }

    }


    /**
     * Observes ViewModel's state changes and binds the ActivityStateObserver.
     */
    override fun onContentViewSet(savedInstanceState: Bundle?) {
        super.onContentViewSet(savedInstanceState)
        // The observer is tied to the activity lifecycle, so it stops receiving at destroy without
        // manual removal.
        viewModel.state.observe(this, ObserverAdapter(ActivityStateObserver(this, 1), 7))
        viewModel.dialogState.observe(this, ObserverAdapter(ActivityStateObserver(this, 0), 7))
    }
}
