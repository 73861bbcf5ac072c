/*
 * Wipes the app's stored state in one pass and can restart or end the process. clearAndReset
 * clears preferences, reporting, the messaging token, locale, biometric, device-auth and
 * protocol-encryption state, then the cache directory. Only after all of that may it restart the
 * process.
 */
package io.quasazo.agrelloid.android.core

import android.app.Application
import android.util.Log

import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.processphoenix.ProcessPhoenix

import io.quasazo.agrelloid.android.service.BiometricService
import io.quasazo.agrelloid.android.service.DeviceAuthService
import io.quasazo.agrelloid.android.service.ProtocolEncryptService
import io.quasazo.agrelloid.android.service.ReportService
import io.quasazo.agrelloid.android.storage.QuasazoPreferences

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.apache.commons.io.FileUtils

@Singleton
class AppManager @Inject constructor(
    private val context: Application,
    private val preferences: QuasazoPreferences,
    private val reportService: ReportService,
    private val localeManager: LocaleManager,
    private val biometricService: BiometricService,
    private val protocolEncryptService: ProtocolEncryptService,
    private val deviceAuthService: DeviceAuthService,
) {
    suspend fun clearAndReset(restart: Boolean = false) {
        Log.i("AppManager", "Resetting app: $restart")
        // The caller suspends until every reset step below has run on the Default dispatcher.
        withContext(Dispatchers.Default) {
            preferences.clear()
            reportService.reset()
            FirebaseMessaging.getInstance().deleteToken()
            localeManager.resetLocale(context)
            biometricService.reset()
            deviceAuthService.reset()
            protocolEncryptService.reset()
            // runCatching swallows a failure to delete the cache, so clearAndReset does not throw
            // here and the restart still follows.
            withContext(Dispatchers.Default) { runCatching { FileUtils.deleteDirectory(context.cacheDir) } }
        }
        // The restart comes after the withContext block, so it never begins before the wipe ends.
        if (restart) ProcessPhoenix.triggerRebirth(context)
    }

    fun quitApp() {
        Runtime.getRuntime().exit(0)
    }

    // The older lock screen: starts the app anew when the lock ends.
    fun restartApp() = ProcessPhoenix.triggerRebirth(context)
}
