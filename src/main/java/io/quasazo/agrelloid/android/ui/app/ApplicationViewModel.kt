/*
 * Holds app-wide UI state for the theme, the stored application state and in-app update status,
 * each exposed as a read-only StateFlow. Theme and application state start from
 * QuasazoPreferences, and the application state is later refreshed by a preference listener
 * registered in init and removed in onCleared. Update handling goes through AppUpdateManager:
 * checkForUpdates fetches update info and either reports a finished download as DOWNLOADED or
 * hands off to requestUpdate. requestUpdate picks a flexible or immediate flow and, on any
 * failure, rechecks for a finished download.
 */
package io.quasazo.agrelloid.android.ui.app

import dagger.hilt.android.lifecycle.HiltViewModel

import android.app.Activity
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.ViewModel
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.screens.main.profile.settings.Theme
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils.runAsyncWithProgress
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await

@HiltViewModel
class ApplicationViewModel @Inject constructor(
    private val preferences: QuasazoPreferences,
    internal val appUpdateManager: AppUpdateManager,
) : ViewModel() {
    /**
     * Starts at NONE for every new ViewModel; only the update paths below move it to DOWNLOADED,
     * and clearUpdateStatus puts it back.
     */
    private val _updateState = MutableStateFlow(UpdateStatus.NONE)
    val updateState = _updateState.asStateFlow()
    /**
     * Read once at construction; after that it changes only through setTheme, which keeps the flow
     * and the stored night mode in step.
     */
    private val _theme = MutableStateFlow(preferences.getDefaultNightMode().nightModeToTheme())
    val theme = _theme.asStateFlow()
    private val _state = MutableStateFlow(preferences.applicationState)
    val state = _state.asStateFlow()

    fun setTheme(theme: Theme) {
        // Skips the preference write when the theme is unchanged, and writes the preference before
        // the flow emits so the stored value is updated first.
        if (_theme.value != theme) {
            preferences.setDefaultNightMode(theme.themeToNightMode())
            _theme.value = theme
        }
    }

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly and
     * unregistering needs the same instance. It must be declared above init, since properties and
     * init blocks run in source order and an earlier init would register null.
     */
    private val listener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, s ->
            if (s == "registrationState") {
                _state.value = preferences.applicationState
            }
        }

    init {
        preferences.preferences
            .registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * The two mappings are inverses with one case per enum value, so a theme saved and read back
     * gives the same Theme.
     */
    private fun QuasazoPreferences.NightMode.nightModeToTheme() =
        when (this) {
            QuasazoPreferences.NightMode.MODE_NIGHT_NO -> Theme.LIGHT
            QuasazoPreferences.NightMode.MODE_NIGHT_YES -> Theme.DARK
            QuasazoPreferences.NightMode.MODE_NIGHT_FOLLOW_SYSTEM -> Theme.SYSTEM_DEFAULT
        }

    private fun Theme.themeToNightMode() =
        when (this) {
            Theme.DARK -> QuasazoPreferences.NightMode.MODE_NIGHT_YES
            Theme.LIGHT -> QuasazoPreferences.NightMode.MODE_NIGHT_NO
            Theme.SYSTEM_DEFAULT -> QuasazoPreferences.NightMode.MODE_NIGHT_FOLLOW_SYSTEM
        }

    override fun onCleared() {
        super.onCleared()
        // Uses the same listener instance, so the preferences, which outlive this ViewModel, stop
        // calling into it.
        preferences.preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    fun checkForUpdates(activity: Activity) {
        runAsyncWithProgress {
            checkForUpdatesAsync(activity = activity)
        }
    }

    fun clearUpdateStatus() {
        _updateState.value = UpdateStatus.NONE
    }

    fun requestUpdate(
        activity: Activity,
        updateInfo: AppUpdateInfo? = null,
    ) {
        runAsyncWithProgress {
            try {
                // Given info is reused as is; when null, as from handleAppUpdateInfo, fresh info
                // is fetched here.
                val info = updateInfo ?: appUpdateManager.requestAppUpdateInfo()
                // Low priority updates run in the background, high priority ones block the app
                val type =
                    if (info.updatePriority() < 5) {
                        AppUpdateType.FLEXIBLE
                    } else {
                        AppUpdateType.IMMEDIATE
                    }

                Log.i(TAG, "starting update with type: $type")

                appUpdateManager
                    .startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(type))
                    .await()
            } catch (e: Throwable) {
                Log.e(TAG, "startUpdateFlow failure", e)
                // Any failure, including a cancelled flow, falls back to a status check with freshly
                // fetched info, so a download completed meanwhile ends up as DOWNLOADED.
                checkForDownloadedUpdate()
            }
        }
    }

    private suspend fun checkForDownloadedUpdate() {
        try {
            // Only a DOWNLOADED install status changes the state; any other status or a failed
            // request leaves it as it was, and errors are logged and swallowed.
            if (appUpdateManager.requestAppUpdateInfo().installStatus() == InstallStatus.DOWNLOADED) {
                _updateState.value = UpdateStatus.DOWNLOADED
            }
        } catch (e: Exception) {
            Log.e(TAG, "checkForDownloadedUpdate FAILURE", e)
        }
    }

    private suspend fun checkForUpdatesAsync(activity: Activity) {
        Log.i(TAG, "checkForUpdates")
        try {
            val appUpdateInfo: AppUpdateInfo = appUpdateManager.requestAppUpdateInfo()
            handleAppUpdateInfo(activity, appUpdateInfo)
        } catch (e: Exception) {
            Log.e(TAG, "checkForUpdates FAILURE", e)
        }
    }

    private fun handleAppUpdateInfo(
        activity: Activity,
        appUpdateInfo: AppUpdateInfo,
    ) {
        Log.i(TAG, "onAppUpdateInfoSuccess: $appUpdateInfo")

        // A finished download takes precedence over availability, so DOWNLOADED is reported rather
        // than starting another update flow.
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            _updateState.value = UpdateStatus.DOWNLOADED
        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE ||
            appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        ) {
            // Starts a separate async job that fetches update info again rather than reusing
            // appUpdateInfo.
            requestUpdate(activity, updateInfo = null)
        }
    }
}
