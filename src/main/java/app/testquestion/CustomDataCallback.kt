/*
 * Network callback that reads one user setting from a custom data list. It then asks the view
 * model to check the test exchange, and ForwardingCallback with tag 0 merges both results before
 * calling callback.
 */
package app.testquestion

import app.net.NetCallback
import com.selberen.library_business.bean.user.UserCustomDataListBean
import com.selberen.library_network.bean.BaseBean
import com.selberen.module_tqa.ui.activity.test_question.TestQuestionViewModel
import kotlin.jvm.internal.Ref

class CustomDataCallback(
    val viewModel: TestQuestionViewModel,
    val callback: (Boolean) -> Unit
) : NetCallback {
    
    /**
     * Errors are swallowed, so callback is never called when the request fails.
     */
    override fun onError(e: Throwable) {
    }
    
    override fun onSuccess(bean: BaseBean) {
        // The cast throws ClassCastException if a different bean type arrives.
        val listBean = bean as UserCustomDataListBean
        // The flag starts false, so a missing type 10006 entry or a failed parse leaves it false.
        val isChecked = Ref.BooleanRef()
        // 取第一条类型为 10006 的配置
        for (element in listBean.data) {
            if (element.type == 10006) {
                try {
                    // toBoolean gives true only for "true" in any letter case. Any other string
                    // gives false.
                    isChecked.element = element.conf.toBoolean()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                break
            }
        }
        viewModel.checkTestExchange(ForwardingCallback(0, isChecked, callback))
    }
}
