/*
 * Runs onboarding: it registers the device for push messages, then signs the user in either by an
 * emailed code or by Google through Firebase, ending in the Registered step. UI status, boarding
 * step and form data are three StateFlows backed by SavedStateHandle keys, so every change is a
 * write to the handle and survives state restoration. Each network action runs inside
 * runAsyncWithProgress, sets Loading first, and on success stores user and application state in
 * preferences before returning to Idle and advancing the step; errors go to onErrorDefault. Email
 * login needs loginWithEmail first, because loginWithCode only acts in the CodeConfirm.Register
 * step.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding

import dagger.hilt.android.lifecycle.HiltViewModel

import android.content.Intent
import android.util.Log

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider

import io.quasazo.agrelloid.android.core.ApplicationState
import io.quasazo.agrelloid.android.fcm.QuasazoFirebaseMessagingService
import io.quasazo.agrelloid.android.service.DeviceService
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils.runAsyncWithProgress
import io.quasazo.api.mobile.client.MobileApi
import io.quasazo.api.mobile.client.MobileApiException
import io.quasazo.api.mobile.model.ConfirmEmailLoginVerificationRequestDto
import io.quasazo.api.mobile.model.FirebaseTokenLoginRequestDto
import io.quasazo.api.mobile.model.StartEmailVerificationSessionRequestDto

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.tasks.await

@HiltViewModel
class BoardingViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    internal val preferences: QuasazoPreferences,
    private val deviceService: DeviceService,
    private val firebaseAuth: FirebaseAuth,
    private val googleSignInClient: GoogleSignInClient,
    internal val mobileApi: MobileApi,
) : ViewModel() {

    /**
     * Keys in SavedStateHandle for the UI state, boarding step and form data flows.
     */
    companion object {
        private const val STATE_UI = "uiState"
        private const val STATE_BOARDING = "state"
        private const val STATE_DATA = "data"
    }

    val uiState: StateFlow<BoardingUIState> =
        savedStateHandle.getStateFlow(STATE_UI, BoardingUIState.Idle)

    /**
     * The stored applicationState supplies only the initial value when the handle holds none;
     * REGISTERED and REGISTERED_NO_PINS both map to Registered.
     */
    val boardingState: StateFlow<BoardingState> = savedStateHandle.getStateFlow(
        STATE_BOARDING, when (preferences.applicationState) {
            ApplicationState.UNREGISTERED -> BoardingState.Unregistered
            ApplicationState.DEVICE_REGISTERED -> BoardingState.DeviceRegistered
            ApplicationState.REGISTERED, ApplicationState.REGISTERED_NO_PINS -> BoardingState.Registered
        }
    )

    val data: StateFlow<BoardingData> = savedStateHandle.getStateFlow(STATE_DATA, BoardingData())

    /**
     * Shared error handler: expired and not-found API errors get their own UI errors, and any
     * other throwable is wrapped in Unknown.
     */
    private val onErrorDefault: (Throwable) -> Unit = { error ->
        Log.d("BoardingViewModel", "error: $error")
        setUiState(
            when (error) {
                is MobileApiException.ExpiredException -> BoardingUIState.Error.Expired
                is MobileApiException.NotFoundException -> BoardingUIState.Error.NotFound
                else -> BoardingUIState.Error.Unknown(error)
            }
        )
    }

    fun clearUiState() = setUiState(BoardingUIState.Idle)
    /**
     * Skips the handle write when the new value equals the current one.
     */
    private fun setUiState(uiState: BoardingUIState) {
        if (uiState != this.uiState.value)
            savedStateHandle[STATE_UI] = uiState
    }

    fun setBoardingState(boardingState: BoardingState) {
        Log.d("BoardingViewModel", "setBoardingState: $boardingState")
        if (boardingState != this.boardingState.value)
            savedStateHandle[STATE_BOARDING] = boardingState
    }

    /**
     * Copies the typed code into the current CodeConfirm step, whether Recover or Register; in any
     * other step the input is dropped.
     */
    fun setCode(code: String) {
        when (val state = boardingState.value) {
            is BoardingState.CodeConfirm.Recover -> setBoardingState(state.copy(code = code))
            is BoardingState.CodeConfirm.Register -> setBoardingState(state.copy(code = code))
            else -> {}
        }
    }

    private fun setData(data: BoardingData) {
        savedStateHandle[STATE_DATA] = data
    }

    /**
     * This flag is later sent as agreeToReceiveMarketingEmails by both the email and the Google
     * login paths.
     */
    fun setReceiveNews(receiveNews: Boolean) {
        if (receiveNews != data.value.receiveNews) setData(data.value.copy(receiveNews = receiveNews))
    }

    fun registerDevice() {
        runAsyncWithProgress(
            onError = onErrorDefault
        ) {
            setUiState(BoardingUIState.Loading)
            // An already registered device skips the push token request and jumps to
            // DeviceRegistered without touching preferences.
            if (deviceService.isRegistered()) {
                setUiState(BoardingUIState.Idle)
                setBoardingState(BoardingState.DeviceRegistered)
                return@runAsyncWithProgress
            }
            val instanceToken = QuasazoFirebaseMessagingService.requestPushToken()
            deviceService.registerDevice(instanceToken)

            // Stored only after the backend call returns, so a failed registration leaves both the
            // stored state and the boarding step unchanged.
            preferences.applicationState = ApplicationState.DEVICE_REGISTERED
            setUiState(BoardingUIState.Idle)
            setBoardingState(BoardingState.DeviceRegistered)
        }
    }


    //--------------------email---------------------
    fun loginWithEmail(email: String) {
        runAsyncWithProgress(
            onError = onErrorDefault
        ) {
            setUiState(BoardingUIState.Loading)
            try {
                // The response id becomes the token for loginWithEmailToken, and expiresAt is kept
                // in the step as epoch milliseconds.
                val loginResponse = mobileApi.login.startEmailVerification(
                    StartEmailVerificationSessionRequestDto(emailAddress = email)
                )
                setUiState(BoardingUIState.Idle)
                setBoardingState(
                    BoardingState.CodeConfirm.Register(
                        email,
                        loginResponse.id,
                        loginResponse.expiresAt.toEpochMilli()
                    )
                )
            } catch (e: MobileApiException.ConflictException) {
                // A 409 conflict on starting email verification is shown as the user already
                // existing. Other errors reach onErrorDefault.
                setUiState(BoardingUIState.Error.UserAlreadyExists(email))
            }
        }
    }

    /**
     * Does nothing unless the step is CodeConfirm.Register; the token comes from that step and the
     * code from the argument.
     */
    fun loginWithCode(code: String) {
        val boardingState = boardingState.value
        if (boardingState is BoardingState.CodeConfirm.Register) {
            register(boardingState.token, code)
        }

    }

    private fun register(token: String, code: String) {
        runAsyncWithProgress(
            onError = onErrorDefault
        ) {
            setUiState(BoardingUIState.Loading)
            // The API call and preference writes run on the IO dispatcher; UI and boarding updates
            // follow after the switch back.
            withContext(Dispatchers.IO) {
                val userDto = mobileApi.login.loginWithEmailToken(
                    token,
                    ConfirmEmailLoginVerificationRequestDto(
                        code = code,
                        agreeToReceiveMarketingEmails = data.value.receiveNews
                    )
                )
                preferences.userEmail = userDto.username
                preferences.userUuid = userDto.id
                // Registration is stored before the boarding step changes to Registered.
                preferences.applicationState = ApplicationState.REGISTERED
            }
            setUiState(BoardingUIState.Idle)
            setBoardingState(BoardingState.Registered)
        }
    }

    //--------------------google---------------------

    fun loginWithGoogle(account: GoogleSignInAccount) {
        // The Google ID token becomes a Firebase credential; no access token is passed.
        val credential = GoogleAuthProvider.getCredential(account.idToken, null)
        loginWithFirebase(credential)
    }

    private fun loginWithFirebase(credential: AuthCredential) {
        runAsyncWithProgress(
            onError = onErrorDefault
        ) {
            setUiState(BoardingUIState.Loading)

            val authResult = firebaseAuth.signInWithCredential(credential).await()
            val user = authResult.user!!
            // Without an email address the flow stops with EmailIsRequired, and no backend login
            // is attempted.
            if (user.email == null) {
                setUiState(BoardingUIState.Error.EmailIsRequired)
                return@runAsyncWithProgress
            }

            val idToken = user.getIdToken(false).result.token!!
            // The Firebase user is deleted once its ID token has been read, and that token is then
            // sent to the backend login.
            user.delete().await()

            // The backend returns the user whose username and id are stored below, as in the email
            // path.
            val userDto = withContext(Dispatchers.IO) {
                mobileApi.login.loginWithFirebaseToken(
                    FirebaseTokenLoginRequestDto(
                        token = idToken,
                        agreeToReceiveMarketingEmails = data.value.receiveNews
                    )
                )
            }

            preferences.userEmail = userDto.username
            preferences.userUuid = userDto.id
            preferences.applicationState = ApplicationState.REGISTERED

            setUiState(BoardingUIState.Idle)
            setBoardingState(BoardingState.Registered)
        }
    }

    /**
     * Signs out of both Firebase and the Google client before launching, so the sign-in intent
     * does not start from the previously signed-in account.
     */
    fun lunchGoogleSignIn(launcher: ActivityResultLauncher<Intent>) {
        firebaseAuth.signOut()
        // Google sign-out is awaited first so that the intent launches only after it completes.
        runAsyncWithProgress {
            googleSignInClient.signOut().await()
            launcher.launch(googleSignInClient.signInIntent)
        }
    }

    /**
     * Logs the clear before the base cleanup runs.
     */
    override fun onCleared() {
        Log.d("BoardingViewModel", "onCleared")
        super.onCleared()
    }
}
