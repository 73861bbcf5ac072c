/*
 * Lets the user confirm or edit the display name on their account, then leaves the screen. The
 * activity-scoped AccountViewModel's account LiveData first fills the form with the email and
 * current name. Pressing continue sets the updating flag and hands the name to updateDisplayName,
 * and the next account emission after that is treated as completion. Skip, completion and failure
 * all end in next(), which goes back or forward depending on the source argument.
 */
package io.quasazo.agrelloid.android.ui.fragment.account

import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.ui.fragment.NetworkingFragment
import io.quasazo.agrelloid.android.api.pub.dto.Identity
import io.quasazo.agrelloid.android.api.pub.dto.IdentityUtils
import io.quasazo.agrelloid.android.databinding.FragmentDisplayNameBinding
import io.quasazo.agrelloid.android.model.Account
import io.quasazo.agrelloid.android.model.AccountViewModel
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import io.quasazo.agrelloid.android.ui.utils.AfterTextChangedListener
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import io.reactivex.disposables.CompositeDisposable
import org.apache.commons.lang3.StringUtils

@AndroidEntryPoint(NetworkingFragment::class)
class DisplayNameFragment : Hilt_DisplayNameFragment("displayName") {

    /**
     * Holds the view binding from onCreateView on; reading binder before then throws a
     * NullPointerException.
     */
    private var _binder: FragmentDisplayNameBinding? = null
    private val binder get() = _binder!!

    /**
     * Set once an update is requested; from then on the account observer navigates away instead of
     * refilling the form.
     */
    private var updating = false
    private val subscriptions = CompositeDisposable()

    private val args: DisplayNameFragmentArgs by navArgs()

    private val accountViewModel: AccountViewModel by activityViewModels()
    /**
     * Observed against the view lifecycle, so it gets the current account when the view starts and
     * prefills the form; while updating, any emission, even null, counts as the update finishing.
     */
    private val accountObserver = Observer<Account?> {
        if (updating) {
            onUpdated()
        } else if (it != null) {
            updateUi(it.identity)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binder = FragmentDisplayNameBinding.inflate(inflater, container, false)

        binder.continueButton.setOnClickListener { onContinueClicked() }
        // Starts disabled until the text watcher sees a valid name.
        binder.continueButton.isEnabled = false
        binder.skipButton.setOnClickListener { onSkipClicked() }

        binder.displayNameInput.addTextChangedListener(object : AfterTextChangedListener() {
            override fun afterTextChanged(s: Editable) {
                // Enables continue only for at least two characters after trimming: " a " trims to
                // "a" (length 1) and stays disabled, while "Al" enables it.
                val input = s.toString().trim()
                binder.continueButton.isEnabled = !StringUtils.isBlank(input) && input.length > 1
            }
        })

        binder.displayNameInput.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                // Reuses the button's enabled state, so the keyboard obeys the same length rule
                // and is blocked while loading; the action is consumed either way.
                if (binder.continueButton.isEnabled) onContinueClicked()
                true
            } else false
        }

        binder.displayNameInput.setOnFocusChangeListener { _, _ -> }

        accountViewModel.account.observe(viewLifecycleOwner, accountObserver)
        return binder.root
    }

    private fun onSkipClicked() {
        next()
    }

    private fun onContinueClicked() {
        // The untrimmed text is sent; a null text returns before updating is set, so no later
        // emission is mistaken for completion.
        val displayName = binder.displayNameInput.text?.toString() ?: return
        updating = true
        accountViewModel.updateDisplayName(displayName, onLoading, onError)
    }

    /**
     * Both callbacks check isAdded, so results arriving after the fragment leaves its activity
     * touch neither the views nor navigation.
     */
    private val onLoading: ((Boolean) -> Unit) = {
        if (isAdded) {
            setLoading(it)
        }
    }

    private val onError: (error: Throwable) -> Unit = {
        if (isAdded) {
            // Resolves to the private onError method below, not to this property.
            onError(it)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    private fun onUpdated() {
        next()
    }

    private fun next() {
        // DEFAULT pops back to the previous screen; any other source moves on to the CongrFragment
        // destination, passing the same source along.
        if (args.source == HomeSource.DEFAULT) {
            navigateBack()
        } else {
            navigateTo(DisplayNameFragmentDirections.actionDisplayNameFragmentToCongrFragment(args.source))
        }
    }

    private fun onError(error: Throwable) {
        Log.e(TAG, "", error)
        // A failed update is only logged, and the user still leaves this screen.
        next()
    }

    private fun setLoading(loading: Boolean) {
        // Disables both buttons so neither continue nor skip can be pressed again while the update
        // runs.
        binder.continueButton.isEnabled = !loading
        binder.skipButton.isEnabled = !loading
    }

    private fun updateUi(identity: Identity) {
        binder.username.setText(identity.email)
        // Falls back to the IdentityUtils fullName extension when no display name is set; setText
        // also fires the text watcher, which updates the continue button.
        binder.displayNameInput.setText(identity.displayName ?: with(IdentityUtils) { identity.fullName() })
        binder.displayNameInput.requestFocus()
        // Selecting all lets the user's first keystroke replace the prefilled name.
        binder.displayNameInput.selectAll()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clear disposes the held subscriptions but, unlike dispose, leaves the container usable
        // when the view is recreated.
        subscriptions.clear()
    }
}
