/*
 * Base ViewModel for network-backed screens: it builds its repository by reflection and maps the
 * outcome of each RxJava request onto LiveData. The repository class is read from the first type
 * argument of the subclass's generic superclass. So a subclass must extend this class directly
 * with a concrete type that has a public no-argument constructor, or construction throws. Requests
 * go through ResponseObserver, which is given this ViewModel and the caller's flags. The onHandle
 * methods turn an outcome into an onSetState call, which by default forwards to an onLoad method
 * that writes state. Subclasses can override at either layer.
 */
package com.selberen.library_base.mvvm.base

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.selberen.library_base.R
import com.selberen.library_network.bean.BaseBean
import com.selberen.library_network.bean.BaseListDataBean
import appinit.AppContextProvider
import exception.LoadFailureException
import exception.NoNetworkException
import app.exception.ServerException
import retrofit2.HttpException as ApiHttpException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.net.NetCallback
import app.net.ResultCallback
import app.observer.ApiErrorListener
import app.observer.LoadState
import app.observer.NetworkObservableHelper
import app.observer.ResponseObserver
import util.toast
import java.lang.reflect.ParameterizedType
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * ### Overview
 * Base class for all ViewModels in the application. Provides:
 * - A generic repository injection
 * - Standardized error and success handling
 * - State management (e.g., loading, success, error)
 * - Observation of network operations
 *
 * @param application the application instance
 * **/
abstract class BaseViewModel<RP : NetworkObservableHelper>(application: Application) : AndroidViewModel(application) {

    // Repository instance is injected via reflection using generic type argument
    @Suppress("UNCHECKED_CAST")
    var repository: RP =
        ((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<RP>).getConstructor().newInstance()

    // Indicates if the ViewModel has been initialized
    var isInit = false

    // LiveData to track the load state (loading, success, error, etc.)
    val state: MutableLiveData<LoadState> = MutableLiveData<LoadState>()

    // Stores the latest error if any
    var error: Throwable? = null

    // API error listener; always reads as null and ignores assignments
    var apiErrorListener: ApiErrorListener?
        get() = null
        set(value) {
        }

    // Used to trigger dialog state
    val dialogState = MutableLiveData<Boolean>()

    /**
     * Handles observable network calls that return `BaseBean<T>`
     */
    open fun <T : BaseBean> handleApiDataObserver(
        observable: Observable<T>,
        iResult: NetCallback,
        updateState: Boolean = false,
        showToast: Boolean = true,
        showDialog: Boolean = true
    ) {
        // Upstream work runs on the IO scheduler and results arrive on the main thread, so the
        // state and dialogState writes reached from ResponseObserver use setValue on the thread
        // LiveData requires. The last argument is 0 here and 1 in handleDataObserver.
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseObserver(this, updateState, showToast, iResult, showDialog, 0))
    }


    /**
     * Handles generic observable (non-BaseBean) responses
     */
    open fun <T> handleDataObserver(
        observable: Observable<T>,
        iResult: ResultCallback,
        updateState: Boolean = false,
        showToast: Boolean = true,
        showDialog: Boolean = true
    ) {
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseObserver(this, updateState, showToast, iResult, showDialog, 1))
    }


    /**
     * Called on error during an observable call
     */
    open fun onHandleError(
        e: Throwable,
        updateState: Boolean,
        showToast: Boolean
    ) {

        // The first matching type wins, so the order of these branches decides which state and
        // toast an exception gets.
        when (e) {
            is NoNetworkException -> {
                // updateState and showToast are checked separately, so a caller can update the
                // state without a toast, or show a toast without a state change.
                if (updateState) onSetStateNoNetwork()
                if (showToast) AppContextProvider.getContext().getString(R.string.label_error_connectivity).toast()
            }

            is ConnectException, is UnknownHostException -> {
                // A failed connect or unresolved host is split by the device's connectivity: with
                // internet it becomes a connect error, otherwise a no-network state.
                val manager =
                    AppContextProvider.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Whether an active network provides internet access
                val networkAvailable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and later, a null active network or missing capabilities counts as
                    // no internet.
                    manager.getNetworkCapabilities(manager.activeNetwork)
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
                } else {
                    // Older devices use NetworkInfo.isConnected, and no active network also counts
                    // as no internet.
                    manager.activeNetworkInfo?.isConnected ?: false
                }
                if (networkAvailable) {
                    if (updateState) {
                        onSetStateConnectError()
                    }
                    if (showToast) {
                        AppContextProvider.getContext().getString(R.string.label_error_connect).toast()
                    }
                    e.printStackTrace()
                } else {
                    if (updateState) onSetStateNoNetwork()
                    if (showToast) AppContextProvider.getContext().getString(R.string.label_error_connectivity).toast()

                }
                // The early return skips the shared printStackTrace below, so the trace is printed
                // once in the connected case and never in the disconnected case.
                return
            }

            is SocketTimeoutException -> {
                // Uses the same connectivity check: a timeout while internet is available gives
                // LOAD_TIMEOUT, otherwise it is reported as no network.
                val manager =
                    AppContextProvider.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Whether an active network provides internet access
                val networkAvailable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    manager.getNetworkCapabilities(manager.activeNetwork)
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
                } else {
                    manager.activeNetworkInfo?.isConnected ?: false
                }
                if (networkAvailable) {
                    if (updateState) {
                        onSetStateTimeout()
                    }
                    if (showToast) AppContextProvider.getContext().getString(R.string.label_error_connection_timeout).toast()
                    e.printStackTrace()
                } else {
                    if (updateState) onSetStateNoNetwork()
                    if (showToast) AppContextProvider.getContext().getString(R.string.label_error_connectivity).toast()

                }
                return
            }

            is LoadFailureException -> if (updateState) onSetStateError(e)
            is ServerException -> {
                if (updateState) onSetStateError(e)
                // Only a non-empty server message is shown; an empty one updates the state without
                // a toast.
                if (showToast && e.serverMessage.isNotEmpty()) e.serverMessage.toast()
            }

            is ApiHttpException -> {
                if (updateState) onSetStateError(e)
                // Toasts the exception message as it is, and only when it is non-null.
                if (showToast && e.message != null) e.message!!.toast()
            }

            else -> {
                // Any other throwable can set LOAD_ERROR but never shows a toast, whatever
                // showToast says.
                if (updateState) onSetStateError(e)
            }
        }
        // Reached by every branch except the two that return early.
        e.printStackTrace()
    }

    /**
     * Called when a subscription is set up
     */
    open fun onHandleSubscribe(updateState: Boolean, showDialog: Boolean) {
        // Both flags must be true to publish LOADING. With showDialog false the state keeps its
        // previous value. dialogState is not touched here.
        if (updateState && showDialog) {
            onSetStateStateSubscribe()
        }
    }

    /**
     * Handles a successful response with result data
     */
    open fun onHandleSuccess(data: Any, updateState: Boolean) {
        // For example, a BaseListDataBean whose data is empty gives LOAD_NO_DATA, a List of three
        // items gives LOAD_SUCCESS, and any other non-null object gives LOAD_SUCCESS. With
        // updateState false, nothing changes.
        if (updateState) {
            when (data) {
                is BaseListDataBean<*> -> if (data.data.isEmpty()) onSetStateNoData() else onSetStateSuccess()
                is List<*> -> if (data.isEmpty()) onSetStateNoData() else onSetStateSuccess()
                else -> onSetStateSuccess()
            }
        }
    }


    // --- Abstract-like state management methods (override where needed) ---
    open fun onSetStateConnectError() = onLoadConnectError()
    open fun onSetStateTimeout() = onLoadTimeOut()
    open fun onSetStateNoData() = onLoadNoData()
    open fun onSetStateError(e: Throwable) = onLoadError(e)
    open fun onSetStateNoNetwork() = onLoadNoNetwork()
    open fun onSetStateStateSubscribe() = onLoading()
    open fun onSetStateSuccess() = onLoadSuccess()
    /**
     * Only writes true or false to dialogState. Showing the dialog is left to whatever observes
     * it.
     */
    open fun onShowLoadingDialog() {
        dialogState.value = true
    }
    open fun onHideLoadingDialog() {
        dialogState.value = false
    }

    // --- Low-level load state management methods ---
    open fun onLoadConnectError() {
        // These writes use setValue, so they must run on the main thread. Calling them from a
        // background thread throws.
        state.value = LoadState.LOAD_CONNECT_ERROR
    }

    open fun onLoadTimeOut() {
        state.value = LoadState.LOAD_TIMEOUT
    }

    open fun onLoadNoData() {
        state.value = LoadState.LOAD_NO_DATA
    }

    open fun onLoadError(e: Throwable) {
        // error is stored before state changes, so an observer that reacts to LOAD_ERROR reads the
        // new throwable rather than the previous one.
        error = e
        state.value = LoadState.LOAD_ERROR
    }

    open fun onLoadNoNetwork() {
        state.value = LoadState.LOAD_NO_NETWORK
    }

    open fun onLoading() {
        state.value = LoadState.LOADING
    }

    open fun onLoadSuccess() {
        state.value = LoadState.LOAD_SUCCESS
    }

}
