/*
 * Serves as a base for dialog fragments: it logs each lifecycle callback, reports screen shows,
 * back presses, actions, clicks and errors through an injected ReportService, and wraps navigation
 * calls. Report helpers without a screen argument use the screenId property and do nothing while
 * it is null. onStart reports the screen and registers a back callback that reports the press
 * before letting the activity handle Back. Helpers that need the activity go through withActivity,
 * so they are skipped when no activity is attached.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import io.quasazo.agrelloid.android.service.ReportService
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import java.util.function.Consumer
import javax.inject.Inject

abstract class BaseDialogFragment constructor(protected open var screenId: String?) : DialogFragment() {
    /**
     * onStart uses this whenever screenId is set, so it must be injected by then; reading a
     * lateinit property before it is set throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var reportService: ReportService

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.v(TAG, "onCreate: $this")
        super.onCreate(savedInstanceState)
    }

    @CallSuper
    override fun onAttach(context: Context) {
        Log.v(TAG, "onAttach: $this")
        super.onAttach(context)
    }

    @CallSuper
    override fun onDetach() {
        Log.v(TAG, "onDetach: $this")
        super.onDetach()
    }

    protected fun navigateBack(): Boolean {
        // Returns false without looking up the NavController while the fragment is not added;
        // otherwise it returns true only if popBackStack removed an entry.
        return isAdded && navController().popBackStack()
    }

    protected fun navigateTo(direction: NavDirections?) {
        // Calls made while the fragment is not added are dropped without navigating.
        if (isAdded) {
            val navController = navController()
            navController.navigate(direction!!)
        }
    }

    fun reportBackPressed() {
        screenId?.let { reportService.sendBackPressedEvent(it) }
    }

    protected fun reportAction(screenId: String, actionId: String) {
        reportService.sendAction(screenId, actionId)
    }

    protected fun reportAction(actionId: String) {
        // Works like the two-argument form but uses this fragment's screenId, and sends nothing
        // when it is null.
        screenId?.let { reportAction(it, actionId) }
    }

    protected fun reportButtonClickedEvent(screenId: String, buttonId: String) {
        reportService.sendItemClickedEvent(screenId, buttonId)
    }

    protected fun reportButtonClickedEvent(buttonId: String) {
        screenId?.let { reportButtonClickedEvent(it, buttonId) }
    }

    protected fun reportScreenShowEvent(screenId: String) {
        reportService.sendScreenShowEvent(screenId)
    }

    protected fun reportError(errorId: String, throwable: Throwable?) {
        screenId?.let { reportService.sendError(it, errorId, "", throwable) }
    }

    protected fun handleError(
        errorId: String,
        throwable: Throwable?,
        showHttpResponseError: Boolean
    ) {
        reportError(errorId, throwable)
        TODO("implement default error handler")
    }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.v(TAG, "onCreateView: $this")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @CallSuper
    override fun onDestroyView() {
        Log.v(TAG, "onDestroyView: $this")
        super.onDestroyView()
    }

    @CallSuper
    override fun onStart() {
        Log.v(TAG, "onStart: $this")
        super.onStart()
        screenId?.let { reportScreenShowEvent(it) }
        // The callback is registered against viewLifecycleOwner, so it is removed when the
        // dialog's view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Disabling the callback first lets onBackPressed below reach the next
                    // callback or the default Back handling; if it stayed enabled, the dispatcher
                    // would route the call straight back here.
                    isEnabled = false
                    reportBackPressed()
                    withActivity { obj: FragmentActivity -> obj.onBackPressed() }
                }
            }
        )
    }

    @CallSuper
    override fun onStop() {
        Log.v(TAG, "onStop: $this")
        super.onStop()
    }

    fun navController(): NavController {
        return NavHostFragment.findNavController(this)
    }

    protected fun setSubtitle(subtitle: String) {
        Log.d(TAG, "setSubtitle: $subtitle")
        // Nothing happens when the host is not an AppCompatActivity or has no support action bar.
        withActivity { activity: FragmentActivity ->
            (activity as? AppCompatActivity)?.supportActionBar?.apply { this.subtitle = subtitle }
        }
    }

    protected fun setTitle(title: String) {
        Log.d(TAG, "setTitle: $title")
        withActivity { activity: FragmentActivity ->
            (activity as? AppCompatActivity)?.supportActionBar?.apply { this.title = title }
        }
    }

    @CallSuper
    override fun onResume() {
        Log.v(TAG, "onResume: $this")
        super.onResume()
    }

    @CallSuper
    override fun onPause() {
        Log.v(TAG, "onPause : $this")
        super.onPause()
    }

    @CallSuper
    override fun onDestroy() {
        Log.v(TAG, "onDestroy: $this")
        super.onDestroy()
    }

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The intent is logged in its URI form with no flags, or as null when no data came back.
        Log.v(TAG, "onActivityResult: $requestCode, $resultCode, data: ${data?.toUri(0)}")
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun withActivity(consumer: Consumer<FragmentActivity>) {
        // activity is null before attach and after detach, and in that case the consumer is never
        // called.
        activity?.apply { consumer.accept(this) }
    }
}
