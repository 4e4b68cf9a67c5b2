/*
 * Declares Retrofit calls that fetch offers, remote config, surveys, campaigns and a user's
 * transactions. Each is a suspend GET that sends the app and user ids, plus optional targeting or
 * paging fields, as query parameters. Each returns the raw Response, so callers check the HTTP
 * status before reading the parsed body. The companion builds one Retrofit instance with a Gson
 * converter and a shared OkHttp client. It keeps the generated implementation for every later
 * getApi call.
 */
package app.norravia.api

import retrofit2.http.GET
import retrofit2.http.Query
import campaigns.Campaign
import remote.RemoteConfig
import retrofit2.Retrofit
import retrofit2.Response
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import app.offers.OfferResponse
import surveys.Survey
import app.transaction.TransactionResponse
import java.util.concurrent.TimeUnit

interface OffersApi {
    @GET("offers")
    suspend fun fetchOffers(
        @Query("appid") appId: String,
        @Query("userid") userId: String,
        @Query("subid") subId: String?,
        @Query("age") age: String?,
        @Query("gender") gender: String?,
        @Query("zoneid") zoneId: String?
    ): Response<OfferResponse>
    
    /**
     * Uses the same query keys as fetchOffers, but the optional values are typed Any?. Retrofit
     * turns each non-null value into its string form and leaves out null ones. The body is parsed
     * as RemoteConfig.
     */
    @GET("app/config")
    suspend fun fetchAppConfig(
        @Query("appid") appId: String,
        @Query("userid") userId: String,
        @Query("subid") subId: Any?,
        @Query("age") age: Any?,
        @Query("gender") gender: Any?,
        @Query("zoneid") zoneId: Any?
    ): Response<RemoteConfig>

    @GET("surveys")
    suspend fun fetchSurveys(
        @Query("appid") appId: String,
        @Query("userid") userId: String,
        @Query("subid") subId: String?,
        @Query("age") age: String?,
        @Query("gender") gender: String?,
        @Query("zoneid") zoneId: String?
    ): Response<ArrayList<Survey>>
    
    @GET("campaigns")
    suspend fun fetchCampaigns(
        @Query("appid") appId: String,
        @Query("userid") userId: String,
        @Query("subid") subId: String?,
        @Query("age") age: String?,
        @Query("gender") gender: String?,
        @Query("zoneid") zoneId: String?
    ): Response<ArrayList<Campaign>>

    /**
     * Unlike the other calls, this one sends no targeting fields. pageId and statusType are
     * required and go out as pageid and status.
     */
    @GET("user/transactions")
    suspend fun fetchTransactions(
        @Query("appid") appId: String,
        @Query("userid") userId: String,
        @Query("subid") subId: String?,
        @Query("pageid") pageId: String,
        @Query("status") statusType: String
    ): Response<TransactionResponse>

    companion object ApiFactory {
        // Read once when the companion loads. The system property app.offers.url, if set, replaces
        // the built-in default. Retrofit requires the base URL to end with a slash, and relative
        // paths such as offers are resolved against it.
        private var baseUrl = System.getProperty("app.offers.url", "https://api.norravia.com/api/")!!
        private var cachedApi: OffersApi? = null
        
        // A call fails if connecting takes over 15 seconds or if waiting for response data takes
        // over 60 seconds.
        private val httpClient: OkHttpClient = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .build()

        // Builds the implementation on the first call and returns that same instance afterwards.
        // baseUrl is read only at that first build.
        fun getApi(): OffersApi {
            if (cachedApi == null) {
                cachedApi = Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(baseUrl)
                    .client(httpClient)
                    .build()
                    .create(OffersApi::class.java)
            }
            return cachedApi!!
        }
    }
}
