package io.quasazo.agrelloid.android.ui.screens.main.signing

import dagger.hilt.android.lifecycle.HiltViewModel

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils.runAsyncWithProgress
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import io.quasazo.api.container.v3.SigningSessionStatus
import io.quasazo.api.mobile.client.MobileApi
import io.quasazo.api.mobile.model.SigningSessionDto
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A ViewModel that manages the state of an SK signing session.
 *
 * It polls the API for status updates and exposes the current state ([SkSigningStatus])
 * and session data ([SkSigningData]) as [StateFlow]s for the UI to observe.
 */
@HiltViewModel
class SkSigningViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val mobileApi: MobileApi
) : ViewModel() {

    private val _status: MutableStateFlow<SkSigningStatus> = MutableStateFlow(SkSigningStatus.Initial)
    val status = _status.asStateFlow()

    // Expose the signing session details for the UI to display.
    val data = savedStateHandle.getStateFlow<SkSigningData?>("data", null)

    fun setSignatureData(data: SkSigningData) {
        savedStateHandle["data"] = data
    }

    /**
     * Starts the polling process to check the status of the signing session.
     * Reads the necessary IDs from the current [SkSigningData] and launches an async
     * job with progress indication.
     */
    fun startPolling() {
        val data = this.data.value
        Log.d(TAG, "startPolling: $data")
        // Polling needs both the saved data and its containerId; if either is missing, nothing is
        // launched and status stays Initial.
        if (data != null && data.containerId != null) {
            runAsyncWithProgress {
                pollSigningSession {
                    // The IDs are captured once, so every poll queries the same session even after
                    // setSignatureData replaces the saved value.
                    mobileApi.containers.getSigningSession(data.containerId, data.sessionId).also {
                        _status.value = it.status.asSignatureState()
                        // Writing through the SavedStateHandle updates the data flow the UI
                        // observes.
                        setSignatureData(it.asSigningData())
                    }
                }.also { _status.value = it.asSignatureState() }
            }
        }
    }

    /**
     * Repeatedly calls the provided [block] to fetch the session status.
     * The loop continues as long as the status is pending (IN_PROGRESS or WAITING_FOR_CERTIFICATE).
     * A failing [block] ends polling with [SigningSessionStatus.FAILED].
     */
    private suspend fun pollSigningSession(delay: Long = 1.seconds.inWholeMilliseconds, block: suspend () -> SigningSessionDto): SigningSessionStatus {
        // The first fetch runs with no delay, so a session that is already finished returns at
        // once.
        val signSession = try {
            block()
        } catch (e: Exception) {
            Log.e(TAG, "pollSigningSession", e)
            return SigningSessionStatus.FAILED
        }
        if (!signSession.status.isPending()) {
            return signSession.status
        }

        while (true) {
            // Waits before each later fetch, one second by default. There is no attempt limit:
            // only a non-pending status or an exception ends the loop.
            delay(delay)
            val signSession = try {
                block()
            } catch (e: Exception) {
                Log.e(TAG, "pollSigningSession", e)
                return SigningSessionStatus.FAILED
            }
            if (!signSession.status.isPending()) {
                return signSession.status
            }
        }
    }

    private fun SigningSessionStatus.isPending(): Boolean {
        return this == SigningSessionStatus.IN_PROGRESS || this == SigningSessionStatus.WAITING_FOR_CERTIFICATE
    }
}
