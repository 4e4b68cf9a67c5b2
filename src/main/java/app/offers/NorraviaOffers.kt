/*
 * Holds one process-wide offer setup. The first Builder.build call opens the offer database and
 * writes the app and user settings to shared preferences. openOffers later reads those settings
 * back before it starts the loading screen. The three repositories are created lazily from that
 * database, so build must run before any repository or openOffers is used. The instance field is
 * the shared flag that marks setup as done.
 */
package app.offers

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import app.account.AccountRepository
import app.offer.OfferRepository
import app.theme.style.PrefsHelper
import app.tk.TkRepository
import com.sysalin.service.localDb.OfferDatabase
import com.sysalin.ui.activities.LoadingScreenActivity
import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object NorraviaOffers {

    /**
     * Stays null until createInstance runs once; openOffers checks it to refuse use before setup.
     */
    private var instance: NorraviaOffers? = null
    private lateinit var prefs: SharedPreferences
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others started in this
     * scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob())
    private lateinit var database: OfferDatabase

    /**
     * Built on first access; reading it before createInstance has set the lateinit database
     * throws.
     */
    val tkRepository: TkRepository by lazy {
        TkRepository(database.tkDao())
    }

    val accountRepository: AccountRepository by lazy {
        AccountRepository(database.accountDao())
    }

    val offerRepository: OfferRepository by lazy {
        OfferRepository(database.offerDao())
    }

    // Only the first call opens the database and stores the user settings.
    @Synchronized
    private fun createInstance(
        context: Context,
        appId: String?,
        userId: String?,
        age: String?,
        gender: String?,
        subId: String?
    ) : NorraviaOffers? {

        // Later builds skip this block, so their settings are dropped and the first instance is
        // returned.
        if (instance == null) {

            database = OfferDatabase.getDatabase(context, scope)

            instance = this

            prefs = PrefsHelper.getPrefs(context, "NORRAVIA_SHARED_PREFERENCES")

            PrefsHelper.putString(prefs, "NORRAVIA_APP_ID", appId)
            PrefsHelper.putString(prefs, "NORRAVIA_USER_ID", userId)
            PrefsHelper.putString(prefs, "NORRAVIA_USER_AGE", age)
            PrefsHelper.putString(prefs, "NORRAVIA_USER_GENDER", gender)
            PrefsHelper.putString(prefs, "NORRAVIA_USER_SUB_ID", subId)
        }

        return instance
    }

    fun openOffers(context: Context, zoneId: String? = null) {

        if (instance == null) {
            throw Exception("createInstance() must be called before accessing the instance.")
        }

        PrefsHelper.putString(prefs, "NORRAVIA_ZONE_ID", zoneId)

        // An absent key reads as the empty string, which triggers the exception below.
        val appId = prefs.getString("NORRAVIA_APP_ID", "")
        if (appId == "") throw Exception("You must supply appId to NorraviaOffers.")

        // Launched from the given context; a non-activity context needs a new task.
        val intent = Intent(context, LoadingScreenActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    data class Builder(
        private var appId: String? = null,
        private var userId: String? = null,
        private var gender: Gender? = null,
        private var subId: String? = null,
        private var age: Int? = null,
    ) {
        fun setAppId(appId: String) = apply { this.appId = appId }
        fun setUserId(userId: String) = apply { this.userId = userId }

        /**
         * Age and gender are stored as text: age 25 becomes "25", Gender.FEMALE becomes "FEMALE",
         * and null stays null.
         */
        fun build(context: Context): NorraviaOffers? {
            return createInstance(
                context,
                appId,
                userId,
                age?.toString(),
                gender?.toString(),
                subId,
            )
        }
    }
}
