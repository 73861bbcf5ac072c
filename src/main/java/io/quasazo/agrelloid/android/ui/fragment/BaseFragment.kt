/*
 * Base class for screens that logs each lifecycle callback at verbose level and forwards analytics
 * events to the injected reportService, tagged with screenId. Most reporting helpers do nothing
 * when screenId is null; the two-argument overloads and reportScreenShowEvent take an explicit id
 * instead. The navigation helpers and runOnUiThread check isAdded first, so calls made while the
 * fragment is detached are dropped. onStart reports a screen show and installs a back-press
 * callback tied to the view lifecycle, which reports the press and then hands it back to the
 * activity.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import io.quasazo.agrelloid.android.service.ReportService
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import java.util.function.Consumer
import javax.inject.Inject

/**
 * A null screenId turns off the screen-show event, the back-press event, error reports and the
 * single-argument report helpers.
 */
abstract class BaseFragment(protected open var screenId: String?) : Fragment() {

    /**
     * This is lateinit and must be injected before onStart or any report helper runs, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var reportService: ReportService

    /**
     * The controller is looked up again on every call; the library throws IllegalStateException if
     * no NavController is found for this fragment.
     */
    fun navController(): NavController {
        return NavHostFragment.findNavController(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Log.v(TAG, "onSaveInstanceState: $this")
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.v(TAG, "onCreate: $this")
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        Log.v(TAG, "onAttach: $this")
        super.onAttach(context)
    }

    override fun onDetach() {
        Log.v(TAG, "onDetach: $this")
        super.onDetach()
    }

    /**
     * When the fragment is not added or is being removed, this returns false without touching the
     * controller; otherwise it returns popBackStack's result, which is false when nothing could be
     * popped.
     */
    protected open fun navigateBack(): Boolean {
        return isAdded && !isRemoving && navController().popBackStack()
    }

    /**
     * Navigation requests that arrive while the fragment is detached or being removed are dropped
     * after the first log line, so the controller is never queried then.
     */
    protected fun navigateTo(direction: NavDirections) {
        Log.d(TAG, "navigateTo: $direction")
        if (!isAdded || isRemoving) {
            return
        }
        Log.d(TAG, "navigating..")
        navController().navigate(direction)
    }

    private fun reportBackPressed() {
        screenId?.let {
            reportService.sendBackPressedEvent(it)
        }
    }

    /**
     * The two-argument overload sends under the given id; the single-argument one below uses this
     * fragment's screenId.
     */
    protected fun reportAction(screenId: String, actionId: String) {
        reportService.sendAction(screenId, actionId)
    }

    protected fun reportAction(actionId: String) {
        screenId?.let { reportAction(it, actionId) }
    }

    protected fun reportButtonClickedEvent(screenId: String, buttonId: String) {
        reportService.sendItemClickedEvent(screenId, buttonId)
    }

    /**
     * Button clicks are sent through sendItemClickedEvent, and nothing is sent when screenId is
     * null.
     */
    protected fun reportButtonClickedEvent(buttonId: String) {
        screenId?.let {
            reportButtonClickedEvent(it, buttonId)
        }
    }

    protected fun reportScreenShowEvent(screenId: String) {
        reportService.sendScreenShowEvent(screenId)
    }

    protected fun reportError(errorId: String, throwable: Throwable?) {
        screenId?.let {
            // An empty string is always passed as the third argument.
            reportService.sendError(it, errorId, "", throwable)
        }
    }

    /**
     * Handling here consists only of reporting, so nothing reaches the user.
     */
    protected fun handleError(errorId: String, throwable: Throwable?) {
        reportError(errorId, throwable)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.v(TAG, "onCreateView: $this")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        Log.v(TAG, "onDestroyView: $this")
        super.onDestroyView()
    }

    override fun onStart() {
        Log.v(TAG, "onStart: $this")
        super.onStart()
        // The show event is sent on every start, so coming back from the background reports the
        // screen again.
        screenId?.let {
            reportScreenShowEvent(it)
        }
        // Because the callback is bound to viewLifecycleOwner, it is removed in onDestroyView;
        // reading viewLifecycleOwner throws if the fragment has no view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disable this callback so the activity's own back handling runs
                isEnabled = false
                reportBackPressed()
                // The press is reported first, then dispatched again through the activity; with
                // this callback disabled, that dispatch goes to the next enabled callback or to
                // the activity's default.
                withActivity { activity -> activity.onBackPressed() }
            }
        })
    }

    override fun onStop() {
        Log.v(TAG, "onStop: $this")
        super.onStop()
    }

    protected fun setSubtitle(subtitle: String) {
        Log.d(TAG, "setSubtitle: $subtitle")
        withActivity {
            activity ->
                (activity as? AppCompatActivity)?.supportActionBar?.setSubtitle(subtitle)
        }
    }

    /**
     * The Int overload passes the value to the ActionBar's resource-id setter.
     */
    protected open fun setSubtitle(subtitle: Int) {
        Log.d(TAG, "setSubtitle: $subtitle")
        withActivity {
                activity ->
                (activity as? AppCompatActivity)?.supportActionBar?.setSubtitle(subtitle)
        }
    }

    protected fun setTitle(title: String) {
        Log.d(TAG, "setTitle: $title")
        withActivity {
                activity ->
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(title)
        }
    }

    override fun onResume() {
        Log.v(TAG, "onResume: $this")
        super.onResume()
    }

    override fun onPause() {
        Log.v(TAG, "onPause : $this")
        super.onPause()
    }

    override fun onDestroy() {
        Log.v(TAG, "onDestroy: $this")
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.v(TAG, "onActivityResult: $requestCode, $resultCode, data: ${data?.toUri(0)}")
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun withActivity(consumer: Consumer<FragmentActivity>) {
        // The consumer runs only while an activity is attached; with a null activity it is skipped
        // silently.
        activity?.let(consumer::accept)
    }

    /**
     * The runnable always goes to the main looper, whatever the calling thread; timeout is in
     * milliseconds, so 500 runs it about half a second later, and zero or a negative value posts
     * it right away. isAdded is checked only at posting time.
     */
    protected fun runOnUiThread(runnable: Runnable, timeout: Long = 0) {
        if (isAdded) {
            val handler = Handler(Looper.getMainLooper())
            if (timeout > 0) {
                handler.postDelayed(runnable, timeout)
            } else {
                handler.post(runnable)
            }
        }
    }
}
