/*
 * Both names point at the same Lazy, so either one yields a single shared ApiService.
 */
package api

/** The same service as [ApiProvider.service], under the name the daily-quote screen reads. */
object ApiServiceProvider {
    @JvmField
    val serviceLazy: Lazy<ApiService> = ApiProvider.service
}
