/*
 * Drives a home-screen app widget that shows a balance progress bar and three tab buttons, or only
 * a login button when the user is not authorized. onUpdate does not draw anything itself; it only
 * asks WidgetManager to refresh. The DATA_CHANGED broadcast then carries the WidgetData, which is
 * stored in currentData and drawn into every placed instance. updateWidgets builds fresh
 * RemoteViews for each widget, bindAuthState picks the logged-in or logged-out state, and
 * bindButtons with setTabStyle fill the tabs with text, badges, icons and click PendingIntents.
 * Enabling the widget also completes any pending promo tracking in a coroutine on the main
 * dispatcher.
 */
package com.ixritec.common.gui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews

import app.api.Network

import app.support.Analytics
import app.support.ResourceUtils
import com.ixritec.common.R

import app.withdrawal.text.WithdrawalTexts

import com.ixritec.common.managers.widget.WidgetManager

import com.ixritec.common.gui.activities.LaunchActivity
import com.ixritec.common.gui.activities.MainActivity
import com.ixritec.common.managers.widget.WidgetButtonData
import com.ixritec.common.managers.widget.WidgetData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import prefs.PrefKeys
import prefs.UserPrefKeys

import kotlin.coroutines.CoroutineContext

class GldWidgetProvider : AppWidgetProvider() {
    companion object {
        /**
         * Request codes for the tab PendingIntents. A request code is part of a PendingIntent's
         * identity, so distinct values keep the three tab intents from overwriting each other's
         * extras under FLAG_UPDATE_CURRENT, even if their Intents compare as equal.
         */
        private const val ACTION_CHEST = 1
        private const val ACTION_PAYOUTS = 2
        private const val ACTION_CASHBACK = 3

    }

    /**
     * Parent job for every coroutine this receiver launches. scope binds it to the main
     * dispatcher, so coroutine bodies run on the main thread unless they switch context, as
     * checkPromoTracking does for its preference write.
     */
    private val job = Job()

    private val coroutineContext: CoroutineContext get() = job + Dispatchers.Main

    private val scope = CoroutineScope(coroutineContext)

    /**
     * Last WidgetData received through the DATA_CHANGED broadcast. Until one arrives in this
     * instance, views are drawn from the default WidgetData().
     */
    private var currentData = WidgetData()

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // The fresh data is expected back as a DATA_CHANGED broadcast, which onReceive then draws.
        WidgetManager.refreshData()
    }

    override fun onReceive(context: Context?, intent: Intent) {
        // super dispatches the standard widget broadcasts to onUpdate and the other callbacks
        // before the custom actions below are handled.
        super.onReceive(context, intent)
        when (intent.action) {
            "gui.widget.DATA_CHANGED" -> {
                // A missing extra keeps the previous currentData, but the widgets are still
                // redrawn with it.
                intent.getParcelableExtra<WidgetData>("gui.widget.DATA_TAG")?.also {
                    currentData = it
                }
                refreshWidgets(context)
            }
            AppWidgetManager.ACTION_APPWIDGET_ENABLED -> {
                WidgetManager.requestUpdate()
                checkPromoTracking()
                Analytics.logEvent("widget_added")
            }
            AppWidgetManager.ACTION_APPWIDGET_DISABLED -> {
                WidgetManager.setWidgetEnabled(false)
                Analytics.logEvent("widget_removed")
            }
        }
    }

    private fun checkPromoTracking() {
        val trackedTourId = UserPrefKeys.promoOfferTrackingId
        // Tracking runs only when a tracking id has been stored and a non-blank session id is
        // present. -1 is the stored value meaning no promo is tracked, so it is skipped.
        if (trackedTourId.contains()
            && !PrefKeys.activeSessionId.string.isNullOrBlank()
        ) {
            trackedTourId.int?.takeUnless { it == -1 }?.also { tourId ->
                scope.launch {
                    Network.completeTrackedPromo(tourId)?.takeIf { !it.hasException }
                        ?.also {
                            // Only an explicit false clears the id to -1. A null tracked flag, a
                            // null response or a response with hasException leaves the id stored,
                            // so the next ACTION_APPWIDGET_ENABLED tries it again.
                            if (it.tracked == false) {
                                withContext(Dispatchers.IO) {
                                    UserPrefKeys.promoOfferTrackingId.setInt(-1)
                                }
                            }
                        }
                }
            }
        }
    }

    private fun refreshWidgets(context: Context?) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Without a context no ComponentName can be built, so nothing is redrawn.
        context ?: return
        // Gets the ids of every placed instance of this provider, so one broadcast redraws all of
        // them. An empty array updates nothing.
        val ids = appWidgetManager.getAppWidgetIds(
            ComponentName(
                context,
                GldWidgetProvider::class.java
            )
        )
        updateWidgets(context, appWidgetManager, ids)
    }

    private fun updateWidgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            // Each new RemoteViews starts from the layout's defaults, so any visibility the
            // binders do not set falls back to the XML.
            val views = RemoteViews(context.packageName, R.layout.appwidget_search)
            val data = currentData
            val authState = bindAuthState(views, context, data)
            if (authState != null) {
                views.setTextViewText(R.id.balance_text, data.balance.toString())
                // Max is data.required and progress is data.balance: required 200 and balance 50
                // draw a quarter-filled bar.
                views.setProgressBar(R.id.progress, data.required, data.balance, false)
                views.setTextViewText(
                    R.id.support_button_text,
                    WithdrawalTexts.upperSupportText
                )
                views.setOnClickPendingIntent(R.id.support_button_text, getMainPendingIntent(context))

                bindButtons(views, context, data)
            }
            // Also runs for unauthorized users, pushing the login-only views.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    // Returns null when the user is not authorized and only the login button is shown
    private fun bindAuthState(views: RemoteViews, context: Context, data: WidgetData): String? {
        val ids = listOf(
            R.id.balance_text_label,
            R.id.balance_text,
            R.id.progress,
            R.id.progress_text,
            R.id.support_button_text
        )
        // Logged out: hides the balance, progress and support views and wires the login button to
        // LaunchActivity. cashback_layout is left at its layout default.
        return if (!data.authorized) {
            ids.forEach { views.setViewVisibility(it, View.GONE) }
            views.setTextViewText(R.id.login_btn, ResourceUtils.getString(R.string.enter))
            views.setViewVisibility(R.id.login_btn, View.VISIBLE)
            views.setOnClickPendingIntent(R.id.login_btn, getLaunchPendingIntent(context))

            null
        } else {
            // Logged in: cashback_layout follows cashbackData.showBtn. The returned empty string
            // only marks the authorized case as non-null.
            val buttonVisibility = if (data.cashbackData.showBtn) View.VISIBLE else View.GONE
            views.setViewVisibility(R.id.login_btn, View.GONE)
            views.setViewVisibility(R.id.cashback_layout, buttonVisibility)
            ids.forEach { views.setViewVisibility(it, View.VISIBLE) }
            ""
        }
    }

    private fun bindButtons(views: RemoteViews, context: Context, data: WidgetData) {
        val texts = listOf(
            Triple(
                R.id.chest_btn,
                ResourceUtils.getString(R.string.app_widget__button_title_chest),
                getChestPendingIntent(context)
            ),
            Triple(
                R.id.payout_btn,
                ResourceUtils.getString(R.string.app_widget__button_title_payouts),
                getPayoutsPendingIntent(context)
            ),
            Triple(
                R.id.cashback_btn,
                ResourceUtils.getString(R.string.app_widget__button_title_cashback),
                getCashbackPendingIntent(context)
            )
        )
        // Each tab gets its title and its own PendingIntent, so a click opens MainActivity through
        // the matching create function.
        for ((id, text, intent) in texts) {
            views.setTextViewText(id, text)
            views.setOnClickPendingIntent(id, intent)
        }

        val tabData = listOf(
            R.id.chest_badge to data.chestData,
            R.id.payout_badge to data.payoutData,
            R.id.cashback_badge to data.cashbackData
        )
        // Badge text is set even when it is null; in that case getButtonVisibility hides the
        // badge.
        for ((id, tab) in tabData) {
            views.setViewVisibility(id, getButtonVisibility(tab))
            views.setTextViewText(id, tab.badgeText)
        }
        setTabStyle(
            views,
            R.id.chest_btn,
            R.drawable.ic_tab_chest_active,
            R.drawable.ic_tab_chest_inactive,
            data.chestData.active
        )
        setTabStyle(
            views,
            R.id.payout_btn,
            R.drawable.ic_tab_money_active,
            R.drawable.ic_tab_money_inactive,
            data.payoutData.active
        )
        setTabStyle(
            views,
            R.id.cashback_btn,
            R.drawable.ic_tab_cashback_active,
            R.drawable.ic_tab_cashback_inactive,
            data.cashbackData.active
        )
    }

    private fun setTabStyle(
        views: RemoteViews, id: Int, activeIcon: Int,
        inactiveIcon: Int, active: Boolean
    ) {
        if (active) {
            // setBackgroundResource is invoked on the view by name through RemoteViews. The icon
            // goes in the top slot of the relative compound drawables (start, top, end, bottom),
            // where 0 means no drawable.
            views.setInt(id, "setBackgroundResource", R.drawable.appwidget_active_tab_shape)
            views.setTextViewCompoundDrawablesRelative(id, 0, activeIcon, 0, 0)
            views.setTextColor(id, ResourceUtils.getColor(R.color.appwidget_label_active))
        } else {
            views.setInt(id, "setBackgroundResource", R.drawable.appwidget_inactive_tab_shape)
            views.setTextViewCompoundDrawablesRelative(id, 0, inactiveIcon, 0, 0)
            views.setTextColor(
                id,
                ResourceUtils.getColor(R.color.appwidget_label_inactive)
            )
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the badge's space in the layout when there is no badge
     * text.
     */
    private fun getButtonVisibility(data: WidgetButtonData) =
        if (data.badgeText != null) View.VISIBLE else View.INVISIBLE

    private fun getCashbackPendingIntent(context: Context) =
        PendingIntent.getActivity(
            context,
            ACTION_CASHBACK,
            MainActivity.createCashbackIntent(context),
            pendingIntentFlags
        )

    private fun getPayoutsPendingIntent(context: Context) =
        PendingIntent.getActivity(
            context,
            ACTION_PAYOUTS,
            MainActivity.createPayoutsIntent(context),
            pendingIntentFlags
        )

    private fun getChestPendingIntent(context: Context) =
        PendingIntent.getActivity(
            context,
            ACTION_CHEST,
            MainActivity.createChestIntent(context),
            pendingIntentFlags
        )

    /**
     * The launch and main PendingIntents both use request code 0 and LaunchActivity.getMainIntent,
     * so the login and support buttons resolve to matching PendingIntents.
     */
    private fun getLaunchPendingIntent(context: Context) =
        PendingIntent.getActivity(
            context,
            0,
            LaunchActivity.getMainIntent(context),
            pendingIntentFlags
        )

    private fun getMainPendingIntent(context: Context) =
        PendingIntent.getActivity(
            context,
            0,
            LaunchActivity.getMainIntent(context),
            pendingIntentFlags
        )

    /**
     * FLAG_IMMUTABLE exists only from API 23, so older devices get UPDATE_CURRENT alone. From API
     * 31 a mutability flag is required for apps targeting it. UPDATE_CURRENT keeps any matching
     * earlier PendingIntent valid, so the buttons of every placed widget keep working, and a click
     * carries the extras built on the latest refresh.
     */
    private val pendingIntentFlags
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
}
