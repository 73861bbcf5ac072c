/*
 * Backs the settings screen with read-only StateFlows for biometric and theme state, and runs
 * sign-out. Each flow starts from BiometricService or QuasazoPreferences at construction. The
 * setters write to those stores first and then update their flow. Sign-out runs asynchronously and
 * reports its progress through uiState, moving from Idle to Loading and then to Idle or Error.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile.settings

import dagger.hilt.android.lifecycle.HiltViewModel

import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModel
import io.quasazo.agrelloid.android.core.AppManager
import io.quasazo.agrelloid.android.model.KeyType
import io.quasazo.agrelloid.android.service.BiometricService
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.utils.LogUtils
import io.quasazo.api.mobile.client.MobileApi
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class SettingsViewModel @Inject constructor(
  private val biometricService: BiometricService,
  private val appManager: AppManager,
  private val mobileApi: MobileApi,
  private val preferences: QuasazoPreferences
) : ViewModel() {
  private val _uiState = MutableStateFlow<UIState>(UIState.Idle)
  val uiState = _uiState.asStateFlow()

  /**
   * Supported and activated are read once at construction, and the mutable flows are not kept, so
   * these values never change while this view model lives.
   */
  val biometricSupported = MutableStateFlow(biometricService.isBiometricSupported()).asStateFlow()
  val biometricActivated = MutableStateFlow(biometricService.isBiometricActivated()).asStateFlow()
  private var _biometricEnabled = MutableStateFlow(biometricService.isBiometricEnabled(KeyType.AUTH))
  val biometricEnabled = _biometricEnabled.asStateFlow()

  private var _theme = MutableStateFlow(nightModeToTheme(preferences.getDefaultNightMode()))
  val theme = _theme.asStateFlow()

  /**
   * Shared error handler for the async job: it logs the throwable and puts it into uiState as
   * Error.
   */
  private val onErrorDefault: (Throwable) -> Unit = {
    Log.e(LogUtils.getTAG(this), "", it)
    _uiState.value = UIState.Error(it)
  }

  fun setBiometricEnabled(enabled: Boolean) {
    biometricService.setBiometricEnabled(KeyType.AUTH, enabled)
    // Reads the value back from the service instead of using enabled, so the flow shows what was
    // actually stored.
    _biometricEnabled.value = biometricService.isBiometricEnabled(KeyType.AUTH)
  }

  fun setTheme(theme: Theme) {
    preferences.setDefaultNightMode(themeToNightMode(theme))
    // Applies the mode read back from preferences, so the app's mode matches the persisted one.
    AppCompatDelegate.setDefaultNightMode(preferences.getDefaultNightMode().native)
    _theme.value = theme
  }

  fun signOut() {
    with(AsyncJobUtils) {
      runAsyncWithProgress(onError = onErrorDefault) {
        _uiState.value = UIState.Loading
        // A failed device removal does not stop the local sign-out
        runCatching {
          mobileApi.devices.deleteDevice()
        }
        // Local data is cleared whether or not the device call succeeded, and Idle is set only if
        // this call returns without throwing.
        appManager.clearAndReset(restart = true)
        _uiState.value = UIState.Idle
      }
    }
  }

  /**
   * The inverse of themeToNightMode, so a stored mode maps back to the same Theme; for example,
   * MODE_NIGHT_FOLLOW_SYSTEM gives SYSTEM_DEFAULT.
   */
  private fun nightModeToTheme(nightMode: QuasazoPreferences.NightMode): Theme {
    return when (nightMode) {
      QuasazoPreferences.NightMode.MODE_NIGHT_NO -> Theme.LIGHT
      QuasazoPreferences.NightMode.MODE_NIGHT_YES -> Theme.DARK
      QuasazoPreferences.NightMode.MODE_NIGHT_FOLLOW_SYSTEM -> Theme.SYSTEM_DEFAULT
    }
  }

  private fun themeToNightMode(theme: Theme): QuasazoPreferences.NightMode {
    return when (theme) {
      Theme.DARK -> QuasazoPreferences.NightMode.MODE_NIGHT_YES
      Theme.LIGHT -> QuasazoPreferences.NightMode.MODE_NIGHT_NO
      Theme.SYSTEM_DEFAULT -> QuasazoPreferences.NightMode.MODE_NIGHT_FOLLOW_SYSTEM
    }
  }
}
