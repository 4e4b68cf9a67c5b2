/*
 * Sends each server request through one shared ApiService and turns thrown exceptions into a null
 * result, so most callers get a Retrofit Response or null. Most methods wrap the request in
 * safetyCall or safetyListCall, which log the exception and return null. The promo, tracking and
 * direct-link methods catch errors themselves and return a body field, a Boolean or null instead.
 * UI code passes the Response to unwrapResponse, which returns the body or shows an error dialog.
 * The blackmarket calls check the pay system before the wrapper runs, and downloads use a separate
 * OkHttp client on the IO dispatcher.
 */
package app.api

import android.app.Activity
import android.provider.Settings
import app.currency.CurrencyUtils
import app.dialogs.ErrorDialogs
import app.withdrawal.text.AltState
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.ixritec.common.gui.IxriTecApplication
import com.ixritec.common.network.models.base.BaseResponse
import com.ixritec.common.network.models.blackmarket.BlackmarketAttemptRequest
import com.ixritec.common.network.models.blackmarket.BlackmarketCommonResponse
import com.ixritec.common.network.models.cybersport.CybersportStartUsingRequest
import com.ixritec.common.network.models.cybersport.CybersportUserResponse
import com.ixritec.common.network.models.cybersport.CybersportUserState
import com.ixritec.common.network.models.games.GameDoubleRewardRequest
import com.ixritec.common.network.models.games.GameExtraLevelsRequest
import com.ixritec.common.network.models.games.GameSessionCancelRequest
import com.ixritec.common.network.models.games.GameSessionFinishRequest
import com.ixritec.common.network.models.games.GameSessionStartRequest
import com.ixritec.common.network.models.main.MainDeviceInfoSignUpRequest
import com.ixritec.common.network.models.main.MainUserResponse
import com.ixritec.common.network.models.withdrawal.PaySystemDto
import com.ixritec.common.network.models.withdrawal.WithdrawalCreateRequest
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import prefs.PrefKeys
import prefs.UserPrefKeys
import retrofit2.Response
import util.AppUtil

@Suppress("unused")
object Network {

    /**
     * Created once, when the object is first used, and shared by every request here except the
     * file download.
     */
    private val service = ApiService.create()

    /**
     * A null result means no response arrived, because the call threw. An HTTP error status still
     * comes back as a Response whose isSuccessful is false, so callers must check both cases.
     */
    private suspend fun <T : BaseResponse> safetyCall(block: suspend () -> Response<T>): Response<T>? {
        return try {
            block.invoke()
        } catch (e: Exception) {
            Logger.error("Network error $e")
            null
        }
    }

    /**
     * getAdvertisingIdInfo blocks while it reads the id, and it is called only from signUp and
     * saveAndroidTracking. Any failure is logged and gives null, which callers treat as "no
     * advertising id".
     */
    private fun getAdvertisingId(): String? {
        return try {
            AdvertisingIdClient.getAdvertisingIdInfo(IxriTecApplication.instance).id
        } catch (e: Exception) {
            Logger.error("getAdvertisingId error: $e")
            null
        }
    }

    /**
     * Same as safetyCall, but for endpoints whose body is a JSON list of BaseResponse items
     * instead of a single object.
     */
    private suspend fun <T: BaseResponse> safetyListCall(block: suspend () -> Response<List<T>>): Response<List<T>>? {
        return try {
            block.invoke()
        } catch (e: Exception) {
            Logger.error("Network error $e")
            null
        }
    }

    suspend fun authorize(fcmToken: String, idToken: String) = safetyCall {
        service.authorize(fcmToken, idToken)
    }

    /**
     * The referrer comes from the stored playReferrer preference. The whole ref map is also sent
     * with the request.
     */
    suspend fun signUp(ref: Map<String, String>): Response<MainUserResponse>? {
        val referer = PrefKeys.playReferrer.string

        val info = MainDeviceInfoSignUpRequest.create().apply {
            advertisingId = getAdvertisingId()
        }
        // If a user model is stored, its gameName is set to ref["gname"] and written back before
        // the request is sent. When that key is absent, gameName becomes null. With no stored
        // model, nothing is changed.
        val user = UserPrefKeys.user
        user.model?.let { model ->
            Logger.info("clearing userProfile data in UserPreferences")
            model.gameName = ref["gname"]
            user.model = model
        }
        return safetyCall { service.signUp(info, referer, ref) }
    }

    suspend fun getAppConfig() = safetyCall {
        service.getAppConfig()
    }

    /**
     * Every account request carries the app's build number. getBlacklist and readEvents may be
     * null and are passed on as they are.
     */
    suspend fun getMainUser(readNews: Boolean, getBlacklist: Boolean?, readEvents: Boolean?) = safetyCall {
        service.getAccount(readNews, getBlacklist, readEvents, AppUtil.BUILD_NUMBER)
    }

    suspend fun createWithdrawal(request: WithdrawalCreateRequest) = safetyCall {
        service.createWithdrawal(request)
    }

    suspend fun requestBlackmarket(dto: PaySystemDto): Response<BlackmarketCommonResponse>? {
        // The check runs outside safetyCall, so AltState reaches the caller instead of
        // becoming a null result. Callers must catch it.
        if (!dto.enabled || dto.blocked) {
            throw AltState
        }
        return safetyCall { service.requestBlackmarket(dto.id) }
    }

    suspend fun tryBlackmarket(dto: PaySystemDto): Response<BlackmarketCommonResponse>? {
        // The check runs outside safetyCall, so AltState reaches the caller instead of
        // becoming a null result. Callers must catch it.
        if (!dto.enabled || dto.blocked) {
            throw AltState
        }
        return safetyCall { service.tryBlackmarket(BlackmarketAttemptRequest(dto.id)) }
    }

    suspend fun getWithdrawals(before: Int?, success: Boolean) = safetyCall {
        service.withdrawalsList(before = before, success = success)
    }

    suspend fun getGamesTop() = safetyCall {
        service.getGamesTop()
    }

    suspend fun cancelGame(gameId: Int) = safetyCall {
        service.cancelGame(gameId, GameSessionCancelRequest())
    }

    suspend fun addExtraLevels(gameId: Int) = safetyCall {
        service.addExtraLevels(gameId, GameExtraLevelsRequest())
    }

    suspend fun getEvents(overTimestamp: Long?) = safetyCall {
        service.getEvents(overTimestamp)
    }

    suspend fun getCashback() = safetyCall {
        service.getCashback()
    }

    suspend fun takeCashback() = safetyCall {
        service.takeCashback()
    }

    suspend fun startCashback() = safetyCall {
        service.startCashback()
    }

    /**
     * Gives false for a successful response. Otherwise it reads the error body as text, which uses
     * up its stream, so the error body of this response can't be read again afterwards. Only an
     * error whose parsed exception.type equals "CASHBACK_IS_NOT_STARTED_EXCEPTION" gives true. A
     * missing error body gives false.
     */
    fun <T: BaseResponse> isCashbackNotStarted(response: Response<T>):Boolean {
        if(response.isSuccessful()) return false

        val errorText =response.errorBody()?.string()
        val body = errorText?.let(CurrencyUtils::parseBaseResponse)
        return body?.exception?.type =="CASHBACK_IS_NOT_STARTED_EXCEPTION"
    }

    suspend fun getGamesSettings() = safetyCall {
        service.getGamesSettings()
    }

    suspend fun acceptAgreement() = safetyCall {
        service.acceptAgreement()
    }

    suspend fun getCybersportStreamers() = safetyCall {
        service.getTwitchStreams()
    }

    /**
     * Uses the list wrapper because this endpoint's body is a list rather than one BaseResponse.
     */
    suspend fun getCybersportUsers() = safetyListCall {
        service.getTwitchTournamentTop()
    }

    suspend fun startCybersport(request: CybersportStartUsingRequest) = safetyCall {
        service.startTwitch(request)
    }

    /**
     * Returns true only when the server answers with a success status. Any exception along the way
     * gives false.
     */
    suspend fun saveAndroidTracking(trackerParams: String): Boolean {
        return try {

            // The tracker string is URL-encoded before it is sent, so "a=1&b=2" becomes
            // "a%3D1%26b%3D2".
            val encode = URLEncoder.encode(trackerParams, "UTF-8")

            val advertisingId = getAdvertisingId()

            // The Android ID is read only when no advertising id was found, so at most one of the
            // two identifiers is non-null in the request.
            val androidId = if (advertisingId == null) Settings.Secure.getString(IxriTecApplication.instance.contentResolver,
                    Settings.Secure.ANDROID_ID) else null

            Logger.info("send save tracking request to server")
            val result = service.trackAdvertising(advertisingId, androidId, encode)
            Logger.info("sending save tracking to server request isSuccessful: %s", result.isSuccessful.toString())
            result.isSuccessful
        } catch (e: Exception) {
            Logger.error(e, "Error at save track referrer")
            false
        }
    }

    suspend fun getFilteredStreams(): List<String> {
        // This keeps the text after the last '/'. For example, "https://www.twitch.tv/name" gives
        // "name". With no '/', the whole URL is kept.
        fun CybersportUserResponse.lastPathSegment() = channelUrl.substringAfterLast('/')

        // Duplicates are not removed, so a streamer listed in both registered and live appears
        // twice in the result.
        val  urls = mutableListOf<String>()

        // Order is the user's own online stream, then online registered users, then every live
        // entry without a state filter. A failed request, or an answer with an error, yields an empty list.
        getCybersportStreamers()?.body()?.takeIf { it.exception == null }?.apply {
            userStream
                ?.takeIf { it?.state == CybersportUserState.ONLINE }
                ?.let { streamer -> urls.add(streamer.lastPathSegment()) }

            urls.addAll(registered.filter { it.state == CybersportUserState.ONLINE }.map(
                CybersportUserResponse::lastPathSegment))

            urls.addAll(live.map(CybersportUserResponse::lastPathSegment))
        }
        return urls
    }

    suspend fun startGameSessionById(gameId: Int) = safetyCall {
        service.startGame(gameId, GameSessionStartRequest())
    }

    suspend fun doubleGameReward(gameId: Int, doubleRewardToken: String?) = safetyCall {
        service.doubleGameReward(gameId, GameDoubleRewardRequest(doubleRewardToken ?: ""))
    }

    /**
     * This method takes the session id from the started session, while start, cancel and
     * double-reward take the game id.
     */
    suspend fun finishGameSession(sessionId: Int, gameScore: Double) = safetyCall {
        service.finishGame(sessionId, GameSessionFinishRequest(gameScore))
    }

    suspend fun useBonusCode(code: String) = safetyCall {
        service.useBonusCode(code)
    }

    suspend fun getTipItems() = safetyCall {
        service.getTipItems()
    }

    suspend fun activateWithdrawal(codeId: Long) = safetyCall {
        service.activateWithdrawal(codeId)
    }

    suspend fun takeWithdrawal(codeId: Long) = safetyCall {
        service.takeWithdrawal(codeId)
    }

    /**
     * Returns the link only for a success status with a body. An error status, a missing body or
     * an exception all give null, but only the exception is logged.
     */
    suspend fun getDirectLink(promoCode: String): String? {
        return try {
            val result = service.getPromoDirectLink(promoCode)
            if (result.isSuccessful) {
                result.body()?.link
            } else {
                null
            }
        } catch (e: Exception) {
            Logger.error("PromoOffer can't open promo cause $e")
            null
        }
    }

    /**
     * The result is the response body on success and null on an error status or an exception, so
     * the inferred return type is nullable.
     */
    suspend fun getPromoOffer() = try {
        service.getPromoOffer().takeIf { it.isSuccessful }?.body()
    } catch (e: Exception) {
        Logger.error("PromoOffer can't load promo with $e")
        null
    }

    /**
     * Follows the same pattern as getPromoOffer: the body when the status is successful, null
     * otherwise.
     */
    suspend fun completeTrackedPromo(promoId: Int) = try {
        service.completeOfferTracking(promoId).takeIf { it.isSuccessful }?.body()
    } catch (e: Exception) {
        Logger.error("PromoOffer can't complete track with $e")
        null
    }

    /**
     * writeFile makes a blocking execute call, so it runs on the IO dispatcher, and the suspended
     * caller resumes with its Boolean result.
     */
    suspend fun saveFile(url: String, destinationFile: File): Boolean {
        return withContext(Dispatchers.IO) {
           writeFile(url, destinationFile)
        }
    }

    /**
     * Downloads url into destinationFile with a plain GET; any failure, including a non-success
     * status, gives false.
     */
    private fun writeFile(url: String, destinationFile: File): Boolean = try {
        // A new OkHttpClient is built for each download, so none of the API client's settings
        // apply here. The use block closes the response whether or not the copy succeeds.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body()
            if (response.isSuccessful && body != null) {
                // outputStream replaces any existing content of the destination file rather than
                // appending to it.
                destinationFile.outputStream().use { out -> body.byteStream().copyTo(out) }
                true
            } else {
                false
            }
        }
    } catch (e: Exception) {
        Logger.error(e, "Can't download $url")
        false
    }

    /**
     * Returns the body only when the response exists, has a success status and has a non-null
     * body. In every other case it returns null, showing the error dialog first when showError is
     * true. For example, a 200 response with no body counts as a failure and shows the dialog.
     */
    fun <T : BaseResponse> unwrapResponse(pr: Response<T>?, activity: Activity, showError:Boolean=true): T? {
        if (pr == null) {
            if (showError) {
                // pr is null in this branch, so the dialog receives null and must handle the "no
                // response" case itself.
                with(ErrorDialogs) { activity.showResultError(pr) }
            }
            return null
        }
        if (pr.isSuccessful && pr.body() != null) {
            return pr.body()
        } else {
            if (showError) {
                with(ErrorDialogs) { activity.showResultError(pr) }
            }
            return null
        }
    }

    /**
     * Like the other wrapped calls, the chest requests return null when the request throws, so
     * callers must handle null as well as an error status.
     */
    suspend fun getChestSettings() = safetyCall {
        service.getChestInfo()
    }

    suspend fun getChestAttempt() = safetyCall {
        service.getChestAttempt()
    }
}
