/*
 * Runs signup and profile-refresh calls on a background coroutine scope and publishes each outcome
 * through its own LiveData. Each Retrofit response is mapped by toSignupResult or toUpdateResult
 * and then posted, so observers get it on the main thread. Refreshes also happen on their own once
 * registerListeners is called, on foreground and language changes, but only while a non-blank
 * session id is stored.
 */
package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.api.Network
import com.ixritec.common.managers.devicePreferences.DevicePreferencesManager
import com.ixritec.common.network.models.main.MainUserResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.PrefKeys
import retrofit2.Response

object ProfileManager {

    private var _signupResult = MutableLiveData<SignupResult>()
    fun getSignupResult(): LiveData<SignupResult> {
        return _signupResult
    }

    /**
     * postValue may be called from any thread; if several posts land before the main thread runs,
     * observers see only the last one.
     */
    private fun postSignupResult(response: Response<MainUserResponse>?) {
        val result = toSignupResult(response)
        _signupResult.postValue(result)
    }

    fun signup(params: Map<String, String>) {
        scope.launch {
            withContext(Dispatchers.Default) {
                val response = Network.signUp(params)
                postSignupResult(response)
            }
        }
    }

    /**
     * Uses setValue, so it must run on the main thread; observers then receive null rather than
     * the previous result.
     */
    fun clearResults() {
        _updateResult.value = null
        _signupResult.value = null
    }

    private var _updateResult = MutableLiveData<UpdateResult>()
    fun getUpdateResult(): LiveData<UpdateResult> {
        return _updateResult
    }

    private fun postUpdateResult(response: Response<MainUserResponse>?) {
        val result = toUpdateResult(response)
        _updateResult.postValue(result)
    }

    fun updateProfile() {
        scope.launch {
            withContext(Dispatchers.Default) {
                val response = Network.getMainUser(true, true, true)
                postUpdateResult(response)
            }
        }
    }

    /**
     * Nothing cancels this scope, so a launched call runs to completion whatever started it.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    private val devicePrefsListener =
        Observer<Boolean> { isBackground: Boolean ->
            refreshOnSessionFlag(isBackground)
        }

    private fun refreshOnSessionFlag(isBackground: Boolean) {
        // Acts only when the observed value is true.
        if (!isBackground) return
        if (hasActiveSession()) {
            updateProfile()
        }
    }

    private fun hasActiveSession(): Boolean {
        // Null, empty or whitespace-only ids such as "  " all count as no session.
        val sessionId = PrefKeys.activeSessionId.string

        if (sessionId == null || sessionId.isBlank()) {
            return false
        }

        return true
    }

    private val sessionListener =
        Observer<Boolean> { isBackground: Boolean ->
            refreshOnDeviceFlag(isBackground)
        }

    private fun refreshOnDeviceFlag(isBackground: Boolean) {
        if (!isBackground) return
        if (hasActiveSession()) {
            updateProfile()
        }
    }

    private val languageListener =
        Observer<String> { newLang: String ->
            refreshOnLanguage(newLang)
        }

    /**
     * Any language value triggers a refresh when a session exists; the value itself is not used.
     */
    private fun refreshOnLanguage(newLang: String) {
        if (hasActiveSession()) {
            updateProfile()
        }
    }

    /**
     * observeForever must be called on the main thread.
     */
    fun registerListeners() {
        val devicePrefs = DevicePreferencesManager

        devicePrefs.foreground.observeForever(devicePrefsListener)

        // Both observers watch the same foreground LiveData, so each true emission with a session
        // launches two updateProfile calls.
        devicePrefs
            .foreground
            .observeForever(sessionListener)

        devicePrefs.language.observeForever(languageListener)
    }
}
