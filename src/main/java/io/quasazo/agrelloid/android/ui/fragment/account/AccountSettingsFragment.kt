/*
 * Builds the account settings screen from an XML preference resource and stores its values in a
 * SharedPreferences file chosen by the current environment. onCreatePreferences names that file
 * first and then calls load, which inflates the resource and wires each group in turn: biometric
 * switches, theme list, support links, backup entry and account actions. Click and change
 * listeners either navigate to other destinations through the NavHostFragment controller, show
 * confirmation dialogs, or run sign-out on AsyncJobUtils with a progress indicator. The injected
 * services supply the current state each switch or list shows and receive the user's changes.
 */
package io.quasazo.agrelloid.android.ui.fragment.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.jakewharton.processphoenix.ProcessPhoenix
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.qualifiers.ApplicationContext
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.pub.PublicApiService
import io.quasazo.agrelloid.android.core.AppManager
import io.quasazo.agrelloid.android.model.Environment
import io.quasazo.agrelloid.android.model.KeyType
import io.quasazo.agrelloid.android.service.BiometricService
import io.quasazo.agrelloid.android.service.MnemonicEncryptService
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.ui.utils.ClickListenerUtils.dialogClickListener
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.Environments
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Fragment responsible for handling all user account and preference related logic.
 */
@AndroidEntryPoint(PreferenceFragmentCompat::class)
@Suppress("DEPRECATION")
class AccountSettingsFragment : Hilt_AccountSettingsFragment() {

    @Inject
    lateinit var appManager: AppManager

    /**
     * Application-scoped context, used where the work must not depend on this fragment: looking up
     * supported environments and restarting the process.
     */
    @ApplicationContext
    @Inject
    lateinit var applicationContext: Context

    @Inject
    lateinit var biometricService: BiometricService

    @Inject
    lateinit var mnemonicEncryptService: MnemonicEncryptService

    @Inject
    lateinit var preferences: QuasazoPreferences

    @Inject
    lateinit var publicApiService: PublicApiService

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must run before load inflates the resource, so that every persisted preference reads and
        // writes the file of the active environment rather than the default one.
        preferenceManager.sharedPreferencesName = preferences.environment.prefsFileName
        load()
    }

    private fun load() {
        // addPreferencesFromResource adds to any existing hierarchy, so clearing the screen first
        // keeps a repeated load from duplicating every entry.
        preferenceScreen = null
        addPreferencesFromResource(R.xml.account_preferences)

        setupBiometricPreferences()
        setupThemePreference()
        setupSupportPreferences()
        setupBackupPreference()
        setupAccountPreferences()
    }

    private fun setupSupportPreferences() {
        // The report destination receives the user's email and the device, user and quasazo
        // identifiers as navigation arguments, read fresh from preferences on each click.
        findPreference<Preference>("report")?.setOnPreferenceClickListener {
            val email = preferences.userEmail
            val deviceId = preferences.getDeviceId()
            val deviceUuid = preferences.getDeviceUuid()
            val userUuid = preferences.userUuid
            val quasazoUuid = preferences.getQuasazoUuid()
            val action = AccountSettingsFragmentDirections.actionSettingsReport(
                email,
                deviceId,
                deviceUuid,
                userUuid,
                quasazoUuid
            )
            // Inside this plain lambda, this is still the fragment, so the fragment's
            // NavController is used.
            navController(this).navigate(action)
            true
        }
        findPreference<Preference>("terms")?.setOnPreferenceClickListener {
            AppHelper.openWebUrl(requireContext(), "https://www.legalsite.example/legal/terms-of-use")
            true
        }
    }

    private fun setupBiometricPreferences() {
        val isBiometricSupported = biometricService.isBiometricSupported()
        val securityCategory = findPreference<Preference>("security")
        // When biometrics are unsupported, the whole security category is hidden and its switches
        // never get listeners.
        securityCategory?.isVisible = isBiometricSupported
        if (isBiometricSupported) {
            setupBiometricAuthPreference()
            setupBiometricSignPreference()
        }
    }

    private fun setupBiometricAuthPreference() {
        val preference = findPreference<SwitchPreferenceCompat>("bioAuth")
        preference?.apply {
            isChecked = biometricService.isBiometricEnabled(KeyType.AUTH)
            // The stored flag is on only if the user turned the switch on and biometrics are
            // activated on the device. For example, turning it on without activation stores false,
            // shows the dialog and returns false, so the switch stays off; turning it off stores
            // false and returns true.
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _: Preference?, newValue: Any ->
                biometricService.setBiometricEnabled(KeyType.AUTH, (newValue as Boolean) && biometricService.isBiometricActivated())
                if (newValue && !biometricService.isBiometricActivated()) {
                    AppHelper.createConfirmationDialog(
                        requireContext(),
                        getString(R.string.settings_biometric_confirm_title),
                        getString(R.string.settings_biometric_confirm_msg),
                        getString(R.string.settings_biometric_confirm_positive_button),
                        dialogClickListener {
                            // The positive button sends the user to the system security settings
                            // so they can activate biometrics there, after which the switch can be
                            // turned on.
                            startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                        },
                        getString(R.string.settings_biometric_confirm_negative_button),
                        null,
                        true
                    )
                    false
                } else true
            }
        }
    }

    private fun setupBiometricSignPreference() {
        val preference = findPreference<SwitchPreferenceCompat>("bioSign")
        preference?.apply {
            isChecked = biometricService.isBiometricEnabled(KeyType.SIGN)
            // Same rule as the auth switch, applied to the signing key type: turning it on without
            // activated biometrics stores false, offers the security settings and rejects the
            // change.
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _: Preference, newValue: Any ->
                biometricService.setBiometricEnabled(KeyType.SIGN, (newValue as Boolean) && biometricService.isBiometricActivated())
                if (newValue && !biometricService.isBiometricActivated()) {
                    AppHelper.createConfirmationDialog(
                        requireContext(),
                        getString(R.string.settings_biometric_confirm_title),
                        getString(R.string.settings_biometric_confirm_msg),
                        getString(R.string.settings_biometric_confirm_positive_button),
                        dialogClickListener {
                            startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                        },
                        getString(R.string.settings_biometric_confirm_negative_button),
                        null,
                        true
                    )
                    false
                } else true
            }
        }
    }

    private fun setupAccountPreferences() {
        val signOutPreference = findPreference<Preference>("sign_out")
        signOutPreference?.apply {
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // Sign-out runs only from the dialog's positive button; the warning icon marks the
                // action as destructive.
                AppHelper.createConfirmationDialog(
                    requireContext(),
                    getString(R.string.settings_sign_out_confirmation_title),
                    getString(R.string.settings_sign_out_confirmation_msg),
                    getString(R.string.settings_sign_out_confirmation_positive),
                    dialogClickListener { signOut() },
                    getString(R.string.settings_sign_out_confirmation_negative),
                    null,
                    true,
                    android.R.drawable.stat_sys_warning
                )
                true
            }
        }

        val deleteAccountPref = findPreference<Preference>("delete_account")
        deleteAccountPref?.apply {
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                val action = AccountSettingsFragmentDirections.actionDeleteAccount()
                // Inside apply, this is the Preference, so the fragment is named explicitly to
                // find its NavController.
                navController(this@AccountSettingsFragment).navigate(action)
                true
            }
        }
    }

    private fun setupDebugPreferences() {
        val debugCategory = findPreference<Preference>("debug")
        debugCategory?.isVisible = false
    }

    private fun setupBackupPreference() {
        val backupPref = findPreference<Preference>("backup")
        if (backupPref != null) {
            // The backup entry appears when a mnemonic is stored under the "mnemonic" key or the
            // mnemonic encryption service reports it as encrypted.
            backupPref.isVisible = preferences.containsKey("mnemonic") || mnemonicEncryptService.isEncrypted()
            backupPref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                navController(this).navigate(AccountSettingsFragmentDirections.actionSettingsBackup())
                true
            }
        }
    }

    /**
     * Asks for confirmation with the clear-all warning and, on confirm, runs the same signOut
     * path.
     */
    private fun setupResetPreference() {
        findPreference<Preference>("reset")?.setOnPreferenceClickListener {
            AppHelper.createConfirmationDialog(
                requireContext(),
                getString(R.string.clear_all_warning),
                dialogClickListener { signOut() }
            )
            true
        }
    }


    /**
     * Clears app state through appManager.clearAndReset(true) inside AsyncJobUtils' progress
     * wrapper, which is reached here through the with receiver.
     */
    internal fun signOut() {
        with(AsyncJobUtils) {
            runAsyncWithProgress {
                appManager.clearAndReset(true)
            }
        }
    }

    /**
     * Calls the public API to delete the user's identity and then runs signOut, both inside a
     * progress wrapper.
     */
    private fun deleteAccount() {
        with(AsyncJobUtils) {
            runAsyncWithProgress {
                publicApiService.deleteMyIdentity()
                signOut()
            }
        }
    }

    private fun setupEnvironmentPreference() {
        val environmentPreference = findPreference<ListPreference>("env")
        environmentPreference?.apply {
            val supportedEnvironments = Environments.getSupportedEnvironments(applicationContext)
            // Builds the list of environment names; the same array serves as both the display
            // entries and the stored values, so the name shown is the name persisted.
            val supportedEnvironmentNames = Observable.fromArray(*supportedEnvironments)
                .map(Environment::name)
                .map { s: String -> s }
                .toList().blockingGet()
            entryValues = supportedEnvironmentNames.toTypedArray()
            entries = supportedEnvironmentNames.toTypedArray()
            value = preferences.environment.name
            // A change to a different environment stores it and returns true so the list persists
            // the new value; picking the current one returns false and leaves everything
            // unchanged.
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue: Any ->
                if ((preference as ListPreference).value != newValue.toString()) {
                    val env = Environments.getSupportedEnvironmentByName(applicationContext, newValue.toString())
                    this@AccountSettingsFragment.preferences.environment = env
                    // Restart the app so the new environment takes effect
                    Handler(Looper.getMainLooper()).postDelayed({
                        ProcessPhoenix.triggerRebirth(applicationContext)
                    }, 1000L)
                    true
                } else false
            }
        }
    }

    private fun setupThemePreference() {
        val themePreference = findPreference<ListPreference>("theme")
        // LinkedHashMap keeps insertion order, so keys and labels line up index by index: Light,
        // Dark, System default.
        val nightModeMap = LinkedHashMap<QuasazoPreferences.NightMode, String>().apply {
            put(QuasazoPreferences.NightMode.MODE_NIGHT_NO, "Light")
            put(QuasazoPreferences.NightMode.MODE_NIGHT_YES, "Dark")
            put(QuasazoPreferences.NightMode.MODE_NIGHT_FOLLOW_SYSTEM, "System default")
        }
        themePreference?.apply {
            // Stored values are the enum constant names, such as "MODE_NIGHT_YES", while the
            // entries show the matching labels.
            entryValues = Observable.fromIterable(nightModeMap.keys)
                .map(QuasazoPreferences.NightMode::name)
                .toList().blockingGet().toTypedArray()
            entries = nightModeMap.values.toTypedArray()
            val defaultNightMode = preferences.getDefaultNightMode()
            value = defaultNightMode.name
            summary = nightModeMap[defaultNightMode]
            // newValue is one of the enum names from entryValues; for example, choosing Dark gives
            // "MODE_NIGHT_YES", which is parsed, saved, applied through AppCompatDelegate and
            // shown as the summary "Dark".
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _: Preference, newValue: Any ->
                val nightMode = QuasazoPreferences.NightMode.valueOf(newValue as String)
                preferences.setDefaultNightMode(nightMode)
                // The choice is applied right away to the running app as well as saved, so the
                // theme changes without a restart.
                AppCompatDelegate.setDefaultNightMode(nightMode.native)
                summary = nightModeMap[nightMode]
                true
            }
        }
    }

    /**
     * Resolves the NavController of the navigation host that contains the given fragment.
     */
    private fun navController(fragment: Fragment) = NavHostFragment.findNavController(fragment)
}
