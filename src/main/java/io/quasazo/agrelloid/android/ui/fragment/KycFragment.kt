/*
 * Runs the identity-verification screen: once the shared account data first arrives, it reads the
 * latest KYC session status. From that status it reopens the existing Veriff session, asks
 * KycService for a new session, or leaves the screen. Session creation runs through AsyncJobUtils,
 * with setLoading switching the spinner and the continue button. A session URL is handed to
 * startVeriff, which launches the Veriff SDK through an activity-result contract. The result ends
 * the flow with navigateBack or, on a session error, starts a fresh session, and each resume
 * refreshes account info in the shared AccountViewModel.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.veriff.VeriffBranding
import com.veriff.VeriffConfiguration
import com.veriff.VeriffResult
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.api.v2.KycService
import io.quasazo.agrelloid.android.api.v2.dto.KYCInfoResponse
import io.quasazo.agrelloid.android.api.v2.dto.KycDocument
import io.quasazo.agrelloid.android.api.v2.dto.KycSession
import io.quasazo.agrelloid.android.databinding.FragmentKycBinding
import io.quasazo.agrelloid.android.model.AccountViewModel
import io.quasazo.agrelloid.android.model.DocType
import io.quasazo.agrelloid.android.model.KycStatus
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.ui.utils.VeriffSdkInput
import io.quasazo.agrelloid.android.ui.utils.VeriffSdkResultContract
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class KycFragment : Hilt_KycFragment("kycForm") {

    companion object {
        public const val CHOOSE_VERIFF_RESULT = true
    }

    /**
     * Scoped to the activity, so the account data and the expired flag are shared with other
     * screens of the same activity.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()

    /**
     * Kept on the fragment instance rather than on the view, so a recreated view does not start
     * the flow a second time.
     */
    private var kycFlowStarted = false


    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is started; a null result is ignored and the screen stays as it is.
     */
    private val veriffLauncher = registerForActivityResult(VeriffSdkResultContract()) { result ->
        Log.d(TAG, "veriff result: $result")
        if (result != null) {
            accountViewModel.expired = true
            handleResult(result)
        }
    }

    @Inject
    lateinit var kycService: KycService

    @Inject
    lateinit var preferences: QuasazoPreferences

    /**
     * Holds the view binding only between onCreateView and onDestroyView; binder throws if read
     * outside that window, and onDestroyView clears it so the destroyed view is not kept alive.
     */
    private var _binder: FragmentKycBinding? = null
    private val binder: FragmentKycBinding
        get() = _binder!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binder = FragmentKycBinding.inflate(inflater, container, false)

        binder.kycFragmentDebugContainer.visibility = View.GONE
        binder.continueButton.setOnClickListener {
            startKyc()
        }
        binder.progress.visibility = View.VISIBLE
        // Acts on the first account emission only, so Veriff is launched or a session created
        // once.
        accountViewModel.account.observe(viewLifecycleOwner) {
            if (!kycFlowStarted) {
                kycFlowStarted = true
                initFromKycStatus(it?.kycSession)
            }
        }

        return binder.root
    }

    override fun onResume() {
        super.onResume()
        // Refreshes account info on every resume, including the return from Veriff; the loading
        // callback drives setLoading and a failure leaves the screen.
        initKycStatus()
    }

    private fun initKycStatus() {
        accountViewModel.updateAccountInfo(
            false,
            {
                setLoading(it)
            },
            {
                onGetKycInfoError(it)
            })
    }

    private fun initFromKycStatus(latestKycSession: KycSession?) {
        // A missing session counts as NO_KYC, so a user without any session gets a new one; any
        // status not listed here leaves the screen.
        when (latestKycSession?.status ?: KycStatus.NO_KYC) {
            KycStatus.RESUBMIT,
            KycStatus.STARTED,
            -> startVeriff(latestKycSession!!.service!!.sessionUrl!!)
            KycStatus.NO_KYC,
            KycStatus.REJECTED,
            -> createNewSession(null)
            else -> navigateBack()
        }
    }

    private fun createNewSession(kycDocument: KycDocument?) {
        // setLoading disables the continue button while the request runs; if the returned session
        // has no URL, nothing is launched and the screen stays open.
        AsyncJobUtils.runAsyncWithProgress(this, { setLoading(it) }, { onSessionCreateFailed(it) }) {
            kycService.startSession(kycDocument).let {
                it.service?.sessionUrl?.let {
                    startVeriff(it)
                }
            }
        }

    }

    private fun onSessionCreateFailed(it: Throwable) {
        Log.e(TAG, "", it)
        AppHelper.showToast(
            requireActivity(),
            getString(io.quasazo.agrelloid.android.R.string.error_title)
        )
        navigateBack()
    }

    private fun startVeriff(sessionUrl: String) {
        Log.d(TAG, "startVeriff")
        val typedValue = TypedValue()
        // Passing true follows attribute references, so typedValue.data ends up as the theme's
        // primary color value that is used for the Veriff branding.
        requireActivity().theme.resolveAttribute(
            io.quasazo.agrelloid.android.R.attr.colorPrimary,
            typedValue,
            true
        )
        val builder = VeriffConfiguration.Builder()
            .locale(Locale.ENGLISH)
            .branding(
                VeriffBranding.Builder().themeColor(typedValue.data)
                    .build()
            )
        val configuration = builder.build()

        veriffLauncher.launch(VeriffSdkInput(sessionUrl, configuration, requireActivity()))
    }

    fun handleResult(result: VeriffResult) {
        Log.d(TAG, "result: " + result.status + ", error: " + result.error)
        when (result.status!!) {
            VeriffResult.Status.DONE,
            VeriffResult.Status.CANCELED,
            -> navigateBack()
            // Only a session error is retried with a fresh session; every other error leaves the
            // screen.
            VeriffResult.Status.ERROR -> {
                // an error occurred
                Log.w(TAG, "Verification error occurred: ${result.error}")
                if (result.error == VeriffResult.Error.SESSION_ERROR) {
                    createNewSession(null)
                } else {
                    navigateBack()
                }
            }
        }
    }


    private fun onGetKycInfoComplete(t: KYCInfoResponse) {
        Log.d(TAG, "onGetKycInfoComplete: $t")
        initFromKycStatus(t.latestSession)
    }

    private fun onGetKycInfoError(e: Throwable) {
        Log.e(TAG, "", e)
        navigateBack()
    }
    /**
     * Combines the spinner's selected decision with fixed values for the other request fields.
     */
    private fun startKyc() {
        Log.d(TAG, "startKyc")
        val preferredDecision = binder.veriffPreferredDecision.selectedItem.toString()
        createNewSession(KycDocument(preferredDecision, "Me", DocType.ID_CARD.name, "EE"))
    }

    override fun onDestroyView() {
        Log.d(TAG, "onDestroyView")
        super.onDestroyView()
        _binder = null
    }

    private fun setLoading(loading: Boolean) {
        binder.progress.visibility = if (loading) View.VISIBLE else View.GONE
        binder.continueButton.isEnabled = !loading
    }
}
