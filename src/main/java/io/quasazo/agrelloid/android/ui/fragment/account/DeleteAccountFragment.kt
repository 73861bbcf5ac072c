/*
 * Lets the signed-in user delete their account and then signs the app out. Tapping the delete
 * button opens a confirmation dialog, and its positive button asks the activity-scoped
 * AccountViewModel to delete the account, with progress and errors reported through two guarded
 * callbacks. Completion is not signalled directly: the fragment observes the shared account
 * LiveData, and when that value turns null it clears the app through AppManager in an async job.
 * The view binding exists only between onCreateView and onDestroyView, so every callback that
 * touches views checks that it is still there.
 */
package io.quasazo.agrelloid.android.ui.fragment.account

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.pub.PublicApiService
import io.quasazo.agrelloid.android.core.AppManager
import io.quasazo.agrelloid.android.databinding.FragmentDeleteAccountBinding
import io.quasazo.agrelloid.android.model.Account
import io.quasazo.agrelloid.android.model.AccountViewModel
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.ui.utils.ClickListenerUtils
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.LogUtils
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class DeleteAccountFragment : Hilt_DeleteAccountFragment("deleteAccount") {
    private var _binder: FragmentDeleteAccountBinding? = null

    @Inject
    lateinit var preferences: QuasazoPreferences

    @Inject
    lateinit var appManager: AppManager

    @Inject
    lateinit var publicApiService: PublicApiService

    private val accountViewModel: AccountViewModel by activityViewModels()

    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView, so only
     * code running while the view exists may use it.
     */
    private val binder get() = checkNotNull(_binder)

    /**
     * Progress can arrive after the view is gone, and these checks keep setLoading from touching a
     * null binding.
     */
    private val onLoading = { loading: Boolean ->
        if (isAdded && _binder != null) {
            setLoading(loading)
        }
    }

    /**
     * Calls the onError method below, which navigates back, so the call is skipped once the
     * fragment is detached.
     */
    private val onError = { error: Throwable ->
        if (isAdded) {
            onError(error)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binder = FragmentDeleteAccountBinding.inflate(
            inflater,
            container,
            false
        )

        with(binder) {
            progressBar.visibility = View.GONE

            deleteButton.setOnClickListener { onDeleteClicked() }

            // Observing with viewLifecycleOwner ties the subscription to this view.
            // accountObserver is already set here because property initializers run when the
            // fragment is constructed.
            accountViewModel.account.observe(viewLifecycleOwner, accountObserver)

        }
        return binder.root
    }

    private fun onDeleteClicked() {

        val context = requireContext()

        // The positive button runs deleteAccount, and the negative button gets no listener.
        AppHelper.createConfirmationDialog(
            context,
            getString(R.string.settings_delete_account_confirmation_title),
            getString(R.string.settings_delete_account_confirmation_msg),
            getString(R.string.settings_delete_account_confirmation_positive),
            ClickListenerUtils.dialogClickListener { deleteAccount() },
            getString(R.string.settings_delete_account_confirmation_negative),
            null,
            true,
            android.R.drawable.stat_sys_warning
        )
    }

    private fun deleteAccount() {
        // onLoading disables the button and shows the spinner while the request runs.
        accountViewModel.deleteAccount(
            onProgress = onLoading,
            onError = onError
        )
    }

    private fun signOut() {
        with(AsyncJobUtils) {
            runAsyncWithProgress {
                appManager.clearAndReset(true)
            }
        }
    }

    // The account disappears once deletion has gone through
    private val accountObserver = Observer<Account?> { account ->
        if (account == null) {
            signOut()
        }
    }


    private fun onError(error: Throwable) {
        Log.e(LogUtils.getTAG(this@DeleteAccountFragment), "", error)
        navigateBack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here is what the null check in onLoading relies on, and any later
        // read of binder throws.
        _binder = null
    }

    private fun setLoading(loading: Boolean) {
        with(binder) {
            // A disabled button blocks repeated taps that would start a second delete while one is
            // in progress.
            deleteButton.isEnabled = loading.not()

            progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }
}
