/*
 * Shows the account's recovery phrase, keeping it hidden until a PIN is available, then decrypting
 * it and offering copy, hide and confirmed delete. onCreateView wires the buttons and calls
 * initState, which renders once with any PIN already in the activity-scoped PinViewModel and then
 * re-renders whenever pin2 changes. Every render goes through initMnemonicPhrase: a non-null PIN
 * triggers decryption, while null or a failed decode shows the hidden placeholder. Tearing down
 * the view clears the pins and drops the binding.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.core.ApplicationState
import io.quasazo.agrelloid.android.databinding.FragmentMnemonicPhraseBinding
import io.quasazo.agrelloid.android.model.PinViewModel
import io.quasazo.agrelloid.android.service.MnemonicEncryptService
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.utils.ClickListenerUtils
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.CryptoUtil
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class MnemonicPhraseFragment : Hilt_MnemonicPhraseFragment("BackupAccount") {

    private var _binder: FragmentMnemonicPhraseBinding? = null

    @Inject
    lateinit var mnemonicEncryptService: MnemonicEncryptService

    @Inject
    lateinit var preferences: QuasazoPreferences

    /**
     * Scoped to the activity, so a PIN typed on the enter-PIN destination is still here when that
     * screen navigates back.
     */
    private val pinViewModel by activityViewModels<PinViewModel>()

    /**
     * Throws if used before onCreateView or after onDestroyView, because _binder is null outside
     * that window.
     */
    private val binder get() = _binder!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binder = FragmentMnemonicPhraseBinding.inflate(inflater, container, false)

        binder.apply {
            username.setText(preferences.userEmail)
            textMnemonic.setOnClickListener { onMnemonicClick() }
            textMnemonic.setOnLongClickListener {
                onMnemonicLongClick(); true
            }
            mnemonicCopyButton.setOnClickListener { onCopyClicked() }
            mnemonicShowButton.setOnClickListener { onMnemonicShowClicked() }
            mnemonicHideButton.setOnClickListener { onMnemonicHideClicked() }
            buttonConfirm.setOnClickListener { onCloseClicked() }

            buttonConfirmAndRemove.setOnClickListener { onCloseAndDeleteClicked() }
        }

        initState()

        return binder.root
    }

    private fun onCloseAndDeleteClicked() {
        // The delete path runs only after the user confirms in the dialog; Cancel does nothing.
        AppHelper.createConfirmationDialog(requireContext(),
                "Delete recovery phrase?",
                "Please confirm that you have saved the recovery phrase and it can be deleted from the device.",
                "Confirm", ClickListenerUtils.dialogClickListener {
            deletePhraseAndClose()
        }, "Cancel", ClickListenerUtils.noOpDialogClickListener, true)
    }

    private fun deletePhraseAndClose() {
        mnemonicEncryptService.reset()

        navigateBack()
    }

    private fun initMnemonicPhrase(pin: String?) {
        // A null PIN means the phrase should stay hidden; an empty string is a real PIN value used
        // when the app has no PINs.
        val mnemonicText = if (pin != null) {
            try {
                // deviceUuid!! throws if the UUID is unset, and the catch below reports that as a
                // decode failure like any other exception.
                val pinCode = CryptoUtil.obfuscateCode(pin, preferences.deviceUuid!!)

                // Two storage forms are read: the service returns a word list that is joined with
                // spaces, while the older path reads the "mnemonic" preference entry directly.
                if (mnemonicEncryptService.isEncrypted()) {
                    mnemonicToString(mnemonicEncryptService.decryptMnemonic(pinCode))
                } else {
                    preferences.getDecryp(pinCode, "mnemonic")
                }
            } catch (ex: java.lang.Exception) {
                // Clearing pin2 notifies the observer set in initState, which re-renders the
                // hidden state, and makes the next Show ask for the PIN again.
                pinViewModel.pin1.value = null
                pinViewModel.pin2.value = null
                Log.e(TAG, "failed to decode mnemonic", ex)
                AppHelper.showToast(
                    requireContext(),
                    getString(R.string.mnemonic_failed_to_decode)
                )
                null
            }
        } else {
            null
        }

        // Deleting is allowed only while the phrase has been decoded and is visible.
        binder.buttonConfirmAndRemove.isEnabled = mnemonicText != null

        if (mnemonicText != null) {
            binder.textMnemonic.text = mnemonicText
            binder.mnemonicCopyButton.visibility = View.VISIBLE
            binder.mnemonicShowButton.visibility = View.GONE
            binder.mnemonicHideButton.visibility = View.VISIBLE
        } else {
            binder.textMnemonic.setText(R.string.mnemonic_hidden)
            binder.mnemonicCopyButton.visibility = View.GONE
            binder.mnemonicShowButton.visibility = View.VISIBLE
            binder.mnemonicHideButton.visibility = View.GONE
        }
    }

    private fun mnemonicToString(mnemonic: List<String>): String {
        // For example, ["apple", "bird", "cat"] becomes "apple bird cat".
        return mnemonic.joinToString(
            separator = " "
        )
    }

    private fun initState() {
        // handle already entered pin code
        initMnemonicPhrase(getEnteredPin())

        // handle new pin code
        pinViewModel.pin2.observe(viewLifecycleOwner) {
            initMnemonicPhrase(it)
        }
    }

    private fun getEnteredPin(): String? {
        // With no PINs registered, an empty PIN is returned so the phrase decodes without
        // prompting; otherwise the value is null until pin2 is entered.
        return if (preferences.applicationState === ApplicationState.REGISTERED_NO_PINS) {
            ""
        } else pinViewModel.pin2.value
    }

    private fun hasPinEntered(): Boolean {
        return preferences.applicationState === ApplicationState.REGISTERED_NO_PINS
                || getEnteredPin() != null
    }

    fun onShowClicked() {
        reportButtonClickedEvent("show")
        if (!hasPinEntered()) {
            // The PIN entered there comes back through the pin2 observer, which then renders the
            // phrase.
            navigateTo(MnemonicPhraseFragmentDirections.actionDestinationBackupToDestinationEnterPin2())
        } else {
            initMnemonicPhrase(getEnteredPin())
        }
    }

    private fun onMnemonicClick() {
        onShowClicked()
    }

    private fun onMnemonicLongClick() {
        onCopyClicked()
    }

    private fun onCopyClicked() {
        reportButtonClickedEvent("copy")
        // Copies whatever textMnemonic currently shows.
        binder.textMnemonic.text?.toString()?.let { copyToClipboard(it) }
    }

    private fun onMnemonicShowClicked() {
        onShowClicked()
    }

    private fun onMnemonicHideClicked() {
        reportButtonClickedEvent("hide")
        initMnemonicPhrase(null)
    }

    private fun copyToClipboard(text: CharSequence) {
        withActivity {
            // If the clipboard service is unavailable, nothing is copied and no toast or vibration
            // happens.
            ContextCompat.getSystemService(it, ClipboardManager::class.java)?.let { manager ->
                manager.setPrimaryClip(ClipData.newPlainText("text", text))
                AppHelper.showToast(it, it.getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT)
                AppHelper.vibrate(it)
            }
        }
    }

    private fun onCloseClicked() {
        reportButtonClickedEvent("close")

        navigateBack()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clear pins
        pinViewModel.clear()

        _binder = null
    }

}
