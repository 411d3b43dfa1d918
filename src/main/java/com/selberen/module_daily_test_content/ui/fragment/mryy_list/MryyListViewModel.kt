/*
 * Loads quotes into mryyList with the fixed arguments 1 and 20. It also sends praises that report
 * back through the caller's function.
 */
package com.selberen.module_daily_test_content.ui.fragment.mryy_list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.net.NetCallback
import app.transcode.BitmapTranscoder
import com.selberen.library_base.mvvm.base.BaseViewModel
import com.selberen.library_business.bean.tools.MryyBean
import com.selberen.library_network.bean.BaseBean
import com.selberen.module_daily_test_content.bean.MryyListBean

/**
 * The daily quotes of the 每日一言 tab, newest first.
 */
class MryyListViewModel(app: Application) : BaseViewModel<MryyListRepository>(app) {
    val mryyList = MutableLiveData<List<MryyBean.DataBean>>()

    fun loadMryyList() {
        handleApiDataObserver(repository.getMryyList(1, 20), object : NetCallback {
            override fun onSuccess(result: BaseBean) {
                // data starts as an empty list, so a reply without entries shows an empty list.
                mryyList.value = (result as MryyListBean).data
            }

            override fun onError(error: Throwable) {
            }
        }, true)
    }

    /** onSuccess runs once the server has counted the praise. */
    fun praiseMryy(id: Int, onSuccess: () -> Unit) {
        // The list entries are not changed here, so any update to the shown count is left to
        // onSuccess.
        handleApiDataObserver(repository.praiseMryy(id), BitmapTranscoder(onSuccess, 1))
    }
}
