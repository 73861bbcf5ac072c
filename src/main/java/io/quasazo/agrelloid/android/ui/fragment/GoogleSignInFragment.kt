/*
 * Runs a Google sign-in, turns the Google account into a Firebase credential, and uses the
 * Firebase ID token to create a QuasazoId through the boarding service. onResume drives the flow.
 * On the first resume it signs out of Firebase and Google, then launches the Google sign-in
 * activity. The launcher callback stores the returned task and sets resultHandled, so the next
 * onResume handles that result instead of launching again. Success posts a QuasazoIdCreatedEvent
 * and navigates on, a 409 conflict offers account recovery, and other failures are reported before
 * navigating back.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.GoogleAuthProvider
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.v2.QuasazoIdService
import io.quasazo.agrelloid.android.api.v2.UserService
import io.quasazo.agrelloid.android.api.v2.dto.QuasazoId
import io.quasazo.agrelloid.android.core.events.QuasazoIdCreatedEvent
import io.quasazo.agrelloid.android.databinding.FragmentGoogleBinding
import io.quasazo.agrelloid.android.service.BoardingService
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.LogUtils
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

@AndroidEntryPoint(BaseFragment::class)
class GoogleSignInFragment : Hilt_GoogleSignInFragment("googleAuth") {

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var quasazoIdService: QuasazoIdService

    @Inject
    lateinit var boardingService: BoardingService

    @Inject
    lateinit var mAuth: FirebaseAuth

    @Inject
    lateinit var mGoogleSignInClient: GoogleSignInClient

    /**
     * Holds the sign-in result from the launcher. It stays null when the activity returns anything
     * but RESULT_OK with data, and onResume treats that as no result and navigates back.
     */
    private var task: Task<GoogleSignInAccount>? = null
    /**
     * Set as soon as the sign-in activity returns, whatever the outcome. Nothing here resets it,
     * so every later onResume takes the result branch rather than starting a new sign-in.
     */
    private var resultHandled: Boolean = false

    private val LOG_TAG: String
        get() = with(LogUtils) { this@GoogleSignInFragment.TAG }

    /**
     * Registered in a field initializer because the Activity Result API needs registration before
     * the fragment is started.
     */
    private val googleLoginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Log.d(LOG_TAG, "result: $result")
            resultHandled = true // indicate that activity has been completed
            // For example, a cancelled account picker returns RESULT_CANCELED, so task stays null
            // and onResume posts navigateBack.
            result?.takeIf { it.resultCode == Activity.RESULT_OK }
                ?.data
                ?.also { task = GoogleSignIn.getSignedInAccountFromIntent(it) }
        }

    private var _binder: FragmentGoogleBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; using it outside that window throws
     * through the !! operator.
     */
    private val binder get() = _binder!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binder = FragmentGoogleBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onResume() {
        super.onResume()
        if (!resultHandled) {
            // signIn runs only after the Google sign-out task completes, so the sign-in intent is
            // launched with no Google or Firebase session left over.
            signOut { signIn() }
        } else {
            task
                ?.let {
                    try {
                        // Google Sign In was successful, authenticate with Firebase
                        val account = it.getResult(ApiException::class.java)
                        firebaseAuthWithGoogle(account)
                    } catch (e: ApiException) {
                        // Google Sign In failed, update UI appropriately
                        Log.w(LOG_TAG, "Google sign in failed: ${e.message}", e)
                        onGoogleLoginFailed(e)
                    }
                } ?: run {
                // no sign-in result was delivered, go back
                Handler(Looper.getMainLooper()).post { navigateBack() }
            }
        }
    }

    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        Log.d(LOG_TAG, "firebaseAuthWithGoogle:" + acct.id)
        // Only the Google ID token is passed; the access token argument is null.
        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
        // Binding the listener to the activity removes it when the activity stops.
        mAuth.signInWithCredential(credential).addOnCompleteListener(requireActivity()) { task ->
            if (task.isSuccessful) {
                // Sign in success, confirm with the Firebase ID token
                Log.d(LOG_TAG, "signInWithCredential:success")
                val user = task.result.user!!
                // The token is read without forcing a refresh. The Firebase user is then deleted,
                // so only the token and email are carried into confirm.
                val idToken = user.getIdToken(false).result.token
                Log.d(LOG_TAG, "idToken received: ${idToken != null}")
                user.delete()
                confirm(idToken, user.email)
            } else {
                onGoogleLoginFailed(task.exception)
            }
        }
    }

    private fun onGoogleLoginFailed(e: Exception?) {
        // Posted to the main looper so the toast and navigation run on the UI thread, whichever
        // thread reported the failure.
        Handler(Looper.getMainLooper()).post {
            reportError("googleSignInFailed", e)
            // A collision exception gets its own message; every other failure, including a null
            // exception, gets the generic one.
            if (e is FirebaseAuthUserCollisionException) {
                AppHelper.showToast(requireContext(), "The user is associated with Facebook authentication provider", Toast.LENGTH_LONG)
            } else {
                AppHelper.showToast(requireContext(), "Authentication failed")
            }
            navigateBack()
        }
    }

    private fun confirm(token: String?, email: String?) {
        // The error lambda captures the email, so a conflict from the boarding service can pass it
        // on to the recovery screen.
        AsyncJobUtils.runAsyncWithProgress(this, { setLoading(it) }, { onCreateQuasazoIdError(it, email) }) {
            val quasazoId = boardingService.createQuasazoIdWithFirebaseIdToken(token!!)
            onCreateQuasazoIdComplete(quasazoId)
        }
    }

    private fun onCreateQuasazoIdError(error: Throwable, email: String?) {
        // HTTP 409 Conflict leads to a dialog that offers recovery. Any other error, including a
        // non-HTTP one, is handled and navigates back.
        if (error is HttpException && error.code() == 409) {
            AppHelper.createConfirmationDialog(
                requireContext(),
                getString(R.string.fragment_create_account_recover_confirmation_title),
                getString(R.string.fragment_create_account_recover_confirmation_description),
                getString(R.string.fragment_create_account_recover_confirmation_positive_action),
                { _, _ ->
                    reportButtonClickedEvent("confirmRecover")
                    // The email may be null when Firebase had none for the user.
                    navigateTo(GoogleSignInFragmentDirections.actionRecoverAccount(email))
                },
                getString(R.string.fragment_create_account_recover_confirmation_negative_action),
                { _, _ ->
                    navigateBack()
                },
                false
            )
        } else {
            handleError("userConfirmationFailed", error)
            navigateBack()
        }
    }

    private fun signIn() {
        Log.d(LOG_TAG, "signIn")
        val signInIntent = mGoogleSignInClient.signInIntent
        googleLoginLauncher.launch(signInIntent)
    }

    private fun signOut(callback: OnCompleteListener<Void>) {
        mAuth.signOut()
        // The callback is passed to the Google sign-out task and is tied to the activity. Firebase
        // sign-out above happens at once.
        mGoogleSignInClient.signOut().addOnCompleteListener(requireActivity(), callback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binder = null
    }

    private fun setLoading(show: Boolean) {
        //TODO: implement this
    }

    private fun onCreateQuasazoIdComplete(quasazoId: QuasazoId) {
        Log.d(LOG_TAG, "QuasazoID created!")
        // drop the Google and Firebase sessions once the ID exists
        signOut(NOP_TASK_LISTENER)
        eventBus.post(QuasazoIdCreatedEvent(quasazoId))
        navigateTo(GoogleSignInFragmentDirections.actionGoogleSignInOnCompleted())
    }

    companion object {
        /**
         * A single empty listener reused for sign-outs whose completion needs no action.
         */
        private val NOP_TASK_LISTENER = OnCompleteListener<Void> { }
    }
}
