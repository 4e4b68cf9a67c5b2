/*
 * Installs a FileLogTree into Logger at startup. Both OkHttp builder hooks hand back the builder
 * they receive, unchanged.
 */
package app.withdrawal.text

import android.content.Context
import app.support.FileLogTree
import logging.Logger
import okhttp3.OkHttpClient

object StartupHelper {

    fun init(context: Context) {
        Logger.plant(FileLogTree())
    }

    fun withDefaults(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder

    fun withOverrides(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder
}
