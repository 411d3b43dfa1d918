package com.selberen.library_business.ui.activity.base_pay

import app.observer.NetworkObservableHelper
import com.selberen.library_base.compose.BaseComposeMvvmActivity
import com.selberen.library_base.mvvm.base.BaseViewModel

/** The base of the recharge screens (a Compose MVVM activity with the pay Loading dialog). */
abstract class BaseComposeCommonPayActivity<out VM : BaseViewModel<out NetworkObservableHelper>> : BaseComposeMvvmActivity<VM>()
