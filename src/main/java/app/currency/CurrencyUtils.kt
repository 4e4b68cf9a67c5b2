/*
 * Holds the currency wording that comes from the server config and turns numbers into amount
 * strings with the right plural form. It also has helpers for web views, Markdown styling, online
 * checks, response errors and the support email. applyAppConfig or applyBaseAppConfig fill
 * currencyMap, currencyPlural and gameName, then copy them into preferences. The plural getters
 * read the ONE, FEW and MANY keys of currencyMap with !!, so they throw until the map is set and
 * has those keys. isCurrencyReady tells callers whether that state can be used yet.
 */
package app.currency

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.annotation.ColorInt

import app.config.AppConfigStore
import app.dialogs.ErrorDialogs
import logging.Logger
import prefs.PrefKeys
import prefs.UserPrefKeys
import app.support.Analytics
import app.support.ContextUtils
import app.support.ResourceUtils
import app.ui.widgets.showToast
import app.support.ClipboardHelper

import com.ixritec.common.gui.IxriTecApplication
import com.ixritec.common.network.models.base.AppConfigBaseResponse
import com.ixritec.common.network.models.base.BaseResponse
import com.ixritec.common.network.models.main.AppConfigResponse

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.core.MarkwonTheme

import kotlin.math.ceil
import kotlin.math.floor

import retrofit2.Response

import io.noties.markwon.core.spans.StrongEmphasisSpan
import org.commonmark.node.StrongEmphasis
import util.AppUtil

object CurrencyUtils {

    /**
     * Throws UninitializedPropertyAccessException before currencyMap is assigned, and
     * NullPointerException if the map has no FEW key.
     */
    val few: String get() = currencyMap["FEW"]!!
    /**
     * Assigned only when a config carries a title, so getGameTitle throws until then.
     */
    lateinit var gameName: String
    /**
     * Optional override for the plural word. While it is null, getCurrencyPlural falls back to the
     * MANY form.
     */
    private var currencyPlural: String? = null
    lateinit var currencyMap: Map<String, String>


    /**
     * 100 % 100 is 0 and 100 % 10 is 0, so this always yields the bare MANY form, with no number
     * in front.
     */
    fun getCurrencyHundredCount(): String {
        return formatCount(100, includeAmount = false)
    }

    /**
     * Also resolves to MANY, but withNumber = true cuts a multi-word form down to the text after
     * its first space.
     */
    fun getCurrencyHundredName(): String = formatIntWithName(100, includeAmount = false)

    val currencyMany: String get() = currencyMap["MANY"]!!

    fun getManyForm(): String = currencyMany

    fun getCurrencyPlural(): String = currencyPlural ?: currencyMany

    /**
     * A null result means either that the call threw or that it returned null itself. Callers
     * cannot tell these apart.
     */
    fun <T> runSafely(call: () -> T): T? = try {
        call()
    } catch (e: Exception) {
        Logger.e(e, "Error when safe call!")
        null
    }

    /**
     * Any exception is logged and shown as a generic dialog on the application instance, so it
     * never reaches the caller.
     */
    fun runSafelyOrShowError(func: () -> Unit) {
        try {
            func()
        } catch (e: Exception) {
            Logger.e(e, "Error when safe call!")
            ErrorDialogs.showMessageDialog(IxriTecApplication.instance, "Internal error!")
        }
    }

    /**
     * A non-blank resource string always wins. Otherwise the server forms are used, and only prize
     * text with the feminine flag uses the plural override.
     */
    fun getCurrencyName(forPrize: Boolean = false): String {
        val gameCurrencyName =
            ResourceUtils.getString(R.string.app_currency_name_plural)

        return if (gameCurrencyName.isBlank()) {
            if (forPrize && AppConfigStore.IS_CURRENCY_NAME_FEMININE) getCurrencyPlural()
            else currencyMany
        } else {
            gameCurrencyName
        }
    }

    /**
     * The first calls skip a null webView, but reading settings uses !!, so webView must not be
     * null.
     */
    fun setupWebView(
        webView: WebView?,
        webViewClient: WebViewClient? = null,
        onTouchListener: View.OnTouchListener? = null
    ) {
        webView?.clearFormData()
        webView?.webChromeClient = WebChromeClient()
        if (webViewClient != null) webView?.webViewClient = webViewClient
        webView?.setInitialScale(100)
        webView?.isVerticalScrollBarEnabled = false
        webView?.isHorizontalScrollBarEnabled = false
        if (onTouchListener != null) webView?.setOnTouchListener(onTouchListener)

        val settings = webView!!.settings

        val cookieManager = CookieManager.getInstance()
        // CookieManager is a process-wide singleton, so this turns off cookies for every WebView
        // in the app.
        cookieManager.setAcceptCookie(false)

        settings.apply {
            @Suppress("DEPRECATION")
            saveFormData = false
            savePassword = false
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = false
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
    }

    /**
     * A field is replaced only when the config supplies it, so missing values keep their earlier
     * ones. The preference writes then read every field, which throws if currencyMap or gameName
     * has never been set.
     */
    fun applyAppConfig(config: AppConfigResponse) {
        val localization = config.localization
        localization?.currencyMap?.let {
            currencyMap = it
        }
        localization?.currencyPlural?.let {
            currencyPlural = it
        }
        config.gameTitle?.let {
            gameName = it
        }

        PrefKeys.currencyOne.setString(currencyDefault)
        PrefKeys.currencyFew.setString(few)
        PrefKeys.currencyMany.setString(currencyMany)
        PrefKeys.gameName.setString(getGameTitle())
        PrefKeys.currencyPlural.setString(currencyPlural)
    }

    /**
     * Same steps as applyAppConfig for the base response type. Keep the two in step when either
     * one changes.
     */
    fun applyBaseAppConfig(config: AppConfigBaseResponse) {
        config.localization?.currencyMap?.let {
            currencyMap = it
        }
        config.localization?.currencyPlural?.let {
            currencyPlural = it
        }
        config.gameTitle?.let {
            gameName = it
        }

        PrefKeys.currencyOne.setString(currencyDefault)
        PrefKeys.currencyFew.setString(few)
        PrefKeys.currencyMany.setString(currencyMany)
        PrefKeys.gameName.setString(getGameTitle())
        PrefKeys.currencyPlural.setString(currencyPlural)
    }

    /**
     * ensureOnline hands back the lambda only when the device is connected. The result is Unit
     * after a run, or null when offline.
     */
    fun runWhenOnline(call: () -> Unit): Unit? {
        return ensureOnline(call)?.invoke()
    }

    /**
     * When offline, the caller gets null and a toast is shown instead of the value.
     */
    fun <T> ensureOnline(value: T): T? {
        return if (with(ContextUtils) { IxriTecApplication.appContext.isNetworkConnected() }) value
        else {
            showToast(R.string.internal_error)
            null
        }
    }

    /**
     * Catches the exception from reading either lateinit field before it is assigned.
     */
    fun isCurrencyReady(): Boolean = try {
        currencyMap.isNotEmpty() && gameName.isNotBlank()
    } catch (e: UninitializedPropertyAccessException) {
        false
    }


    /**
     * Picks the form from the last digits. Values ending in 11–14 use MANY; otherwise a last digit
     * of 1 uses ONE and 2–4 uses FEW. Examples: 21 gives ONE, 111 gives MANY, 23 gives FEW, 112
     * gives MANY, 5 gives MANY. Negative values leave a negative remainder, so they always fall
     * through to MANY.
     */
    private fun formatPluralWord(value: Int, withNumber: Boolean): String {
        val pluralForLastWord = when {
            value % 100 in 11..14 -> currencyMany
            value % 10 == 1 -> currencyDefault
            value % 10 in 2..4 -> few
            else -> currencyMany
        }
        // With withNumber, a form "a b c" becomes "b c". A form without a space is returned whole.
        return if (withNumber && pluralForLastWord.contains(' ')) {
            pluralForLastWord.substring(pluralForLastWord.indexOf(' ') + 1)
        } else pluralForLastWord
    }

    /**
     * A value that is not whole goes to MANY before the other branches are checked. So 4.5 gives
     * MANY and 3.0 gives FEW.
     */
    private fun pickPluralForm(value: Double, withNumber: Boolean): String {
        // This checks the whole value, not its last digits. So 21.0 gives MANY here, while
        // formatPluralWord(21) gives ONE.
        val pluralForLastWord = when {
            // Values that are not whole always use the MANY form
            ceil(value) != floor(value) -> currencyMany
            // 1
            value == 1.0 -> currencyDefault
            // 2-4
            value in 2.0..4.0 -> few
            else -> currencyMany
        }
        return if (withNumber && pluralForLastWord.contains(' ')) {
            pluralForLastWord.substring(pluralForLastWord.indexOf(' ') + 1)
        } else pluralForLastWord
    }

    /**
     * With decimals, 21.0 gives "21.00" plus MANY. Without them, %s prints "21.0" and the
     * truncated 21 picks ONE, and 2.7 truncates to 2 and picks FEW. format uses the default locale
     * for the decimal separator.
     */
    fun formatCurrencyAmount(value: Double, includeAmount: Boolean = true, showDecimals: Boolean = true): String = if (includeAmount) {
        if (showDecimals) "%.2f %s".format(value, pickPluralForm(value, withNumber = false))
        else "%s %s".format(value, formatPluralWord(value.toInt(), withNumber = false))
    } else pickPluralForm(value, withNumber = false)

    /**
     * Uses last-digit rules, so 22 gives "22" followed by the FEW form.
     */
    fun formatCount(value: Int, includeAmount: Boolean = true): String = if (includeAmount) {
        "%d %s".format(value, formatPluralWord(value, withNumber = false))
    } else {
        formatPluralWord(value, withNumber = false)
    }

    /**
     * 5.0 takes the integer branch and gives "5" plus MANY. 2.5 prints one decimal and, being not
     * whole, gets MANY.
     */
    fun formatDecimalAmount(value: Double): String {
        return if (floor(value) == value) "%d %s".format(
            value.toInt(),
            formatPluralWord(value.toInt(), withNumber = false)
        ) else "%.1f %s".format(value, pickPluralForm(value, withNumber = false))
    }

    /**
     * Unlike formatCount, a multi-word form is cut to the text after its first space.
     */
    fun formatIntWithName(value: Int, includeAmount: Boolean = true): String {
        return if (includeAmount) {
            "%d %s".format(value, formatPluralWord(value, withNumber = true))
        } else formatPluralWord(value, withNumber = true)
    }


    /**
     * Passing null brings back the MANY fallback in getCurrencyPlural.
     */
    fun setCurrencyPlural(plural: String?) {
        this.currencyPlural = plural
    }

    /**
     * Built once, when the object is first used, so the color resources must be readable by then.
     */
    private val markdownParser = markdown(
        ResourceUtils.getColor(R.color.main_text),
        null,
        ResourceUtils.getColor(R.color.green_dark)
    )

    fun String.toMarkdownSpanned(): Spanned = markdownParser.toMarkdown(this)

    fun setMarkdownText(textView: TextView, mdStr: String) = markdownParser.setMarkdown(textView, mdStr)

    /**
     * Builds a new Markwon instance on each call, with the given colors. Omitted arguments use the
     * green defaults.
     */
    fun setStyledTextWithColors(
        textView: TextView,
        mdStr: String,
        @ColorInt textColor: Int? = ResourceUtils.getColor(R.color.green),
        @ColorInt backgroundColor: Int? = null,
        @ColorInt blockQuoteColor: Int? = ResourceUtils.getColor(R.color.green)
    ) = markdown(textColor, backgroundColor, blockQuoteColor).setMarkdown(textView, mdStr)

    /**
     * Each non-null color adds its own plugin. A null color leaves Markwon's default for that
     * element. Bold text gets the color span together with StrongEmphasisSpan, so it keeps its
     * bold style.
     */
    private fun markdown(
        @ColorInt textColor: Int?,
        @ColorInt backgroundColor: Int?,
        @ColorInt blockQuoteColor: Int?
    ) =
        Markwon.builder(IxriTecApplication.instance).apply {
            blockQuoteColor?.let { color ->
                usePlugin(object : AbstractMarkwonPlugin() {
                    override fun configureTheme(builder: MarkwonTheme.Builder) {
                        builder.blockQuoteColor(color)
                    }
                })
            }
            backgroundColor?.let { color ->
                usePlugin(object : AbstractMarkwonPlugin() {
                    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                        builder.setFactory(
                            StrongEmphasis::class.java
                        ) { _, _ -> arrayOf(BackgroundColorSpan(color), StrongEmphasisSpan()) }
                    }
                })
            }
            textColor?.let { color ->
                usePlugin(object : AbstractMarkwonPlugin() {
                    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                        builder
                            .setFactory(
                                StrongEmphasis::class.java
                            ) { _, _ -> arrayOf(ForegroundColorSpan(color), StrongEmphasisSpan()) }
                    }
                })
            }
        }.build()


    fun getGameTitle(): String = gameName

    fun getRawCurrencyPlural(): String? = currencyPlural

    fun buildPlayStoreUri(
        appId: String = "com.example.app"
    ): Uri = Uri.parse("https://play.google.com/store/apps/details?id=$appId")

    fun getAppDescription(): String = ResourceUtils.getString(R.string.app_description)

    val currencyDefault: String get() = currencyMap["ONE"]!!


    /**
     * Drops the first word of the plural: "a b" gives "b", and a form without a space comes back
     * whole.
     */
    val currencyWord: String
        get() {
            val cur = getCurrencyPlural()
            val idx = cur.indexOf(' ')
            return if (idx == -1) cur else cur.substring(idx + 1)
        }

    fun getSupportEmail(): String {
        return "support@app.example"
    }

    // Returns true when the response has no body; the error is then shown to the user
    fun <T : BaseResponse> checkError(
        pr: Response<T>?,
        context: Context,
        tryAgainFunc: () -> Unit
    ): Boolean {
        // A null response and an error response both count as failures. A parsed exception message
        // is shown as a toast. Otherwise the no-connection dialog offers tryAgainFunc, and true
        // tells the caller to stop.
        return if (pr?.body() == null) {
            // Reads the error body as one string for parsing.
            val baseResponse = pr?.errorBody()?.string()?.let {
                parseBaseResponse(it)
            }

            baseResponse?.exception?.message?.let {
                showToast(it, 1)
            } ?: run {
                ErrorDialogs.showNoConnectionDialog(context, tryAgainFunc)
            }

            return true
        } else false

    }

    /**
     * Any parse failure gives null, so checkError falls back to the no-connection dialog.
     */
    fun parseBaseResponse(json: String): BaseResponse? = try {
        AppUtil.jsonParser.fromJson(json, BaseResponse::class.java)
    } catch (e: Exception) {
        null
    }

    fun getAppTitle(): String = ResourceUtils.getString(R.string.app_name)

    /**
     * The subject carries the app name, the hundred-count currency word, the user id, the SDK
     * level and ANDROID_ID. Body lines are joined with "\n<br>\n", so they break in both plain and
     * HTML mail.
     */
    fun sendSupportEmail(context: Context, userId: String, message: String?, email: String?) {
        try {
            val appName = getAppTitle()
            val currencyName = getCurrencyHundredCount()
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val mailMessage = "Build version: 1.0.75\n<br>\nCurrent server: ${UserPrefKeys.psLabel.string}\n<br>\nMESSAGE: $message"
            // Uses the default app id parameter of buildPlayStoreUri.
            val playUri = CurrencyUtils.buildPlayStoreUri()

            ClipboardHelper.openMailApp(
                context,
                email,
                "${ResourceUtils.getString(R.string.settings_support_email_subject)} [roblox | $currencyName] app name - $appName, user id - $userId, android version - ${Build.VERSION.SDK_INT}, android id - $androidId",
                mailMessage,
                playUri
            )
            // Logged only when openMailApp returns without throwing. Failures go to the catch,
            // which logs them and shows a toast.
            Analytics.logEvent("send_support_email")
        } catch (e: Exception) {
            Analytics.logError("Send Support Email Error", e)
            showToast(R.string.app_send_email_error)
        }
    }

}
