/*
 * Follows the same keyed-preference pattern as PrefKeys for per-user data, with its own
 * SharedPreferences held in its companion and set by init. The string, long, int and boolean
 * getters return null before init, while setters, contains and clearKeys dereference it with !!
 * and throw. A UserSession can be kept under a key through model, whose getter parses the stored
 * string inside safeCall. clearKeys wipes stored user data in one batch, apart from the first-run
 * flag.
 */
package prefs

import android.content.SharedPreferences
import app.currency.UserSession
import app.currency.CurrencyUtils.runSafely as safeCall
import util.AppUtil as IxriTecUtil

enum class UserPrefKeys {
    /**
     * "id" is also the key of PrefKeys.userId, so when both enums are initialised with the same
     * SharedPreferences they read and write the same entry, as do the two millisToNextChest
     * constants.
     */
    userId("id", "0"),
    userRefCode("user_id", ""),
    gameName("game_name", null),
    gameUid("game_uid", null),
    userName("user_name", null),
    balanceStr("balance", "0.0"),
    gained("gained", "0"),
    gainedRef("gained_ref", "0"),
    minSum("min_sum", "0.0"),
    psId("ps_id", 0L),
    psArray("ps", "[]"),
    withdrawals("withdrawals", "[]"),
    events("events", "[]"),
    isUserWatchSteamBlitzWithdrawInfo("isUserWatchSteamBlitzWithdrawInfo", false),
    isFirstRun("isFirstRun", true),
    psLabel("psLabel", "default"),
    /**
     * 0 is an Int literal, so this uses the Int constructor: int returns 0 when the key is absent,
     * and long falls back to longDefault, which stays 0L.
     */
    balance("balanceLong", 0),
    user("UserProfile", ""),
    promoOfferTrackingId("promo_offer_tracking_id", -1),
    millisToNextChest("millisToNextChest", -1L),
    lastWatchedWarningMessageId("lastWatchedWarningMessageId", "");

    private val key: String
    private var intDefault: Int = 0
    private var longDefault: Long = 0L
    private var stringDefault: String? = null
    private var boolDefault: Boolean = false

    constructor(key: String, stringDefault: String?) {
        this.key = key
        this.stringDefault = stringDefault
    }

    constructor(key: String, intDefault: Int) {
        this.key = key
        this.intDefault = intDefault
    }

    constructor(key: String, longDefault: Long) {
        this.key = key
        this.longDefault = longDefault
    }

    constructor(key: String, boolDefault: Boolean) {
        this.key = key
        this.boolDefault = boolDefault
    }

    fun setString(string: String?) {
        preferences!!.edit().putString(key, string).apply()
    }

    // Stored as JSON under this key
    var model : UserSession?
    get() = safeCall {IxriTecUtil.fromJson(
                this.string,
                UserSession::class.java)}
    set(value) { preferences!!.edit().putString(key, IxriTecUtil.toJson(value)).apply() }

    val string: String?
        get() = if (preferences == null) null else preferences!!.getString(key, stringDefault)
    val stringLazy: String? get() = safeCall {string}

    fun setLong(l: Long) {
        preferences!!.edit().putLong(key, l).apply()
    }

    fun setInt(i: Int) {
        preferences!!.edit().putInt(key, i).apply()

    }

    fun setBoolean(boolean: Boolean) {
        preferences!!.edit().putBoolean(key, boolean).apply()
    }

    /**
     * Returns longDefault when the key is absent; only the constructors given a Long literal, psId
     * (0L) and millisToNextChest (-1L), set it.
     */
    val long: Long?
        get() = if (preferences == null) null else preferences!!.getLong(key, longDefault)


    val int: Int?
        get() = if (preferences == null) null else preferences!!.getInt(key, intDefault)

    val boolean: Boolean?
        get() = if (preferences == null) null else preferences!!.getBoolean(key, boolDefault)
    val booleanLazy: Boolean? get() = safeCall {boolean}

    fun contains(): Boolean {
        return preferences!!.contains(key)
    }

    fun putString(settings: SharedPreferences.Editor, s: String?) {
        settings.putString(key, s)
    }

    /**
     * Stages the value on the caller's editor only, so several keys can be written and then saved
     * together by one apply or commit.
     */
    fun putLong(settings: SharedPreferences.Editor, l: Long) {
        settings.putLong(key, l)
    }

    companion object {
        private var preferences: SharedPreferences? = null

        // Removes the given keys, always keeping isFirstRun
        fun clearKeys(vararg keys: UserPrefKeys = UserPrefKeys.values()) {
            // One editor collects every removal, and the single apply at the end saves them
            // together.
            preferences!!.edit().also {
                for (k in keys) {
                    // The match is on the key string, so with the default of all 21 values,
                    // clearKeys() removes 20 entries and leaves isFirstRun.
                    if(k.key == isFirstRun.key)
                        continue
                    it.remove(k.key)
                }
            }.apply()
        }

        fun init(p: SharedPreferences) {
            preferences = p
        }
    }
}
