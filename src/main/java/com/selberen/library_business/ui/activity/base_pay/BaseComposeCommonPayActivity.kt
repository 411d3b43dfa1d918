/*
 * Wires the pay flow of a Compose MVVM activity. While started, three collectors run: the WeChat
 * order, the Alipay order and the paying state. The view model's orderPayStatus goes to a
 * PayResultHandler. startQueryOrder runs a short timed poll whose ticks reach another
 * PayResultHandler on the main thread.
 */
package com.selberen.library_business.ui.activity.base_pay

import ad.FunctionConsumer
import androidx.lifecycle.Lifecycle
import app.observer.NetworkObservableHelper
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.library_base.mvvm.base.BaseViewModel
import handler.ObserverAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import payflow.CreateAlipayOrderCollector
import payflow.CreateWxOrderCollector
import payflow.PayResultHandler
import payflow.PayingStateCollector
import java.util.concurrent.TimeUnit

/**
 * The base of the recharge screens (a Compose MVVM activity with the pay Loading dialog): starts
 * the pay SDK for each order the view model creates, polls the order's state and shows the result.
 */
abstract class BaseComposeCommonPayActivity<out VM : BaseViewModel<out NetworkObservableHelper>> : BaseComposeMvvmActivity<VM>() {
    /**
     * Holds the current poll so a later startQueryOrder or onDestroy can dispose of it; it is null
     * before the first poll.
     */
    var queryOrderDisposable: Disposable? = null

    /** One query of the current order's state; the subclass knows the bean that carries it. */
    abstract fun queryOrder()

    override fun onViewModelReady() {
        // Each collector gets its own launch, so one that suspends in collect does not hold back
        // the others.
        launchInLifecycle(Lifecycle.State.STARTED) {
            launch { CreateWxOrderCollector(this@BaseComposeCommonPayActivity).collect() }
            launch { CreateAlipayOrderCollector(this@BaseComposeCommonPayActivity).collect() }
            launch { PayingStateCollector(this@BaseComposeCommonPayActivity).collect() }
        }
        (viewModel as BaseComposeCommonPayViewModel<*>).orderPayStatus.observe(this, ObserverAdapter(PayResultHandler(this, 0), 3))
    }

    /** Asks for the order's state three times, two seconds apart. */
    fun startQueryOrder() {
        // Disposing first keeps one poll alive at a time, so a second call restarts the three-tick
        // count.
        queryOrderDisposable?.dispose()
        // interval emits its first tick after one period, so ticks land at about 2 s, 4 s and 6 s,
        // with none at once. take(3) then completes the poll, and observeOn delivers each tick on
        // the main thread.
        queryOrderDisposable = Observable.interval(2, TimeUnit.SECONDS).take(3)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionConsumer(PayResultHandler(this, 1), 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a poll that is still running, so no tick reaches a destroyed activity.
        queryOrderDisposable?.dispose()
    }
}
