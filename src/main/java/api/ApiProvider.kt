/*
 * The Lazy builds ApiService on the first service.value read and returns that same instance
 * afterwards; @JvmField exposes it to Java as a static field.
 */
package api

import appinit.AppContextProvider
import com.selberen.library_network.RetrofitFactory

/** The one Retrofit service of the app, made on first use. */
object ApiProvider {
    @JvmField
    val service: Lazy<ApiService> = lazy {
        RetrofitFactory.create(AppContextProvider.getContext()).create(ApiService::class.java)
    }
}
