/*
 * Reads the server's main user response into this singleton's state and the app's preferences. A
 * successful response sets the app config, the update and lottery flags, the pay system chosen for
 * TwitchPlayerManager and the cybersport user, then merges everything into a UserSession and saves
 * it. The object also shows dialogs for a user's events, registers offerwall providers with their
 * labels, and wraps one shared Gson instance. appConfig is lateinit, so reading it before the
 * first successful processUserResponse throws.
 */
package util

import android.app.Activity
import android.content.Context
import android.net.Uri
import app.currency.CurrencyUtils
import app.currency.UserSession
import app.ui.widgets.DialogBuilder
import com.google.gson.Gson
import com.ixritec.common.network.models.base.AppConfigBaseResponse
import com.ixritec.common.network.models.cybersport.CybersportUserResponse
import com.ixritec.common.network.models.main.EventTypes
import com.ixritec.common.network.models.main.InfoMessageDto
import com.ixritec.common.network.models.main.MainUserResponse
import app.dialogs.DialogUtils
import app.support.ClipboardHelper
import logging.Logger
import app.profile.NetworkResult
import provider.OfferProvider
import offerwall.OfferwallConfig
import prefs.PrefKeys
import prefs.UserPrefKeys
import app.support.Analytics
import app.support.ContextUtils
import app.support.ResourceUtils
import app.withdrawal.text.TwitchPlayerManager
import app.withdrawal.text.WithdrawalTexts
import java.text.DateFormat

object AppUtil {
    private val TAG: String = AppUtil::class.java.name

    /** The build number of this app version, sent to the server with the profile request. */
    const val BUILD_NUMBER = 75

    /**
     * Assigned only when a response succeeds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appConfig: AppConfigBaseResponse
    val jsonParser = Gson()

    var infoMessage: InfoMessageDto? = null
        private set
    var userName: String? = null
        private set
    var cybersportUser: CybersportUserResponse? = null
        private set

    /** A message that the main menu shows once in a dialog; none while null. */
    var pendingMessage: String? = null
    var isEventDialogShown: Boolean = false
    var userLoaded: Boolean = false

    fun processUserResponse(
        data: NetworkResult<MainUserResponse>,
        user: UserSession?,
        streams: List<String>? = null
    ): UserSession? {
        // A result with no body gives null; a non-empty username is stored regardless of success.
        val input = data.response ?: return null
        input.userName?.let { name ->
            if (name.isNotEmpty()) userName = name
        }

        // freshUser stays null unless the response succeeds, and changed stays false, so a failed
        // response returns null.
        var freshUser: UserSession? = null
        var changed = false
        if (data.success == true) {
            appConfig = input

            with(appConfig) {
                if (isUserAgreementReady == true) {
                    PrefKeys.agreementAvailable.setBoolean(true)
                }
            }
            CurrencyUtils.applyBaseAppConfig(appConfig)
            updateLottery(input.hasFreeChestAttempt)
            // This editor collects the update flags and the saved user and is applied once at the
            // end, while the agreement and lottery flags are written directly.
            val editor = PrefKeys.edit()

            // For example, a server minimum of 80 against build 75 gives true, and a minimum of 75
            // gives false.
            val updateAvailable = BUILD_NUMBER < input.apiRequiresClientVersion
            PrefKeys.updateAvailable.putBoolean(editor, updateAvailable)
            PrefKeys.updateUrl.putString(editor, input.appUpdateUrl)
            freshUser = user ?: UserSession()

            input.infoMessage?.let { message ->
                infoMessage = message
            }

            // The method is the pay system whose id matches the user's psId, or else the first one
            // listed; it is null when the list is null or empty.
            var profileMethod = input.paySystems?.find {
                it.id == input.user?.psId
            }

            val twitchPlayerManager = TwitchPlayerManager
            if (profileMethod == null) {
                profileMethod = input.paySystems?.firstOrNull()
            }
            twitchPlayerManager.paySystem = profileMethod
            val paySystem = twitchPlayerManager.paySystem
            // A null enabled value counts as disabled.
            twitchPlayerManager.playerLoaded =
                paySystem?.enabled == true
            cybersportUser = input.cybersportUser
            twitchPlayerManager.loadStream(input.twitchConfig, streams)

            with(freshUser) {
                // A null dismissed value counts as not dismissed, so the flag is raised whenever
                // an update is available and the user has not dismissed it.
                flag = updateAvailable && PrefKeys.updateDismissed.booleanLazy != true

                // Only this result decides whether the merged user is returned.
                changed = updateFrom(input)

                UserPrefKeys.user.model = this
                twitchPlayerManager.updateFromProfile(this)
            }

            // check if paySystem still exists
            var updateUserProfile =
                with(freshUser) {
                    // A null list never triggers a reset. With pay system ids 1 and 2 and a psId
                    // of 3, the user's psId becomes -1 and gainedRef is cleared.
                    paySystems?.let {
                        it.none { it.id == psId }
                    } == true
                }

            if (updateUserProfile) {
                with(freshUser) {
                    psId = -1L
                    gainedRef = null
                }
            }

            // Saving after the reset keeps the stored user from holding a pay system that no
            // longer exists.
            freshUser.saveTo(editor)

            editor.apply()

        }

        // A successful but unchanged response still saves the user, yet returns null.
        return if (changed) freshUser else null
    }

    /**
     * A null value turns the lottery off and leaves the stored free-attempt flag unchanged.
     */
    fun updateLottery(hasFreeAttempt: Boolean?) {
        if (hasFreeAttempt != null) {
            PrefKeys.hasFreeLotteryAttempt.setBoolean(hasFreeAttempt)
            PrefKeys.lotteryEnabled.setBoolean(true)
        } else {
            PrefKeys.lotteryEnabled.setBoolean(false)
        }
    }

    fun showEvents(activity: Activity?, user: UserSession) {
        // Events are shown only when isHidden is true or null; only an explicit false filters one
        // out.
        user.events?.filter { it.isHidden != false }
            ?.apply {
                forEach { event ->
                    val eventType = event.type
                    val eventClientId = event.clientId
                    val locale = ContextUtils.getSystemLanguage()
                    Logger.i(TAG, "Locale is $locale")
                    val message = event.message
                    // The user's gameName is the fallback when the event carries no action label.
                    val bonusActionLabel = event.extra?.actionLabel ?: user.gameName
                    showEventDialog(activity, eventType, bonusActionLabel, message)
                }

            }
    }

    fun registerOfferwalls(context: Context) {
        // The lambda reads the consent preference each time it is called, not once at
        // registration.
        val consentCheck = { PrefKeys.gdprConsent.boolean }
        val rubyAction = {
            Analytics.logEvent("Show Ruby Tasks")
            ClipboardHelper.showRubyTasks(context)
        }
        OfferwallConfig.configure(consentCheck,
            rubyAction,
            mapOf(
                OfferProvider.TAPRESEARCH to ResourceUtils.getString(2132083266, context)
                , OfferProvider.TAPJOY to ResourceUtils.getString(2132083252, context)
                , OfferProvider.FYBER to ResourceUtils.getString(2132083265, context)
                , OfferProvider.ADGATE to ResourceUtils.getString(2132083263, context)
                , OfferProvider.POLLFISH to ResourceUtils.getString(2132083261, context)
                , OfferProvider.NORRAVIA to ResourceUtils.getString(2132083262, context)
                , OfferProvider.AYET to ResourceUtils.getString(2132083259, context)
                , OfferProvider.ADJOE to ResourceUtils.getString(2132083253, context),
                OfferProvider.MINI_GAMES to ResourceUtils.getString(2132083264, context)
            )
        )
    }

    private fun showEventDialog(
        activity: Activity?,
        eventType: Int,
        username: String?,
        message: String?
    ) {
        // Without an activity, no dialog is shown and nothing is logged.
        if (activity == null) return
        // A missing window focus is only logged, and the dialog is still shown.
        if (activity.hasWindowFocus() == false) {
            Analytics.logError(
                "can't show event dialog cause: ",
                Throwable("window has no focus")
            )
        }
        // An offer-completed event is logged and then falls through to the generic dialog below.
        if (eventType == EventTypes.OFFER_COMPLETED_EVENT_TYPE.type()) {
            Analytics.logEvent("OFFER_COMPLETED_EVENT")
        } else if (eventType == EventTypes.INVALID_ACCOUNT_EVENT_TYPE.type()) {

            // The invalid-account event gets its own dialog, and the return skips the generic one.
            DialogBuilder(activity, null).apply {
                setMessage(2132083082)
                setMessage(WithdrawalTexts.formatGameName(username).orEmpty())
                addNegativeButton(2132083094) {
                    ClipboardHelper.dismissInvalidAccount(activity)
                }
            }.show()
            return
        }
        // An unknown type gives null here, which leads to the plain message dialog.
        val eventTypes = EventTypes.values().firstOrNull { it.type() == eventType }
        if (eventTypes?.isConfirmable() == true) {
            DialogUtils.showConfirmDialog(activity, message)
        } else {
            DialogUtils.showMessageDialog(activity, message)
        }
    }

    /** An update is available when the server asks for a newer client (see processUserResponse). */
    val isUpdateAvailable: Boolean
        get() = PrefKeys.updateAvailable.boolean

    var isInfoMessageDismissed: Boolean = false

    /**
     * Returns null when the JSON is null.
     */
    fun <T> fromJson(json: String?, type: Class<T>): T? = jsonParser.fromJson(json, type)

    fun toJson(src: Any?): String = jsonParser.toJson(src)

    /** The store page of the app with this package name. */
    fun buildPlayStoreUri(appId: String): Uri =
        Uri.parse("https://play.google.com/store/apps/details?id=$appId")

    /**
     * Short date and time formatting in the default locale.
     */
    val dateFormat: DateFormat = DateFormat.getDateTimeInstance(
        DateFormat.SHORT, DateFormat.SHORT
    )

}
