package app.theme.style

import android.content.Context
import android.content.SharedPreferences
import app.config.AppConfig
import com.google.gson.Gson
import remote.RemoteConfig

/** The module's SharedPreferences helpers ("NORRAVIA_SHARED_PREFERENCES"). */
object PrefsHelper {

    fun getPrefs(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** Stores [value] under [key]; null removes the key. */
    fun putString(prefs: SharedPreferences, key: String, value: String?) {
        // apply() updates memory at once and writes to disk in the background, without reporting
        // failure.
        prefs.edit().putString(key, value).apply()
    }

    fun setString(prefs: SharedPreferences, key: String, value: String?) = putString(prefs, key, value)

    fun putValue(prefs: SharedPreferences, key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /** The user settings that NorraviaOffers stored (app id, user, age, gender, zone, sub id). */
    fun loadAppConfig(prefs: SharedPreferences) = AppConfig(
        prefs.getString("NORRAVIA_APP_ID", "") ?: "",
        prefs.getString("NORRAVIA_USER_ID", "") ?: "",
        prefs.getString("NORRAVIA_USER_AGE", null),
        prefs.getString("NORRAVIA_USER_GENDER", null),
        prefs.getString("NORRAVIA_ZONE_ID", null),
        prefs.getString("NORRAVIA_USER_SUB_ID", null)
    )

    /** The theme named by the stored remote config (NORRAVIA_APP_GLOBAL_CONFIG), or the default one. */
    fun loadTheme(prefs: SharedPreferences): OfferwallTheme {
        val json = prefs.getString("NORRAVIA_APP_GLOBAL_CONFIG", "")
        // An absent or empty config gives a null name; malformed JSON makes Gson throw here.
        val name = if (json.isNullOrEmpty()) null else Gson().fromJson(json, RemoteConfig::class.java).themeName
        // Unknown or null names fall back to "default"; getValue throws only if that key is
        // removed from themes.
        return ConfigRegistry.themes[name] ?: ConfigRegistry.themes.getValue("default")
    }
}
