/*
 * Keeps the account tips and other tips and republishes them through LiveData whenever they are
 * reloaded from the network. observeSources registers permanent observers on the device language
 * and the profile update result. While a session id is stored, each language change triggers
 * reloadTips. A profile update triggers it only when the selected pay system's id or position
 * changed. reloadTips fetches on the IO dispatcher, maps the DTOs and posts both lists, using
 * empty lists when the response or a list is missing. Automatic reloads happen only after
 * observeSources has been called.
 */
package app.tip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.api.Network
import app.api.data
import app.profile.ProfileManager
import app.profile.UpdateResult
import com.ixritec.common.managers.devicePreferences.DevicePreferencesManager
import com.ixritec.common.network.models.tips.TipItemDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.PrefKeys
import kotlinx.coroutines.Dispatchers

object TipsManager {
    private var selectedPaySystemId: Long? = null
    /**
     * -1 means no pay system is selected, the same fallback updateSelectedPaySystem writes.
     */
    private var selectedPaySystemPosition: Int = -1
    private val mutableAccountTips = MutableLiveData<List<TipItem>>()
    private val mutableOtherTips = MutableLiveData<List<TipItem>>()
    /**
     * Last loaded lists kept in plain fields so hasAccountTips can read them synchronously,
     * without waiting for LiveData delivery.
     */
    private var accountTips: List<TipItem> = emptyList()
    private var otherTips: List<TipItem> = emptyList()

    private val scope = CoroutineScope(Dispatchers.IO)

    val accountTipsLiveData: LiveData<List<TipItem>> = mutableAccountTips

    val otherTipsLiveData: LiveData<List<TipItem>> = mutableOtherTips

    private val languageObserver = Observer<String> { onLanguageChanged(it) }
    private val userStateObserver = Observer<UpdateResult?> { onUserStateChanged(it) }

    /**
     * Flags are checked in the order title, subtitle, separator, bullet, image, and the first true
     * flag wins. A DTO with no flag set is dropped, and every kind except separator throws through
     * !! if its text is null.
     */
    private fun mapTipItems(input: List<TipItemDto>): List<TipItem> {
        val list = mutableListOf<TipItem>()
        input.forEach { rawTip ->
            when {
                rawTip.isTitle -> list.add(TipTitleItem(rawTip.text!!))
                rawTip.isSubtitle -> list.add(TipSubtitleItem(rawTip.text!!))
                rawTip.isSeparator -> list.add(TipSeparatorItem())
                rawTip.isBullet -> list.add(TipBulletItem(rawTip.text!!))
                rawTip.isImage -> list.add(TipImageItem(rawTip.text!!))
            }
        }
        return list
    }

    // Stores the user's current pay system and reports whether it differs from the previous one.
    private fun updateSelectedPaySystem(result: UpdateResult): Boolean {
        val mainUser = result.response
        // Because this is a plain let rather than ?.let, the lookup still runs when psId is null.
        val userPaySystem = mainUser?.user?.psId.let { userPaySystemId ->
            mainUser?.paySystems?.find { it.id == userPaySystemId }
        }
        val newPosition = userPaySystem?.position ?: -1
        val newPaySystemId = userPaySystem?.id
        // For example, a position that stays 2 while the id goes from 5 to 7 counts as changed, so
        // tips reload.
        val updated = selectedPaySystemPosition != newPosition || selectedPaySystemId != newPaySystemId
        selectedPaySystemPosition = newPosition
        selectedPaySystemId = newPaySystemId
        return updated
    }

    private fun onUserStateChanged(updateResult: UpdateResult?) {
        when {
            // Checking the session first means the stored pay system is not updated while logged
            // out.
            !isSessionActive() -> return
            updateResult == null -> return
            updateSelectedPaySystem(updateResult) -> reloadTips()
        }
    }

    private fun onLanguageChanged(newLang: String) {
        when {
            !isSessionActive() -> return
            else -> reloadTips()
        }
    }

    private fun isSessionActive() = !PrefKeys.activeSessionId.string.isNullOrBlank()

    fun reloadTips() {
        scope.launch {
            withContext(Dispatchers.IO) {
                // postValue is used because this block runs off the main thread.
                val response = Network.getTipItems()?.data
                accountTips = response?.accountTips?.let {
                    mapTipItems(it)
                } ?: emptyList()
                otherTips = response?.otherTips?.let {
                    mapTipItems(it)
                } ?: emptyList()
                mutableAccountTips.postValue(accountTips)
                mutableOtherTips.postValue(otherTips)
            }
        }
    }

    fun observeSources() {
        DevicePreferencesManager.language.observeForever(languageObserver)
        ProfileManager.getUpdateResult().observeForever(userStateObserver)
    }

    fun hasAccountTips() = accountTips.isNotEmpty()
}
