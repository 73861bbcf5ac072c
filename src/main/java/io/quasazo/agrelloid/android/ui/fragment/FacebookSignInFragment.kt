/*
 * Handles sign-in with Facebook: the Facebook access token becomes a Firebase credential, Firebase
 * sign-in yields an ID token and email, and BoardingService creates a Quasazo ID from that token.
 * The login button's callback, registered in onCreateView, starts this chain, and onActivityResult
 * forwards results through the shared CallbackManager so that callback fires. On success the
 * fragment signs out of Facebook and Firebase, posts QuasazoIdCreatedEvent and navigates on. An
 * HTTP 409 offers account recovery for the email, and other failures report the error or show a
 * toast before navigating back.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth

import dagger.hilt.android.AndroidEntryPoint

import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.v2.QuasazoIdService
import io.quasazo.agrelloid.android.api.v2.UserService
import io.quasazo.agrelloid.android.api.v2.dto.QuasazoId
import io.quasazo.agrelloid.android.core.events.QuasazoIdCreatedEvent
import io.quasazo.agrelloid.android.databinding.FragmentFacebookBinding
import io.quasazo.agrelloid.android.service.BoardingService
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.ui.utils.ClickListenerUtils
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.LogUtils.TAG

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

import retrofit2.HttpException

/**
 * Fragment that supports sign in with Facebook
 */
@AndroidEntryPoint(BaseNavigationFragment::class)
class FacebookSignInFragment :
    Hilt_FacebookSignInFragment("facebookAuth") {

    /**
     * Non-null only between onCreateView and onDestroyView, so binder throws if touched outside
     * that window, for example by a late setLoading call.
     */
    private var _binder: FragmentFacebookBinding? = null
    private val binder get() = _binder!!

    @Inject
    lateinit var quasazoIdService: QuasazoIdService
    @Inject
    lateinit var boardingService: BoardingService
    @Inject
    lateinit var firebaseAuth: FirebaseAuth
    @Inject
    lateinit var userService: UserService
    @Inject
    lateinit var eventBus: EventBus

    /**
     * Created once per fragment instance, and the same manager is used both to register the
     * callback and to receive activity results, which is how the login outcome reaches the
     * callback.
     */
    private val fbCallbackManager = CallbackManager.Factory.create()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binder = FragmentFacebookBinding.inflate(inflater, container, false)
        binder.progress.visibility = View.GONE
        binder.toolbar.setNavigationOnClickListener { navigateBack() }

        binder.facebookLoginButton.apply {
            // Email is requested because the flow stops with a toast when Firebase reports no
            // email for the user.
            permissions = listOf("email", "public_profile")
            // Binding the button to this fragment sends the login activity's result to this
            // fragment's onActivityResult.
            setFragment(this@FacebookSignInFragment)
            registerCallback(fbCallbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    Log.d(this@FacebookSignInFragment.TAG, "facebook:onSuccess:$loginResult")
                    val credential = FacebookAuthProvider.getCredential(loginResult.accessToken.token)
                    firebaseAuthWithFacebook(credential)
                }

                override fun onCancel() {
                    Log.d(this@FacebookSignInFragment.TAG, "facebook:onCancel")
                    // Cancelling and an SDK error both leave the screen without a message.
                    navigateBack()
                }

                override fun onError(error: FacebookException) {
                    Log.d(this@FacebookSignInFragment.TAG, "facebook:onError", error)
                    navigateBack()
                }
            })
        }

        return binder.root
    }

    override fun onStart() {
        super.onStart()
        // Clearing both sessions on every start means each visit asks for a fresh Facebook login
        // instead of reusing an old session.
        signOut()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Pass the activity result back to the Facebook SDK
        fbCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun firebaseAuthWithFacebook(credential: AuthCredential) {
        Log.d(TAG, "firebaseAuthWithFacebook:$credential")
        // Binding the completion listener to the activity ties its delivery to that activity's
        // lifecycle.
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(requireActivity()) { task ->
                    if (task.isSuccessful) {
                        Log.d(TAG, "signInWithCredential:success")
                        val firebaseUser = task.result.user!!
                        val idToken = firebaseUser.getIdToken(false).result.token
                        Log.v(TAG, "idToken received: ${idToken != null}")
                        val email = firebaseUser.email
                        Log.v(TAG, "email: $email")
                        // The ID token and email are already held in locals, so confirm works from
                        // these copies after the Firebase user is deleted.
                        firebaseUser.delete()
                        if (email != null) {
                            confirm(idToken, email)
                        } else {
                            // We need the user's email
                            onFacebookLoginFailed("Email is required", null)
                        }
                    } else {
                        // If sign in fails, display a message to the user.
                        onFacebookLoginFailed("Authentication failed", task.exception)
                    }
                }
    }

    /**
     * Sessions are cleared right away, while the toast, the error report and the navigation are
     * posted to the main thread. Only failures that carry an exception are reported, so the
     * missing-email case only shows the toast.
     */
    private fun onFacebookLoginFailed(message: String, ex: Exception?) {
        signOut()
        Handler(Looper.getMainLooper()).post {
            if (ex != null) {
                reportError("facebookSignInFailed", ex)
            }
            AppHelper.showToast(requireContext(), message)
            navigateBack()
        }
    }

    /**
     * Assumes that Firebase authentication has already been completed
     */
    private fun confirm(idToken: String?, email: String) {
        // setLoading is passed in as the progress toggle, and errors go to onCreateQuasazoIdError
        // together with the email so that the recovery route can use it.
        AsyncJobUtils.runAsyncWithProgress(this, this::setLoading, { ex -> onCreateQuasazoIdError(ex, email) }) {
           val quasazoId = boardingService.createQuasazoIdWithFirebaseIdToken(idToken!!)
            onCreateQuasazoIdComplete(quasazoId)
        }
    }

    private fun onCreateQuasazoIdError(ex: Throwable, email: String) {
        // A 409 Conflict from the server is treated as an account that already exists for this
        // email, so recovery is offered instead of a generic error.
        if (ex is HttpException && ex.code() == 409) {
            // Offer to recover account
            AppHelper.createConfirmationDialog(
                requireContext(),
                getString(R.string.fragment_create_account_recover_confirmation_title),
                getString(R.string.fragment_create_account_recover_confirmation_description),
                getString(R.string.fragment_create_account_recover_confirmation_positive_action),
                ClickListenerUtils.dialogClickListener {
                    reportButtonClickedEvent("confirmRecover")
                    // Navigate to account recovery
                    val action = FacebookSignInFragmentDirections.actionRecoverAccount(email)
                    // The recovery screen receives the email that Firebase reported.
                    navigateTo(action)
                },
                getString(R.string.fragment_create_account_recover_confirmation_negative_action),
                ClickListenerUtils.dialogClickListener {
                    // Navigate back
                    navigateBack()
                }, false)
        } else {
            // Unexpected error
            handleError("userConfirmationFailed", ex)
            // Navigate back
            navigateBack()
        }
    }

    /**
     * Called on start, on login failure and on completion, so no Facebook or Firebase session
     * outlives this flow.
     */
    private fun signOut() {
        Log.d(TAG, "signOut")
        LoginManager.getInstance().logOut()
        firebaseAuth.signOut()
    }

    private fun setLoading(loading: Boolean) {
        binder.progress.visibility = if (loading) View.VISIBLE else View.GONE
        // Disabling the button while the request runs keeps a second login from starting on top of
        // it.
        binder.facebookLoginButton.isEnabled = !loading
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment instance itself
        // may live on.
        _binder = null
    }

    private fun onCreateQuasazoIdComplete(quasazoId: QuasazoId) {
        // Signing out first means no Facebook or Firebase session remains once the Quasazo ID
        // exists and the completion event is posted.
        signOut()
        // The event is posted before navigating, so subscribers learn of the new ID as the next
        // screen opens.
        eventBus.post(QuasazoIdCreatedEvent(quasazoId))
        navigateTo(FacebookSignInFragmentDirections.actionFacebookSignInOnCompleted())
    }
}
