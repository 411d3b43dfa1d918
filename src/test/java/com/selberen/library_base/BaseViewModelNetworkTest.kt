/*
 * Runs BaseViewModel's request handling end to end against a JDK HttpServer on a free loopback
 * port, which answers /api/test with a JSON body chosen by the case query. Repo builds each
 * request through RetrofitFactory, and Vm hands the resulting Observable and a NetCallback to
 * handleApiDataObserver. Each test calls load(), which spins the Robolectric main looper until the
 * callback fires, then checks the callback, the view model's LoadState and the latest toast.
 * startServer must run first because it sets baseUrl and stores the device token that the server
 * records in tokens.
 */
package com.selberen.library_base

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.exception.ServerException
import app.exception.TokenInvalidException
import app.net.NetCallback
import app.observer.LoadState
import app.observer.NetworkObservableHelper
import com.selberen.library_base.mvvm.base.BaseViewModel
import com.selberen.library_network.RetrofitFactory
import com.selberen.library_network.bean.BaseBean
import com.sun.net.httpserver.HttpServer
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import retrofit2.http.GET
import retrofit2.http.Query
import java.net.InetSocketAddress
import storage.PreferenceStore

/** BaseViewModel's request plumbing against a local HTTP server, through the app's Retrofit. */
@RunWith(RobolectricTestRunner::class)
class BaseViewModelNetworkTest {
    /**
     * The only endpoint; its case query picks the reply body in startServer's handler.
     */
    interface Api {
        @GET("/api/test")
        fun call(@Query("case") case: String): Observable<BaseBean>
    }

    /**
     * Builds a new Retrofit client on every call from the given base URL, so each test can reach
     * its own server port.
     */
    class Repo : NetworkObservableHelper() {
        fun call(baseUrl: String, case: String): Observable<BaseBean> =
            RetrofitFactory.create(RuntimeEnvironment.getApplication(), baseUrl).create(Api::class.java).call(case)
    }

    /**
     * Hands the repository's Observable to handleApiDataObserver; all the state and toast
     * behaviour the tests check comes from that base method.
     */
    class Vm(app: Application) : BaseViewModel<Repo>(app) {
        fun load(baseUrl: String, case: String, callback: NetCallback) =
            handleApiDataObserver(repository.call(baseUrl, case), callback, true)
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer
    /**
     * The token header of every request in arrival order; a request without the header adds null,
     * so the list size also counts requests.
     */
    private val tokens = ArrayList<String?>()
    private lateinit var baseUrl: String

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which is read back into baseUrl below.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/test") { exchange ->
            tokens.add(exchange.requestHeaders.getFirst("token"))
            // Matches the whole query string, so any case other than ok, token or fraction, such
            // as case=fail, gets the code 500 body.
            val body = when (exchange.requestURI.query) {
                "case=ok" -> """{"code":200,"msg":"ok"}"""
                "case=token" -> """{"code":10000,"msg":"token过期"}"""
                "case=fraction" -> """{"code":0.5,"msg":"ok"}"""
                else -> """{"code":500,"msg":"服务器开小差了"}"""
            }.toByteArray()
            // The length counts encoded bytes, not characters, because the Chinese message takes
            // more bytes in UTF-8 than it has characters.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        baseUrl = "http://127.0.0.1:${server.address.port}"
        // Stored before any request; the first test expects exactly this value in the token
        // header.
        PreferenceStore.getInstance(app).putString("device_token", "tk-1")
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * Records whichever NetCallback method fires; load() stops polling as soon as either field is
     * set.
     */
    private class Result : NetCallback {
        var bean: BaseBean? = null
        var error: Throwable? = null
        override fun onSuccess(result: BaseBean) { bean = result }
        override fun onError(error: Throwable) { this.error = error }
    }

    private fun load(vm: Vm, url: String, case: String): Result {
        val result = Result()
        vm.load(url, case, result)
        var tries = 0
        // At most 500 rounds of 10 ms, about five seconds; idling the main looper delivers results
        // posted back to it, and on a timeout both fields stay null so the asserts fail.
        while (result.bean == null && result.error == null && tries++ < 500) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result
    }

    private fun setNetwork(internet: Boolean) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        if (internet) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Gives the active network capabilities with or without INTERNET, so that the same refused
        // connection can end in two different states.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @Test
    fun replyCodesBecomeSuccessServerErrorOrInvalidToken() {
        val vm = Vm(app)

        val ok = load(vm, baseUrl, "ok")
        assertEquals(200, ok.bean!!.code)
        assertEquals(LoadState.LOAD_SUCCESS, vm.state.value)
        // Exactly one request so far, and it carried the stored token.
        assertEquals(listOf<String?>("tk-1"), tokens)

        val failed = load(vm, baseUrl, "fail")
        // A code 500 reply reaches onError as a ServerException that carries the reply's msg, and
        // the same msg is shown as a toast.
        assertEquals("服务器开小差了", (failed.error as ServerException).serverMessage)
        assertEquals(LoadState.LOAD_ERROR, vm.state.value)
        assertEquals("服务器开小差了", ShadowToast.getTextOfLatestToast())

        // Cleared so that the null check below sees only toasts from the token case.
        ShadowToast.reset()
        val token = load(vm, baseUrl, "token")
        assertTrue(token.error is TokenInvalidException)
        assertEquals(LoadState.LOAD_ERROR, vm.state.value)
        // An invalid token also ends in LOAD_ERROR, but unlike the server error it shows no toast.
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun aFractionInAnIntegerFieldReadsAsZeroAndTheRestOfTheReplyStillReads() {
        val reply = load(Vm(app), baseUrl, "fraction")
        assertNull(reply.error)
        // The value 0.5 is read into the integer code as 0 without failing the parse.
        assertEquals(0, reply.bean!!.code)
        assertEquals("ok", reply.bean!!.msg)
    }

    @Test
    fun refusedConnectionIsNoNetworkOrConnectErrorAfterTheConnectivityCheck() {
        val vm = Vm(app)
        // With the server stopped, every load in this test is a refused connection.
        server.stop(0)

        setNetwork(internet = false)
        // The callback gets the raw ConnectException while the state records no network.
        assertTrue(load(vm, baseUrl, "ok").error is java.net.ConnectException)
        assertEquals(LoadState.LOAD_NO_NETWORK, vm.state.value)
        assertEquals(app.getString(R.string.label_error_connectivity), ShadowToast.getTextOfLatestToast())

        setNetwork(internet = true)
        // The same refusal with INTERNET present gives LOAD_CONNECT_ERROR and a different message.
        load(vm, baseUrl, "ok")
        assertEquals(LoadState.LOAD_CONNECT_ERROR, vm.state.value)
        assertEquals(app.getString(R.string.label_error_connect), ShadowToast.getTextOfLatestToast())
    }
}
