/*
 * Declares the Retrofit contract for the app's backend and builds a client for it. The companion's
 * create() assembles an OkHttpClient with an error interceptor and a session-token interceptor,
 * passes the builder through StartupHelper, and hands it to Retrofit with Gson conversion and the
 * base URL. Every endpoint is a suspend function returning Response<T>, so Retrofit does not throw
 * on non-2xx codes and callers must check the status themselves. Paths with a leading slash
 * resolve from the host root, the others relative to the base URL's path.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import com.ixritec.common.network.models.auth.AuthResponse
import com.ixritec.common.network.models.base.BaseResponse
import com.ixritec.common.network.models.blackmarket.BlackmarketAttemptRequest
import com.ixritec.common.network.models.blackmarket.BlackmarketCommonResponse
import com.ixritec.common.network.models.cashback.CashbackCommonResponse
import com.ixritec.common.network.models.chest.ChestAttemptResponse
import com.ixritec.common.network.models.chest.ChestSettingsResponseDto
import com.ixritec.common.network.models.cybersport.CybersportStartUsingRequest
import com.ixritec.common.network.models.cybersport.CybersportStreamersResponse
import com.ixritec.common.network.models.cybersport.CybersportUserResponse
import com.ixritec.common.network.models.games.GameDoubleRewardRequest
import com.ixritec.common.network.models.games.GameExtraLevelsRequest
import com.ixritec.common.network.models.games.GameSessionCancelRequest
import com.ixritec.common.network.models.games.GameSessionFinishRequest
import com.ixritec.common.network.models.games.GameSessionFinishResponse
import com.ixritec.common.network.models.games.GameSessionStartRequest
import com.ixritec.common.network.models.games.GameSessionStartResponse
import com.ixritec.common.network.models.games.GamesSettingsResponse
import com.ixritec.common.network.models.games.GamesTopResponse
import com.ixritec.common.network.models.main.AppConfigResponse
import com.ixritec.common.network.models.main.MainDeviceInfoSignUpRequest
import com.ixritec.common.network.models.main.MainUserResponse
import com.ixritec.common.network.models.others.BonusCodeUseResponse
import com.ixritec.common.network.models.others.EventsListResponse
import com.ixritec.common.network.models.main.OfferDto
import com.ixritec.common.network.models.promo.PromoDirectLinkResponse
import com.ixritec.common.network.models.promo.PromoTrackResponse
import com.ixritec.common.network.models.tips.TipItemsResponse
import com.ixritec.common.network.models.withdrawal.WithdrawalCodeResponse
import com.ixritec.common.network.models.withdrawal.WithdrawalCreateRequest
import com.ixritec.common.network.models.withdrawal.WithdrawalListResponse

import interceptors.ErrorResponseInterceptor
import interceptors.TokenInterceptor

import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.OkHttpClient

import prefs.PrefKeys

import retrofit2.Response
import retrofit2.Retrofit

import app.withdrawal.text.StartupHelper

interface ApiService {

    companion object {
        /** The backend's base URL; the system property "app.api.url" points it elsewhere (a loopback server). */
        val baseUrl: String get() = System.getProperty("app.api.url", "https://api.service.example/")

        /**
         * Each call builds a fresh OkHttpClient and Retrofit instance, and baseUrl is read at that
         * moment, so changing the system property later affects only clients created afterwards.
         */
        fun create(): ApiService {
            val startup = StartupHelper

            // withOverrides runs on what withDefaults returns, so the override step comes after
            // the defaults. OkHttp runs application interceptors in the order added, so
            // ErrorResponseInterceptor wraps TokenInterceptor and sees each response after it. The
            // session id is supplied as a lambda rather than read here, so create() does not fix
            // the id that is current at build time.
            val client = startup.withOverrides(
                startup.withDefaults(
                    OkHttpClient.Builder()
                        .addInterceptor(ErrorResponseInterceptor())
                        .addInterceptor(TokenInterceptor { PrefKeys.activeSessionId.string })
                )
            ).build()

            val retrofit = Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build()

            // Returns a dynamic proxy, and each annotated method below becomes an HTTP call when
            // invoked.
            return retrofit.create(ApiService::class.java)
        }
    }

    /**
     * Both tokens go in the query string, and since the parameters are non-null they are always
     * sent.
     */
    @GET("roblox/authorize")
    suspend fun authorize(
        @Query("fcm_token") fcmToken: String,
        @Query("id_token") idToken: String
    ): Response<AuthResponse>

    /**
     * Gson serializes the request object as the JSON body. A null referrer drops that query
     * parameter, and each entry of headers is added as a request header.
     */
    @POST("roblox/signup")
    suspend fun signUp(
        @Body request: MainDeviceInfoSignUpRequest,
        @Query("referrer") referrer: String?,
        @HeaderMap headers: Map<String, String>
    ): Response<MainUserResponse>

    /**
     * Retrofit omits null query values, so only read_news is certain to appear; the nullable flags
     * are sent only when given.
     */
    @GET("roblox/account")
    suspend fun getAccount(
        @Query("read_news") readNews: Boolean,
        @Query("get_blacklist") getBlacklist: Boolean?,
        @Query("readEvents") readEvents: Boolean?,
        @Query("clientVersion") clientVersion: Int?
    ): Response<MainUserResponse>

    @GET("track")
    suspend fun trackAdvertising(
        @Query("advertising_id") advertisingId: String?,
        @Query("android_id") androidId: String?,
        @Query("ref") ref: String
    ): Response<BaseResponse>

    @GET
    suspend fun getPromoDirectLink(
        @Url url: String
    ): Response<PromoDirectLinkResponse>

    @GET("offers/promo")
    suspend fun getPromoOffer(): Response<OfferDto>

    /**
     * The Int id is converted with toString and placed in the path, so 42 gives
     * offers/trackings/42/complete.
     */
    @POST("offers/trackings/{trackingId}/complete")
    suspend fun completeOfferTracking(
        @Path("trackingId") trackingId: Int
    ): Response<PromoTrackResponse>

    @GET("roblox/agreement/accept")
    suspend fun acceptAgreement(): Response<BaseResponse>

    @GET("roblox/bonus-code/use")
    suspend fun useBonusCode(
        @Query("code") code: String
    ): Response<BonusCodeUseResponse>

    @GET("roblox/chest/info")
    suspend fun getChestInfo(): Response<ChestSettingsResponseDto>

    @GET("roblox/chest/attempt")
    suspend fun getChestAttempt(): Response<ChestAttemptResponse>

    /**
     * limit is 50 when the caller omits it. A null before leaves that parameter off, while a value
     * such as 120 adds before=120.
     */
    @GET("withdrawals/v2")
    suspend fun withdrawalsList(
        @Query("limit") limit: Int = 50,
        @Query("before") before: Int?,
        @Query("success") success: Boolean
    ): Response<WithdrawalListResponse>

    /**
     * Same path as the list call; the two are told apart only by POST versus GET.
     */
    @POST("withdrawals/v2")
    suspend fun createWithdrawal(
        @Body request: WithdrawalCreateRequest
    ): Response<WithdrawalListResponse>

    @POST("withdrawals/v2/{id}/activate")
    suspend fun activateWithdrawal(@Path("id") id: Long): Response<WithdrawalCodeResponse>

    @POST("withdrawals/v2/{id}/take")
    suspend fun takeWithdrawal(@Path("id") id: Long): Response<WithdrawalCodeResponse>

    // Tips
    @GET("roblox/account/withdrawal")
    suspend fun getTipItems(): Response<TipItemsResponse>

    // Events
    @GET("roblox/events")
    suspend fun getEvents(@Query("before") before: Long?): Response<EventsListResponse>

    // Blackmarket
    @GET("/withdrawals/v2/blackmarket")
    suspend fun requestBlackmarket(@Query("paySystemId") paySystemId: Long): Response<BlackmarketCommonResponse>

    /**
     * Like the other leading-slash paths, this one ignores any path segment in the base URL.
     */
    @POST("/withdrawals/v2/blackmarket/try")
    suspend fun tryBlackmarket(@Body request: BlackmarketAttemptRequest): Response<BlackmarketCommonResponse>

    @GET("roblox/settings")
    suspend fun getAppConfig(): Response<AppConfigResponse>

    // Cybersport (Twitch)
    @GET("/twitch/v2/streams")
    suspend fun getTwitchStreams(): Response<CybersportStreamersResponse>

    /**
     * The body is a bare JSON array, which Gson parses straight into a List.
     */
    @GET("/twitch/tournament/top")
    suspend fun getTwitchTournamentTop(): Response<List<CybersportUserResponse>>

    @POST("/twitch/start")
    suspend fun startTwitch(@Body request: CybersportStartUsingRequest): Response<CybersportUserResponse>

    // Cashback
    @GET("/cashback")
    suspend fun getCashback(): Response<CashbackCommonResponse>

    @POST("/cashback/start")
    suspend fun startCashback(): Response<CashbackCommonResponse>

    @POST("/cashback/take")
    suspend fun takeCashback(): Response<CashbackCommonResponse>

    // Games
    @GET("/games/v2/settings")
    suspend fun getGamesSettings(): Response<GamesSettingsResponse>

    @GET("/games/top")
    suspend fun getGamesTop(): Response<GamesTopResponse>

    /**
     * Start, cancel and finish each take the game id in the path and a session body in JSON, and
     * all three resolve from the host root.
     */
    @POST("/games/v2/{gameId}/start")
    suspend fun startGame(
        @Path("gameId") gameId: Int,
        @Body request: GameSessionStartRequest
    ): Response<GameSessionStartResponse>

    @POST("/games/v2/{gameId}/cancel")
    suspend fun cancelGame(
        @Path("gameId") gameId: Int,
        @Body request: GameSessionCancelRequest
    ): Response<BaseResponse>

    @POST("/games/v2/{gameId}/finish")
    suspend fun finishGame(
        @Path("gameId") gameId: Int,
        @Body request: GameSessionFinishRequest
    ): Response<GameSessionFinishResponse>

    /**
     * This path has no leading slash, unlike start, cancel and finish, so under a base URL with a
     * path segment it resolves below that segment.
     */
    @POST("games/v2/{gameId}/double")
    suspend fun doubleGameReward(
        @Path("gameId") gameId: Int,
        @Body request: GameDoubleRewardRequest
    ): Response<GameSessionStartResponse>

    /**
     * Shares the double call's relative resolution and returns only the common BaseResponse.
     */
    @POST("games/v2/{gameId}/extra")
    suspend fun addExtraLevels(
        @Path("gameId") gameId: Int,
        @Body request: GameExtraLevelsRequest
    ): Response<BaseResponse>
}
