/*
 * Application entry point that sets up app-wide services at process start. onCreate first lets
 * Hilt inject its fields. It may then wipe stale pre-version-4 data and restart, in which case the
 * rest of setup is skipped. Otherwise it starts Firebase and Crashlytics, wraps the crash handler,
 * starts Branch and registers the notification channels. It also supplies the CameraX
 * configuration.
 */
package io.quasazo.agrelloid.android.core

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.util.Log

import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.core.content.ContextCompat

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.hilt.android.HiltAndroidApp

import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.utils.LogUtils
import io.branch.referral.Branch

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

/**
 * Hilt generates the Hilt_QuasazoIdApplication base class that injects the lateinit fields below.
 */
@HiltAndroidApp(Application::class)
class QuasazoIdApplication : Hilt_QuasazoIdApplication(), CameraXConfig.Provider {

    @Inject
    lateinit var appManager: AppManager

    @Inject
    lateinit var preferences: QuasazoPreferences

    override fun onCreate() {
        Log.d(LogUtils.getTAG(this), "onCreate")
        // super.onCreate() performs the injection, so it must run before tryMigrateToVersion4
        // reads preferences.
        super.onCreate()
        if (tryMigrateToVersion4()) {
            return
        }
        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        // This handler wraps the previous default handler. Each uncaught exception is logged,
        // recorded in Crashlytics and then passed on to the previous handler.
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            Log.e(LogUtils.getTAG(this), "unhandled exception", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            previousHandler?.uncaughtException(t, e)
        }
        // Branch.getAutoInstance sets up the Branch SDK for this application.
        initializeBranchIo()
        initNotifications()
        Log.d(LogUtils.getTAG(this), "onCreate complete")
    }

    // Data from before version 4 is recognised by the stored protocol key; it is wiped and the app restarted.
    private fun tryMigrateToVersion4(): Boolean {
        if (preferences.getString("protocolPublicKey") != null) {
            // runBlocking holds the calling thread until the wipe finishes and the rebirth has
            // been triggered.
            runBlocking {
                appManager.clearAndReset(true)
            }
            // True tells onCreate to skip Firebase, Branch and channel setup, since the process is
            // being replaced.
            return true
        }
        return false
    }

    private fun initNotifications() {
        val notificationManager = ContextCompat.getSystemService(this, NotificationManager::class.java)
        // If the service is unavailable, no channels are registered and onCreate still completes.
        if (notificationManager != null) {
            val generalNotificationChannel =
                NotificationChannel(
                    DEFAULT_NOTIFICATION_CHANNEL,
                    "Quasazo Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            generalNotificationChannel.description = "Default notification channel"
            // Registering a channel whose id already exists does not add a duplicate, so running
            // this on every start is allowed.
            notificationManager.createNotificationChannel(generalNotificationChannel)

            val confirmationsNotificationChannel =
                NotificationChannel(
                    DEFAULT_CONFIRMATION_CHANNEL,
                    "Quasazo Confirmation requests",
                    NotificationManager.IMPORTANCE_HIGH
                )
            confirmationsNotificationChannel.description = "Authentication and signing confirmation channel"
            notificationManager.createNotificationChannel(confirmationsNotificationChannel)

            val lowImportanceNotificationChannel =
                NotificationChannel(
                    "notification_channel_background_services",
                    "notification_channel_background_services",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            notificationManager.createNotificationChannel(lowImportanceNotificationChannel)
        }
    }

    private fun initializeBranchIo() {
        Branch.getAutoInstance(this)
    }

    /**
     * CameraX asks the application for this configuration, which selects the Camera2 backend.
     */
    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }

    /**
     * Notifications must use these channel ids to land in the matching channels created above.
     */
    companion object {
        const val DEFAULT_NOTIFICATION_CHANNEL: String = "quasazo_default"
        const val DEFAULT_CONFIRMATION_CHANNEL: String = "quasazo_confirmations"
    }
}
