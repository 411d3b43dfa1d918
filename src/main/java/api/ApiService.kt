/*
 * Declares the Retrofit endpoints for the daily-test, daily-quote and personality-test screens.
 * Each returns an RxJava Observable that emits the parsed reply and sends its request only when
 * subscribed. The base address and converters come from RetrofitFactory through ApiProvider.
 */
package api

import com.selberen.library_business.bean.test.DailyTestBean
import com.selberen.library_business.bean.test.TestRecordBean
import com.selberen.library_business.bean.tools.MryyBean
import com.selberen.library_business.bean.user.UserCustomDataListBean
import com.selberen.library_business.bean.user.UserInfoBean
import com.selberen.library_network.bean.BaseBean
import com.selberen.module_daily_test_content.bean.MryyListBean
import com.selberen.module_tqa.bean.CheckMbtiExchangeBean
import com.selberen.module_tqa.bean.DailyTestResultBean
import com.selberen.module_tqa.bean.TestQuestionNetBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The backend calls of the daily-test and daily-quote modules (Retrofit). */
interface ApiService {
    @GET("/api/getEverydayTest")
    fun getDailyTestList(): Observable<DailyTestBean>

    @GET("/api/getMryy")
    fun fetchMryy(@Query("day") day: String): Observable<MryyBean>

    /**
     * praise and praiseMryy call the same path with the same id query, so either one sends the
     * same request.
     */
    @GET("/api/token/praiseMryy")
    fun praise(@Query("id") id: Int): Observable<BaseBean>

    /**
     * size sets how many items one page of the list holds, and page picks which page is returned.
     */
    @GET("/api/getMryyList")
    fun getMryyList(@Query("page") page: Int, @Query("size") size: Int): Observable<MryyListBean>

    @GET("/api/token/praiseMryy")
    fun praiseMryy(@Query("id") id: Int): Observable<BaseBean>

    @GET("/api/token/getUserCustomData")
    fun getUserCustomData2(): Observable<UserCustomDataListBean>

    /**
     * FormUrlEncoded sends the three values as a form body of id, topicRecord and version, not as
     * query parameters.
     */
    @FormUrlEncoded
    @POST("/api/token/updateTestRecord")
    fun updateTestRecord(
        @Field("id") recordId: Int,
        @Field("topicRecord") record: String,
        @Field("version") version: String
    ): Observable<BaseBean>

    /**
     * The argument goes out under the key id, so the Kotlin name testSpendId never appears in the
     * request.
     */
    @GET("/api/token/exchangeMbtiTest")
    fun exchangeMbtiTest(@Query("id") testSpendId: Int): Observable<BaseBean>

    @GET("/api/token/checkMbtiExchange")
    fun checkMbtiExchange(): Observable<CheckMbtiExchangeBean>

    /**
     * The 28 and 93 lists and the version-based list all return TestQuestionNetBean, so their
     * replies share one shape.
     */
    @GET("/api/token/getMbtiTestQuestionList28")
    fun getMbtiTestQuestionList28(): Observable<TestQuestionNetBean>

    @GET("/api/token/getMbtiTestQuestionList93")
    fun getMbtiTestQuestionList93(): Observable<TestQuestionNetBean>

    @GET("/api/token/getZytzTestQuestionList")
    fun getZytzTestQuestionList(): Observable<TestQuestionNetBean>

    /**
     * version selects which test's questions, results or record are fetched; updateTestRecord
     * sends a version field too.
     */
    @GET("/api/token/getTestQuestionByVersion")
    fun getTestQuestionByVersion(@Query("version") version: String): Observable<TestQuestionNetBean>

    @GET("/api/token/getDailyTestResultByVersion")
    fun getDailyTestResultByVersion(@Query("version") version: String): Observable<DailyTestResultBean>

    @GET("/api/token/getTestRecord")
    fun getTestRecord(@Query("version") version: String): Observable<TestRecordBean>

    @GET("/api/token/getUserInfoByToken")
    fun getUserInfo(): Observable<UserInfoBean>
}
