package app.api

import android.app.Activity
import android.provider.Settings
import app.currency.CurrencyUtils
import app.dialogs.ErrorDialogs
import app.withdrawal.text.AltState
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.ixritec.common.gui.IxriTecApplication
import com.ixritec.common.network.models.base.BaseResponse
import com.ixritec.common.network.models.blackmarket.BlackmarketCommonResponse
import com.ixritec.common.network.models.cybersport.CybersportStartUsingRequest
import com.ixritec.common.network.models.cybersport.CybersportUserResponse
import com.ixritec.common.network.models.cybersport.CybersportUserState
import com.ixritec.common.network.models.main.MainDeviceInfoSignUpRequest
import com.ixritec.common.network.models.main.MainUserResponse
import com.ixritec.common.network.models.withdrawal.PaySystemDto
import com.ixritec.common.network.models.withdrawal.WithdrawalCreateRequest
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import prefs.PrefKeys
import prefs.UserPrefKeys
import retrofit2.Response

@Suppress("unused")
object Network {

    private val service = ApiService.factory.create()

    /**
     * Any exception thrown by the call is logged and turned into null. A null result therefore
     * means no HTTP response was obtained. A non-success status still arrives as a Response.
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
     * This returns null when the advertising id cannot be obtained for any reason, for example
     * when Play services are unavailable.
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
     * This twin of safetyCall exists because Response<List<T>> does not meet the T : BaseResponse
     * bound of safetyCall.
     */
    private suspend fun <T: BaseResponse> safetyListCall(block: suspend () -> Response<List<T>>): Response<List<T>>? {
        return try {
            block.invoke()
        } catch (e: Exception) {
            Logger.error("Network error $e")
            null
        }
    }

    suspend fun authorize(login: String, password: String) = safetyCall {
        service.authorize(login, password)
    }

    suspend fun signUp(ref: Map<String, String>): Response<MainUserResponse>? {
        val referer = PrefKeys.playReferrer.value

        val info = MainDeviceInfoSignUpRequest.create().apply {
            advertisingId = getAdvertisingId()
        }
        val user = UserPrefKeys.user
        // gameName is taken from the "gname" entry and becomes null when it is absent. It is
        // written only if a stored user model already exists, and this happens before the sign-up
        // request.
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

    suspend fun getMainUser(register: Boolean, showFriends: Boolean?, showHistories: Boolean?) = safetyCall {
        mainUser(register, showFriends, showHistories)
    }

    suspend fun createWithdrawal(request: WithdrawalCreateRequest) = safetyCall {
        service.createWithdrawal(request)
    }

    suspend fun requestBlackmarketPayout(dto: PaySystemDto): Response<BlackmarketCommonResponse>? {
        // The check runs outside safetyCall, so AltState.instance reaches the caller instead of
        // becoming a null result. Callers must catch it.
        if (!dto.isAvailable() || dto.isLocked) {
            throw AltState.instance
        }
        return safetyCall { blackmarketPayout(dto) }
    }

    suspend fun requestBlackmarketWithdrawal(dto: PaySystemDto): Response<BlackmarketCommonResponse>? {
        // The check runs outside safetyCall, so AltState.instance reaches the caller instead of
        // becoming a null result. Callers must catch it.
        if (!dto.isAvailable() || dto.isLocked) {
            throw AltState.instance
        }
        return safetyCall { blackmarketWithdrawal(dto) }
    }

    suspend fun getWithdrawals(maxCount: Int?, onlyActive: Boolean) = safetyCall {
        withdrawalsList(maxCount, onlyActive)
    }

    suspend fun getGamesTop() = safetyCall {
        service.getGamesTop()
    }

    suspend fun reportEvent(eventId: Int) = safetyCall {
        reportEventCall(eventId)
    }

    suspend fun reportAction(actionId: Int) = safetyCall {
        reportActionCall(actionId)
    }

    suspend fun getEvents(overTimestamp: Long?) = safetyCall {
        eventsList(overTimestamp)
    }

    suspend fun getCashback() = safetyCall {
        cashback()
    }

    suspend fun getCashbackHistory() = safetyCall {
        cashbackHistory()
    }

    suspend fun getCashbackBalance() = safetyCall {
        cashbackBalance()
    }

    /**
     * A successful response is never treated as "not started". The error body stream can be read
     * only once, so callers should not read errorBody() again after this check.
     */
    fun <T: BaseResponse> Response<T>.isCashbackNotStarted():Boolean {
        if(isSuccessful()) return false

        val errorText =errorBody()?.string()
        val body = errorText?.let(CurrencyUtils::parseBaseResponse)
        return body?.exception?.errorType =="CASHBACK_IS_NOT_STARTED_EXCEPTION"
    }

    suspend fun getGamesSettings() = safetyCall {
        service.getGamesSettings()
    }

    suspend fun getBaseResponse() = safetyCall {
        baseResponse()
    }

    suspend fun getCybersportStreamers() = safetyCall {
        cybersportStreamers()
    }

    suspend fun getCybersportUsers() = safetyListCall {
        cybersportUsers()
    }

    suspend fun startCybersport(request: CybersportStartUsingRequest) = safetyCall {
        service.startTwitch(request)
    }

    suspend fun saveAndroidTracking(trackerParams: String): Boolean {
        return try {

            // trackerParams is URL-encoded as UTF-8 before it is sent to the server.
            val encode = URLEncoder.encode(trackerParams, "UTF-8")

            val advertisingId = getAdvertisingId()

            // ANDROID_ID is read only when no advertising id is available, so at most one
            // identifier is sent.
            val androidId = if (advertisingId == null) Settings.Secure.getString(IxriTecApplication.instance.contentResolver,
                    Settings.Secure.ANDROID_ID) else null

            Logger.info("send save tracking request to server")
            val result = service.trackAdvertising(advertisingId, androidId, encode)
            Logger.info("sending save tracking to server request isSuccessful: %s", result.isSuccessful.toString())
            // Any exception, including failure to encode, results in false rather than
            // propagating.
            result.isSuccessful
        } catch (e: Exception) {
            Logger.error(e, "Error at save track referrer")
            false
        }
    }

    suspend fun getFilteredStreams(): List<String> {
        // This keeps the text after the first '/'. For example, "twitch.tv/name" gives "name".
        // With no '/', indexOf returns -1, so the whole URL is kept.
        fun CybersportUserResponse.lastPathSegment() = channelUrl.substring(channelUrl.indexOf('/') + 1)

        val  urls = mutableListOf<String>()

        // Order is the user's own online stream, then online registered users, then every live
        // entry without a state filter. A failed request yields an empty list.
        getCybersportStreamers()?.body()?.apply {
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
        startGameSessionByIdCall(gameId)
    }

    suspend fun startGameSession(gameId: Int, email: String?) = safetyCall {
        startGameSessionCall(gameId, email)
    }

    suspend fun finishGameSession(sessionId: Int, gameScore: Double) = safetyCall {
        finishGameSessionCall(sessionId, gameScore)
    }

    suspend fun useBonusCode(code: String) = safetyCall {
        service.useBonusCode(code)
    }

    suspend fun getTipItems() = safetyCall {
        service.getTipItems()
    }

    suspend fun getWithdrawalCode(codeId: Long) = safetyCall {
        withdrawalCode(codeId)
    }

    suspend fun fetchWithdrawalCode(codeId: Long) = safetyCall {
        fetchWithdrawalCodeCall(codeId)
    }

    suspend fun getDirectLink(promoCode: String): String? {
        return try {
            val result = service.getPromoDirectLink(promoCode)
            // A non-success status and a thrown exception both yield null, so callers cannot tell
            // them apart.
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

    suspend fun completeTrackedPromo(promoId: Int) = try {
        // This returns null on a non-success status, an empty body or any exception.
        service.completeOfferTracking(promoId).takeIf { it.isSuccessful }?.body()
    } catch (e: Exception) {
        Logger.error("PromoOffer can't complete track with $e")
        null
    }

    suspend fun saveFile(url: String, destinationFile: File): Boolean {
        // writeFile runs on the IO dispatcher so callers may invoke this from the main thread.
        return withContext(Dispatchers.IO) {
           writeFile(url, destinationFile)
        }
    }

    fun <T : BaseResponse> unwrapResponse(pr: Response<T>?, activity: Activity, showError:Boolean=true): T? {
        // A missing response still shows the error dialog, which is passed the null response.
        if (pr == null) {
            if (showError) {
                ErrorDialogs.showResultError(activity, pr)
            }
            return null
        }
        // The body is returned only for a successful status with a non-null body. Any other case
        // returns null, showing a dialog if showError is true.
        if (pr.isSuccessful && pr.body() != null) {
            return pr.body()
        } else {
            if (showError) {
                ErrorDialogs.showResultError(activity, pr)
            }
            return null
        }
    }

    suspend fun getChestSettings() = safetyCall {
        service.getChestSettings()
    }

    suspend fun getChestAttempt() = safetyCall {
        chestAttempt()
    }
}
