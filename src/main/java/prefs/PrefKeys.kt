/*
 * Maps each app setting to a SharedPreferences key and a typed default, with read and write
 * helpers for each constant. A single SharedPreferences held in the companion must be set through
 * init first: setters, boolean, remove and edit dereference it with !! and throw a
 * NullPointerException before then. Each setter writes one key through its own editor with apply,
 * while putString and putBoolean let a caller group several keys on one editor obtained from edit.
 */
package prefs

import android.content.SharedPreferences
import app.currency.CurrencyUtils.runSafely as safeCall

enum class PrefKeys {

    /**
     * The Kotlin type of the second argument picks the constructor: "0" selects the String one, so
     * userId sets stringDefault to "0" and leaves intDefault at 0.
     */
    userId("id", "0"),
    updateAvailable("update_available", false),
    agreementAvailable("agreement_available", false),
    updateUrl("update_url", ""),
    updateDismissed("update_dismissed", false),
    activeSessionId("id_token", ""),
    firstStart("first_start", true),
    /**
     * A null literal can only match the String? constructor, so this key's default is null.
     */
    playReferrer("play_referrer", null),
    /**
     * -1L selects the Long constructor, while cashbackTotalCount's -1 selects the Int one; each
     * constructor sets only its own default field.
     */
    millisToNextChest("millisToNextChest", -1L),
    cashbackTotalCount("cashbackTotalCount", -1),
    cashbackCount("cashbackCount", -1),
    hasFreeLotteryAttempt("hasFreeLotteryAttempt", false),
    lotteryEnabled("lotteryEnabled", false),
    gdprConsent("gdprConsent", false),
    isUserWatchedGameAd("isUserWatchedGameAd", true),
    gameName("gameName", ""),
    currencyOne("currencyOne", ""),
    currencyFew("currencyFew", ""),
    currencyMany("currencyMany", ""),
    currencyPlural("currencyPlural", "");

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

    /**
     * Reading before init yields null instead of throwing, unlike boolean and the setters.
     */
    val string: String?
        get() = if (preferences == null) null else preferences!!.getString(key, stringDefault)
    val stringLazy: String? get() = safeCall {string}


    fun setInt(i: Int) {
        preferences!!.edit().putInt(key, i).apply()
    }

    fun setLong(l: Long) {
        preferences!!.edit().putLong(key, l).apply()
    }

    fun setBoolean(boolean: Boolean) {
        preferences!!.edit().putBoolean(key, boolean).apply()
    }


    val boolean: Boolean
        get() = preferences!!.getBoolean(key, boolDefault)

    val booleanLazy: Boolean? get() = safeCall {boolean}

    fun remove() {
        preferences!!.edit().remove(key).apply()
    }

    /**
     * Only stages the value on the given editor; nothing is saved until the caller applies or
     * commits that editor.
     */
    fun putString(settings: SharedPreferences.Editor, string: String?) {
        settings.putString(key, string)
    }

    fun putBoolean(settings: SharedPreferences.Editor, b: Boolean) {
        settings.putBoolean(key, b)

    }


    companion object{
        private var preferences: SharedPreferences? = null
        /**
         * Must run before any setter, boolean or edit is used.
         */
        fun init(theRealPrefs: SharedPreferences) {
            preferences = theRealPrefs
        }

        fun edit():SharedPreferences.Editor {
            return preferences!!.edit()
        }
    }




}
