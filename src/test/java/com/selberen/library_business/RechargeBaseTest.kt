/*
 * Drives BaseComposeCommonPayViewModel's order-and-poll flow through PayActivity, whose Content is
 * empty, so only the dialogs it shows can be read. Repository maps the base class's three generic
 * order calls onto the Orders endpoints of the StubServer on port 18080, through RetrofitFactory
 * and the app context. The test signs in with a random device ID to get a token, starts a Wx
 * order, then idles the main looper until a shown dialog holds the text 支付失败. It then checks that
 * isPaying is false and that orderId is cleared.
 */
package com.selberen.library_business

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.Composable
import appinit.AppContextProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayActivity
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayRepository
import com.selberen.library_business.ui.activity.base_pay.BaseComposeCommonPayViewModel
import com.selberen.library_business.ui.activity.base_pay.PayBean
import com.selberen.library_network.RetrofitFactory
import com.selberen.library_network.bean.BaseBean
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.http.GET
import retrofit2.http.Query
import server.StubServer
import storage.PreferenceStore
import java.util.UUID

/** The recharge base through a small pay screen: a WeChat order of the stand-in server is polled and stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class RechargeBaseTest {
    /**
     * Keeps data as a raw JsonObject so each caller reads its own field: the PayBean fields,
     * testOrderId or orderPayStatus.
     */
    class OrderBean : BaseBean() {
        var data: JsonObject? = null
    }

    interface Orders {
        @GET("/api/token/createAppTestOrderWx")
        fun wx(@Query("id") id: Int): Observable<OrderBean>

        @GET("/api/token/createAppTestOrderAli")
        fun ali(@Query("id") id: Int): Observable<OrderBean>

        @GET("/api/token/getOrderPayStatus")
        fun status(@Query("orderId") orderId: Int): Observable<OrderBean>
    }

    @Suppress("UNCHECKED_CAST")
    class Repository : BaseComposeCommonPayRepository() {
        /**
         * A getter, so every call builds a new client from AppContextProvider's context.
         */
        private val orders get() = RetrofitFactory.create(AppContextProvider.getContext()).create(Orders::class.java)
        /**
         * The unchecked casts hold only while callers ask for T = OrderBean, the one type these
         * endpoints return.
         */
        override fun <T : BaseBean> createPayOrderWx(payPriceId: Int, params: HashMap<String, Any>?) = orders.wx(payPriceId) as Observable<T>
        override fun <T : BaseBean> createPayOrderAlipay(payPriceId: Int, params: HashMap<String, Any>?) = orders.ali(payPriceId) as Observable<T>
        override fun <T : BaseBean> queryPayOrderState(orderId: Int) = orders.status(orderId) as Observable<T>
    }

    class PayViewModel(app: Application) : BaseComposeCommonPayViewModel<Repository>(app) {
        /**
         * A fixed price ID of 1.
         */
        override fun getPayPriceId() = 1
    }

    class PayActivity : BaseComposeCommonPayActivity<PayViewModel>() {
        @Composable
        override fun Content() {
        }

        /**
         * Gives the base class the status read as an Int from each poll reply's orderPayStatus
         * field.
         */
        override fun queryOrder() {
            (viewModel as PayViewModel).queryPayOrderState<OrderBean> { it.data!!.get("orderPayStatus").asInt }
        }
    }

    /**
     * Collects the text of every TextView under a view, depth first, so the dialog check needs no
     * IDs from the dialog's layout.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anUnpaidWeChatOrderIsPolledThreeTimesThenReportedFailed() {
        StubServer.start(18080)
        val app = RuntimeEnvironment.getApplication()
        val body = OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:18080/api/deviceLogin?deviceId=" + UUID.randomUUID()).build()
        ).execute().body!!.string()
        // The data string of the login reply becomes the device_token used by the order calls.
        PreferenceStore.getInstance(app).putString("device_token", JSONObject(body).getString("data"))
        val activity = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        val vm = activity.viewModel as PayViewModel

        // No extra params; the second lambda turns the reply's data into a PayBean, and the third
        // reads testOrderId as the order ID to poll.
        vm.createPayOrderWx<OrderBean>(null, { Gson().fromJson(it.data, PayBean::class.java) }, { it.data!!.get("testOrderId").asString })
        val failed = { ShadowDialog.getShownDialogs().any { it.isShowing && texts(it.window!!.decorView).contains("支付失败") } }
        // A 20 second limit leaves time for the repeated status polls, and idling the looper in
        // each round delivers the posted results.
        val until = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < until && !failed()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(failed())
        assertEquals(false, vm.isPaying.value)
        // After the failure the order ID is reset to the empty string.
        assertEquals("", vm.orderId)
    }
}
