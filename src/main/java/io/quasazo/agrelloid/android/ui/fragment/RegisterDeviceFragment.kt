/*
 * Registers this device with the server behind a loading screen and then moves on. In onStart, a
 * device that is already registered goes straight to the completed action. Otherwise
 * registerDevice calls deviceService.registerDevice inside runAsyncWithProgress, which drives the
 * progress bar through setLoading. On success the device is posted on the EventBus as a
 * DeviceRegistrationCompletedEvent, the action is reported and the screen navigates away. On
 * failure the screen shows the failure text and a retry button, logs the throwable and passes it
 * to handleError.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.v2.DeviceService
import io.quasazo.agrelloid.android.api.v2.dto.Device
import io.quasazo.agrelloid.android.core.events.DeviceRegistrationCompletedEvent
import io.quasazo.agrelloid.android.databinding.FragmentLoadingBinding
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils.runAsyncWithProgress
import io.quasazo.agrelloid.android.utils.LogUtils
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(BaseFragment::class)
class RegisterDeviceFragment : Hilt_RegisterDeviceFragment("registerDevice") {

    /**
     * Holds a value only between onCreateView and onDestroyView; outside that window the binder
     * getter throws a NullPointerException.
     */
    private var _binder: FragmentLoadingBinding? = null

    private val binder: FragmentLoadingBinding
        get() = _binder!!

    @Inject lateinit var eventBus: EventBus

    @Inject lateinit var deviceService: DeviceService

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binder = FragmentLoadingBinding.inflate(inflater, container, false)

        // Retry calls registerDevice again, and registerDevice hides the button before the new
        // attempt starts.
        binder.retryButton.setOnClickListener { registerDevice() }
        binder.retryButton.isVisible = false

        // The spinner shows right away, before onStart has decided whether registration is needed
        // at all.
        setLoading(true)
        return binder.root
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so returning to this screen while the device is still unregistered
        // starts a new attempt.
        if (!deviceService.isRegistered()) {
            registerDevice()
        } else {
            navigateTo(RegisterDeviceFragmentDirections.actionDeviceRegistrationOnCompleted())
        }
    }

    private fun registerDevice() {
        binder.statusText.setText(R.string.registration_connecting_to_server)
        binder.retryButton.isVisible = false

        // setLoading is handed over as the progress callback and onDeviceRegistrationError as the
        // error handler. The Device returned by the block goes to onDeviceRegistrationComplete.
        runAsyncWithProgress(
            onProgress = ::setLoading,
            onError = ::onDeviceRegistrationError) {
            onDeviceRegistrationComplete(deviceService.registerDevice())
        }
    }

    private fun onDeviceRegistrationComplete(device: Device) {
        Log.i(LogUtils.getTAG(this), "device registration complete")
        // The event is posted before navigation, so bus subscribers get the new device before this
        // screen is left.
        eventBus.post(DeviceRegistrationCompletedEvent(device = device))
        reportAction(actionId = "deviceRegistrationComplete")
        navigateTo(RegisterDeviceFragmentDirections.actionDeviceRegistrationOnCompleted())
    }

    private fun onDeviceRegistrationError(tr: Throwable) {
        // The status text and the retry button are set before logging, so the user sees the
        // failure state however handleError goes on to react.
        binder.statusText.setText(R.string.registration_failed)
        binder.retryButton.isVisible = true

        Log.e(LogUtils.getTAG(this), "showing registration failure to the user", tr)
        handleError(errorId = "deviceRegistrationFailed", throwable = tr)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binder = null
    }

    private fun setLoading(loading: Boolean) {
        binder.progressBar.isVisible = loading
    }
}
