/*
 * Shows the app's Compose UI and feeds it intents, Branch deep-link results and event-bus
 * messages. onCreate sets content that chooses a dark or light theme and shows either the update
 * screen or the main app, then refreshes the push token for a registered device once the activity
 * is started. onStart registers on the EventBus, flags the intent so Branch opens a new session,
 * publishes it to intentState and starts Branch; onNewIntent re-initialises Branch for flagged
 * intents. A verification payload from Branch replaces intentState with a view intent carrying a
 * code-confirm object, and onStop unregisters from the bus.
 */
package io.quasazo.agrelloid.android.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.core.events.PushNotificationEvent
import io.quasazo.agrelloid.android.core.events.VersionUpgradeEvent
import io.quasazo.agrelloid.android.fcm.QuasazoFirebaseMessagingService
import io.quasazo.agrelloid.android.model.NotificationType
import io.quasazo.agrelloid.android.model.SigningData
import io.quasazo.agrelloid.android.service.DeviceService
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.app.QuasazoApp
import io.quasazo.agrelloid.android.ui.app.ApplicationViewModel
import io.quasazo.agrelloid.android.ui.screens.AppUpdateScreen
import io.quasazo.agrelloid.android.ui.screens.boarding.BoardingState.CodeConfirm
import io.quasazo.agrelloid.android.ui.screens.main.profile.settings.Theme
import io.quasazo.agrelloid.android.ui.theme.QuasazoTheme
import io.quasazo.agrelloid.android.utils.BundleUtils.toBundle
import io.quasazo.agrelloid.android.utils.IntentUtils.print
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import io.branch.referral.Branch
import io.branch.referral.BranchError
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint(FragmentActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var deviceService: DeviceService

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var preferences: QuasazoPreferences

    internal val applicationViewModel: ApplicationViewModel by viewModels()

    /**
     * Compose state read by setContent; only onVersionUpgradeEvent writes it and nothing here sets
     * it back to false, so once true the update screen stays for the life of the activity.
     */
    internal var updateRequired: Boolean by mutableStateOf(false)
        private set

    /**
     * Intent handed to QuasazoApp; onStart, onNewIntent for unflagged intents, and onBranchIoInit
     * for verification links write it, and each write triggers recomposition.
     */
    internal var intentState: Intent? by mutableStateOf(null)
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash-screen library requires this call before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        Log.v(TAG, "onCreate: intent: ${intent.print()}")

        setContent {
            val theme by applicationViewModel.theme.collectAsState()
            val systemInDarkTheme = isSystemInDarkTheme()
            // Keyed on both inputs so the derived value is rebuilt when either changes:
            // SYSTEM_DEFAULT with a dark system gives true, while LIGHT gives false whatever the
            // system uses.
            val darkTheme by remember(theme, systemInDarkTheme) {
                derivedStateOf {
                    if (theme == Theme.SYSTEM_DEFAULT) systemInDarkTheme else theme == Theme.DARK
                }
            }
            QuasazoTheme(darkTheme = darkTheme) {
                if (updateRequired) {
                    // Leaving the update screen ends the activity and removes its task instead of
                    // returning to the app.
                    AppUpdateScreen { finishAndRemoveTask() }
                } else {
                    QuasazoApp(preferences.applicationState, intentState, applicationViewModel)
                }
            }
        }

        val handler = CoroutineExceptionHandler { _, exception ->
            Log.w(TAG, "CoroutineExceptionHandler got $exception")
        }
        // The block runs only while the activity is at least started, and unregistered devices
        // skip the token request entirely.
        lifecycleScope.launchWhenStarted {
            if (!deviceService.isRegistered()) return@launchWhenStarted
            val pushToken = QuasazoFirebaseMessagingService.requestPushToken()
            launch(handler) { deviceService.updateDevice(pushToken) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so the subscriber methods below receive events only
        // while the activity is started.
        eventBus.register(this)

        // Makes Branch start a fresh session for this intent
        intent = (intent ?: Intent()).apply { putExtra("branch_force_new_session", true) }

        Log.v(TAG, "onStart: intent: ${intent.print()}")
        // Set before Branch reports back; onBranchIoInit may later replace it with a verification
        // intent.
        intentState = intent

        if (intent != null) {
            Branch.sessionBuilder(this)
                .withCallback { referringParams, error -> onBranchIoInit(referringParams, error) }
                .withData(intent?.data)
                .init()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        Log.v(TAG, "onNewIntent: intent: ${intent.print()}")
        setIntent(intent)

        // A flagged intent re-initialises Branch and leaves intentState to the callback, which
        // changes it only for verification links; an unflagged intent is published at once.
        if (intent != null && intent.getBooleanExtra("branch_force_new_session", false)) {
            Branch.sessionBuilder(this)
                .withCallback { referringParams, error -> onBranchIoInit(referringParams, error) }
                .withData(intent.data)
                .reInit()
        } else {
            intentState = intent
        }
    }

    /**
     * A Branch error, or parameters without a "verification" object, leave intentState untouched,
     * so the UI keeps the intent it already has.
     */
    private fun onBranchIoInit(referringParams: JSONObject?, error: BranchError?) {
        if (error != null) {
            Log.w(TAG, "BranchSDK error: ${error.message}")
            return
        }

        Log.i(TAG, "BranchSDK params: ${referringParams?.keys()?.asSequence()?.toList()}")
        val verificationData = referringParams?.optJSONObject("verification")
        if (verificationData != null) {
            val code = verificationData.handleVerificationLinkData()
            Log.i(TAG, "BranchSDK codeConfirm: ${code?.javaClass?.simpleName}")
            if (code != null) {
                intentState = Intent(Intent.ACTION_VIEW).apply {
                    putExtra("codeConfirm", code)
                }
            }
        }
        Log.i(TAG, "BranchSDK params: verificationData: ${verificationData?.keys()?.asSequence()?.toList()}")
    }

    /**
     * A true "recovery" flag yields Recover; false or absent yields Register with no third
     * argument, both built from the token, code and username fields.
     */
    private fun JSONObject.handleVerificationLinkData(): CodeConfirm? {
        try {
            Log.v(TAG, "BranchSDK: handleVerificationLinkData: ${keys().asSequence().toList()}")
            val token = optString("token")
            val code = optString("code")
            val email = optString("username")
            return if (optBoolean("recovery", false)) {
                CodeConfirm.Recover(email, token, code)
            } else {
                CodeConfirm.Register(email, token, null, code)
            }
        } catch (e: JSONException) {
            Log.e(TAG, "failed to parse verificationData deeplink data", e)
            return null
        }
    }

    override fun onStop() {
        super.onStop()
        eventBus.unregister(this)
    }

    /**
     * Suppressed because EventBus calls these methods by reflection, on the main thread as the
     * annotation requests.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushNotificationEvent(event: PushNotificationEvent) {
        // Only SIGNING notifications open ConfirmActivity, using signing data rebuilt from the
        // event payload; other types are ignored here.
        if (event.type == NotificationType.SIGNING) {
            ConfirmActivity.start(this, SigningData.fromBundle(event.data.toBundle()))
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVersionUpgradeEvent(event: VersionUpgradeEvent) {
        Log.d(TAG, "onVersionUpgradeEvent: $event")
        // Switches the composed content to AppUpdateScreen on the next recomposition.
        updateRequired = true
    }
}
