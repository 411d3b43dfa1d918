/*
 * Fetches the quote for the day in curCalendar and keeps its praise flag and count in LiveData for
 * the screen. addCalendar moves the day but does not fetch, so callers follow it with getMryy.
 * praiseMryy works on the quote last loaded.
 */
package com.selberen.module_daily_test_content.ui.activity.mryy

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.net.NetCallback
import com.selberen.library_base.mvvm.base.BaseViewModel
import com.selberen.library_business.bean.tools.MryyBean
import com.selberen.library_network.bean.BaseBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The daily quote of the day in curCalendar (today at first), its praise state and count.
 */
class MryyViewModel(app: Application) : BaseViewModel<MryyRepository>(app) {
    val isPraiseMryy = MutableLiveData(false)
    val mryyPraiseCount = MutableLiveData(0)
    val curCalendar = MutableLiveData<Calendar>(Calendar.getInstance())
    val mryyBean = MutableLiveData<MryyBean>()

    fun getMryy() {
        // yyyy-MM-dd pads the month and day to two digits, with months counted from 1.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(curCalendar.value!!.time)
        handleApiDataObserver(repository.getMryy(day), object : NetCallback {
            override fun onSuccess(result: BaseBean) {
                val bean = result as MryyBean
                mryyBean.value = bean
                // A reply without data resets the flag to false and the count to 0.
                isPraiseMryy.value = bean.data?.isPraise ?: false
                mryyPraiseCount.value = bean.data?.praiseNum ?: 0
            }

            override fun onError(error: Throwable) {
            }
        }, true)
    }

    fun addCalendar(days: Int) {
        // Cloned so that the Calendar observers already hold is not changed under them. add rolls
        // across months, so -1 on the 1st gives the last day of the month before.
        val calendar = curCalendar.value!!.clone() as Calendar
        calendar.add(Calendar.DAY_OF_MONTH, days)
        curCalendar.value = calendar
    }

    fun praiseMryy() {
        // If nothing is loaded yet, no request is sent.
        val data = mryyBean.value?.data ?: return
        handleApiDataObserver(repository.praiseMryy(data.id), object : NetCallback {
            override fun onSuccess(result: BaseBean) {
                // The DataBean inside mryyBean is changed in place, so the bean and both LiveData
                // agree; for example, a praiseNum of 7 becomes 8.
                data.isPraise = true
                data.praiseNum += 1
                isPraiseMryy.value = true
                mryyPraiseCount.value = data.praiseNum
            }

            override fun onError(error: Throwable) {
            }
        })
    }
}
