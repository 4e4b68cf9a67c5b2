/*
 * Process-wide holder that exposes the current language and whether the app is in the foreground,
 * both as read-only LiveData. Foreground is tracked only after observeAppLifecycle registers this
 * object with the process lifecycle, and the language changes only through ChangeLangReceiver.
 */
package com.ixritec.common.managers.devicePreferences

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner

object DevicePreferencesManager : DefaultLifecycleObserver {

    private val mutableLanguage = MutableLiveData<String>()
    private val mutableForeground = MutableLiveData<Boolean>()

    val language: LiveData<String> = mutableLanguage
    val foreground: LiveData<Boolean> = mutableForeground

    fun observeAppLifecycle() {
        val appLifecycleOwner = ProcessLifecycleOwner.get()
        appLifecycleOwner.lifecycle.addObserver(DevicePreferencesManager)
    }

    override fun onStart(owner: LifecycleOwner) {
        mutableForeground.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        mutableForeground.value = false
    }

    /**
     * Declared as an extension on ChangeLangReceiver, so only code holding a receiver can set the
     * language. Assigning value must happen on the main thread.
     */
    internal fun ChangeLangReceiver.updateLanguage(newLang: String) {
        mutableLanguage.value = newLang
    }
}
