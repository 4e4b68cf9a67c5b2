/*
 * WidgetManager keeps the state shown by the home-screen widget and pushes every change to
 * GldWidgetProvider. User data arrives through sessionObserver from ProfileManager's sign-up and
 * update results, and cashback counts arrive through updateCashback or refreshData's fetch. Each
 * change rebuilds a WidgetData from the stored fields. broadcastData posts that data to a LiveData
 * and, when widgets are enabled, sends it to the provider in a broadcast. enqueuePeriodicUpdate
 * has to run first, or profile changes never reach the widget.
 */
package com.ixritec.common.managers.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.api.Network
import app.api.data
import app.config.AppConfigStore
import app.profile.ProfileManager
import app.profile.NetworkResult
import app.support.ResourceUtils.getString
import app.withdrawal.text.WithdrawalTexts
import com.ixritec.common.gui.IxriTecApplication
import com.ixritec.common.gui.widget.GldWidgetProvider
import com.ixritec.common.network.models.main.MainUserResponse
import kotlinx.coroutines.CoroutineScope
import prefs.PrefKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.concurrent.TimeUnit

object WidgetManager {

    // Set when the first widget is added or the last one removed; until then (in a new process)
    // whether a widget is placed decides.
    private var widgetEnabled: Boolean? = null
    private var cashbackCurrent: Int? = null
    private var cashbackTarget: Int? = null
    private var userResponse: MainUserResponse? = null

    /**
     * Holds the last posted data, so callers can skip a broadcast when a rebuild produces equal
     * data.
     */
    private val widgetData = MutableLiveData<WidgetData>()

    private val scope = CoroutineScope(Dispatchers.IO)

    // Rebuilds the widget data whenever the signed-in user's data changes: after a sign-up and after
    // each profile refresh.
    private val sessionObserver = Observer<NetworkResult<MainUserResponse>?> { result ->
        userResponse = result?.response
        // A null result clears userResponse, so the widget falls back to a zero balance, a hidden
        // chest button and no withdrawal option unless balanceCents is zero.
        val newData = buildWidgetData()
        if (widgetData.value != newData) broadcastData(newData)
    }

    /**
     * Broadcasts even when the data is unchanged, so a newly placed widget always gets the current
     * state; passing false stores the flag so broadcastData stops sending.
     */
    fun setWidgetEnabled(enabled: Boolean = true) {
        widgetEnabled = enabled
        if (enabled) {
            broadcastData(buildWidgetData())
        }
    }

    /** A widget was placed: it gets the data known now, then what a fresh fetch brings. */
    fun requestUpdate() {
        setWidgetEnabled(true)
        refreshData()
    }

    fun updateCashback(current: Int?, target: Int?) {
        cashbackCurrent = current
        cashbackTarget = target
        val newData = buildWidgetData()
        if (widgetData.value != newData) broadcastData(newData)
    }

    private fun buildWidgetData(): WidgetData {
        val user = userResponse?.user
        val balanceAmount = userResponse?.balanceAmount ?: 0.0
        // user.balance is counted in hundredths, for example 12345 becomes 123; with no user the
        // value is 0.
        val fullBalance = if (user != null) Math.floor((user.balance ?: 0L) / 100.0).toInt() else 0
        // Rounds up, for example a balanceAmount of 123.2 gives 124.
        val roundedAmount = Math.ceil(balanceAmount).toInt()
        // For example 123.2 against a fullBalance of 123 gives ceil(0.2) = 1; an amount below
        // fullBalance is clamped to 0 first.
        val balanceCents = Math.ceil((balanceAmount - fullBalance).coerceAtLeast(0.0)).toInt()

        // Negative counts are treated as unknown, like null.
        val target = cashbackTarget?.takeIf { it >= 0 }
        val current = cashbackCurrent?.takeIf { it >= 0 }

        val nextFreeAt = toDate(userResponse?.nextFreeChestAttempt)
        // True once the next free attempt is due at or before the current minute; with no attempt
        // time it is false.
        val canGetChest = nextFreeAt?.isNotAfterNow() ?: false
        val canWithdraw = userResponse?.let { hasEnabledPaySystem(it) } == true
            || balanceCents == 0

        return WidgetData(
            authorized = isSessionActive(),
            balance = fullBalance,
            required = roundedAmount,
            cashbackTasksCount = target,
            cashbackCompletedTasksCount = current,

            chestData = WidgetButtonData(
                showBtn = userResponse?.hasFreeChestAttempt ?: false,
                active = canGetChest,
                badgeText = if (nextFreeAt == null) null
                        else if (canGetChest) getString(2132083121)
                        else {
                            // Whole hours are truncated and then shown one higher, for example
                            // 5h30m left gives 5 and displays 6; exactly 24 is shown as is.
                            val hours = userResponse?.nextFreeChestAttempt
                                ?.let { it.hoursUntilNow() } ?: 23L
                            WithdrawalTexts.formatLongMessage(
                                if (hours != 24L) hours + 1L else hours
                            )
                        }
            ),

            payoutData = WidgetButtonData(
                showBtn = true,
                active = canWithdraw,
                badgeText = if (canWithdraw) getString(2132083119) else null
            ),

            cashbackData = WidgetButtonData(
                showBtn = AppConfigStore.hasCashbackConfig,
                active = target != null && current != null && current >= target,
                badgeText = when {
                    // Otherwise the badge shows the tasks still left, for example a target of 5
                    // with 2 done shows "3".
                    current == null -> null
                    target == null -> null
                    current >= target -> getString(2132083119)
                    else -> (target - current).toString()
                }
            )
        )
    }

    private fun isSessionActive(): Boolean {
        // The session counts as active only when a non-blank session id is stored.
        val raw = PrefKeys.activeSessionId.string
        return !raw.isNullOrBlank()
    }

    private fun hasEnabledPaySystem(response: MainUserResponse): Boolean {
        val list = response.paySystems ?: return false
        return list.any { it.enabled }
    }

    private fun toDate(millis: Long?): Date? =
        if (millis == null) null else Date(millis)

    // Compared at minute precision.
    private fun Date.isNotAfterNow(): Boolean =
        TimeUnit.MILLISECONDS.toMinutes(time) <=
        TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis())

    /**
     * Subtracts whole minutes and converts the result to hours, truncating toward zero, so 150
     * minutes ahead gives 2 and past times give zero or less.
     */
    private fun Long.hoursUntilNow(): Long {
        val diff = TimeUnit.MINUTES.toHours(
            TimeUnit.MILLISECONDS.toMinutes(this) -
            TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis())
        )
        return diff
    }

    private fun broadcastData(data: WidgetData) {
        widgetData.postValue(data)
        val ctx = IxriTecApplication.instance
        // In a new process the flag is unset, so the placed GldWidgetProvider instances decide;
        // the LiveData above is updated either way.
        val enabled = widgetEnabled
            ?: AppWidgetManager.getInstance(ctx).getAppWidgetIds(ComponentName(ctx, GldWidgetProvider::class.java)).isNotEmpty()
        if (!enabled) return
        val intent = Intent(ctx, GldWidgetProvider::class.java).apply {
            action = "gui.widget.DATA_CHANGED"
            // putExtra needs WidgetData to be Parcelable or Serializable for the data to travel in
            // the intent.
            putExtra("gui.widget.DATA_TAG", data)
        }
        ctx.sendBroadcast(intent)
    }

    /**
     * Starts observing the signed-in user and schedules a periodic
     * widget refresh every 15 minutes.
     */
    fun enqueuePeriodicUpdate() {
        // The observers are added on every call, so repeated calls register them more than once.
        ProfileManager.getSignupResult().observeForever(sessionObserver)
        ProfileManager.getUpdateResult().observeForever(sessionObserver)

        // 15 minutes is WorkManager's minimum interval for periodic work.
        val request = PeriodicWorkRequest.Builder(
            WidgetUpdateWorker::class.java,
            15L, TimeUnit.MINUTES
        ).build()

        // With a unique name and the KEEP policy, a repeated call leaves the existing schedule
        // untouched.
        WorkManager.getInstance(IxriTecApplication.instance)
            .enqueueUniquePeriodicWork(
                "widgetUpdateWork",
                ExistingPeriodicWorkPolicy.KEEP,   // keeps already scheduled work
                request
            )
    }

    fun refreshData() {
        scope.launch {
            withContext(Dispatchers.IO) {
                val netResult = Network.getCashback()
                val data = netResult?.data
                // If the fetch fails or returns no data, the old counts are kept. New counts are
                // not broadcast here; they show in the next rebuild, such as the one
                // sessionObserver runs.
                if (data != null) {
                    cashbackCurrent = data.count
                    cashbackTarget = data.total
                }
                ProfileManager.updateProfile()
            }
        }
    }
}
