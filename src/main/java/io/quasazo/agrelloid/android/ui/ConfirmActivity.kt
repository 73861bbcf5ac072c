/*
 * Shows a signing confirmation screen, over the lock screen, for a SigningData passed in an intent
 * extra. The companion builds the launching intent. Both onCreate and onNewIntent pass that extra
 * through handleIntent into AuthenticationViewModel's data, which the Compose AuthenticationScreen
 * reads. EventBus subscriptions are active only between onStart and onStop, and they can switch
 * the UI to an update screen or cancel the request whose token matches. Each time the activity
 * starts, it hides the confirmation notification after a second and, for a registered device,
 * sends a fresh push token to DeviceService.
 */
package io.quasazo.agrelloid.android.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.core.events.CancelSigningEvent
import io.quasazo.agrelloid.android.core.events.VersionUpgradeEvent
import io.quasazo.agrelloid.android.fcm.QuasazoFirebaseMessagingService
import io.quasazo.agrelloid.android.model.SigningData
import io.quasazo.agrelloid.android.service.DeviceService
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.app.ApplicationViewModel
import io.quasazo.agrelloid.android.ui.screens.AppUpdateScreen
import io.quasazo.agrelloid.android.ui.screens.main.auth.AuthenticationData
import io.quasazo.agrelloid.android.ui.screens.main.auth.AuthenticationScreen
import io.quasazo.agrelloid.android.ui.screens.main.auth.AuthenticationViewModel
import io.quasazo.agrelloid.android.ui.screens.main.auth.BiometricViewModel
import io.quasazo.agrelloid.android.ui.screens.main.profile.settings.Theme
import io.quasazo.agrelloid.android.ui.theme.QuasazoTheme
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.LogUtils
import io.quasazo.android.utils.DateUtils
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(FragmentActivity::class)
class ConfirmActivity : Hilt_ConfirmActivity() {

    companion object {
        /**
         * Key under which getIntent stores the SigningData parcelable and from which handleIntent
         * reads it back.
         */
        private const val EXTRA_SIGN_REQUEST = "signingData"

        fun getIntent(context: Context, signingData: SigningData): Intent {
            val bundle = Bundle().apply { putParcelable(EXTRA_SIGN_REQUEST, signingData) }
            return Intent(context, ConfirmActivity::class.java).apply {
                putExtras(bundle)
                // NEW_TASK lets start be called from a non-activity context, and with CLEAR_TASK
                // any existing task is cleared so this activity becomes its root.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        fun start(context: Context, signingData: SigningData) {
            val intent = getIntent(context, signingData)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var deviceService: DeviceService

    @Inject
    lateinit var preferences: QuasazoPreferences

    internal val viewModel: AuthenticationViewModel by viewModels()
    private val applicationViewModel: ApplicationViewModel by viewModels()
    internal val biometricViewModel: BiometricViewModel by viewModels()

    /**
     * Compose state: once onVersionUpgradeEvent sets it to true, setContent recomposes and shows
     * AppUpdateScreen instead of AuthenticationScreen. It is never reset to false here.
     */
    internal var updateRequired by mutableStateOf(false)
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        setTitle("")
        // Lets the screen show above the keyguard, turn the display on and keep it on; onDestroy
        // clears only KEEP_SCREEN_ON.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )

        // Runs before setContent so the first composition already sees the request data.
        handleIntent()

        lifecycleScope.launch {
            // repeatOnLifecycle reruns the block on every return to STARTED, and leaving STARTED
            // cancels a pending delay, so the notification is hidden only after one uninterrupted
            // second in the foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(1000)
                AppHelper.hideConfirmationNotification(this@ConfirmActivity)
            }
        }

        setContent {
            val theme by applicationViewModel.theme.collectAsState()

            val isSystemInDarkTheme = isSystemInDarkTheme()
            // Recomputed only when the theme or the system mode changes. SYSTEM_DEFAULT follows
            // the system, DARK gives true, and any other theme gives false.
            val useDarkTheme by remember(theme, isSystemInDarkTheme) {
                derivedStateOf {
                    if (theme == Theme.SYSTEM_DEFAULT) isSystemInDarkTheme else theme == Theme.DARK
                }
            }

            QuasazoTheme(useDarkTheme) {
                if (updateRequired) {
                    AppUpdateScreen { this.finishAndRemoveTask() }
                } else {
                    AuthenticationScreen(
                        viewModel = viewModel,
                        biometricViewModel = biometricViewModel,
                        onCanceled = { this.finishAndRemoveTask() },
                        onCompleted = { this.finishAndRemoveTask() },
                    )
                }
            }
        }

        // Unregistered devices skip the update, and the token request suspends until it returns.
        lifecycleScope.launchWhenStarted {
            if (!deviceService.isRegistered()) {
                return@launchWhenStarted
            }

            val token = QuasazoFirebaseMessagingService.requestPushToken()
            deviceService.updateDevice(token)
        }
    }

    private fun handleIntent() {
        val extras = intent.extras
        // A missing extras bundle and an extra of another type both end in this exception, so the
        // activity cannot run without a request.
        val bundle = extras?.getParcelable<Parcelable>(EXTRA_SIGN_REQUEST) as? SigningData
            ?: throw RuntimeException("Can't start without arguments!")

        Log.d(LogUtils.getTAG(this), "bundle: $bundle")

        // Assigning replaces any request shown before. Missing fields fall back to an empty token
        // and message, the code "----", and a timeout of 0 when expiresAt is null.
        viewModel.data.value = AuthenticationData(
            token = bundle.token ?: "",
            verificationCode = bundle.verificationCode ?: "----",
            message = bundle.displayMessage ?: "",
            timeout = bundle.expiresAt?.let { DateUtils.diffInSeconds(Date(), it) } ?: 0
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // handleIntent reads the activity's intent, so it must be replaced first or the old
        // request would be parsed again.
        setIntent(intent)
        handleIntent()
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so events posted while the activity is stopped are not
        // delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVersionUpgradeEvent(event: VersionUpgradeEvent) {
        Log.d(LogUtils.getTAG(this), "onVersionUpgradeEvent: $event")

        updateRequired = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelSigningEvent(event: CancelSigningEvent) {
        Log.d(LogUtils.getTAG(this), "onCancelSigningEvent: $event, ${viewModel.data.value}")
        // Only the request currently shown is cancelled; an event carrying the token of a request
        // that has since been replaced is ignored.
        if (viewModel.data.value?.token == event.token) {
            viewModel.cancel(false)
        }
    }

    /**
     * Tries the store app's market scheme first and falls back to the web page only when no
     * activity handles it. An ActivityNotFoundException from the fallback is not caught.
     */
    private fun onGoToMarket() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
        // Reached after either launch, so the task is removed whichever store link opened.
        this.finishAndRemoveTask()
    }
}
