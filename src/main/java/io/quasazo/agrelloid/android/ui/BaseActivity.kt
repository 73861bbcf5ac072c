/*
 * Base activity that logs each lifecycle callback and then defers to the platform implementation.
 * While the activity is started, it also listens for VersionUpgradeEvent and logs it. The injected
 * lateinit fields must be set before first use: localeManager by the end of onCreate and eventBus
 * by onStart. It also offers helpers for showing a snackbar and setting the action bar subtitle.
 */
package io.quasazo.agrelloid.android.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import io.quasazo.agrelloid.android.core.LocaleManager
import io.quasazo.agrelloid.android.core.events.VersionUpgradeEvent
import io.quasazo.agrelloid.android.service.DeviceService
import io.quasazo.agrelloid.android.service.ReportService
import io.quasazo.agrelloid.android.utils.LogUtils
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity() {

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var localeManager: LocaleManager

    @Inject
    lateinit var reportService: ReportService

    @Inject
    lateinit var deviceService: DeviceService

    /**
     * The snackbar is anchored to the content root view, and nothing is shown if that view is not
     * found. An action is attached only when actionText is non-null, and actionListener may still
     * be null.
     */
    fun showSnackBar(message: String, actionText: String? = null, actionListener: View.OnClickListener? = null, length: Int = Snackbar.LENGTH_SHORT) {
        findViewById<View>(android.R.id.content)?.let {
            val snackbar = Snackbar.make(it, message, length)
            if (actionText != null) {
                snackbar.setAction(actionText, actionListener)
            }
            snackbar.show()
        }
    }

    protected fun setSubtitle(subtitle: String) {
        Log.d(LogUtils.getTAG(this), "setSubtitle: $subtitle")
        // Does nothing when the activity has no support action bar.
        supportActionBar?.subtitle = subtitle
    }

    /**
     * Runs on the main thread, and only between onStart and onStop, while this activity is
     * registered on the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSomething(event: VersionUpgradeEvent) {
        Log.d(LogUtils.getTAG(this), "onVersionUpgradeEvent: $event")
    }

    override fun onStart() {
        Log.v(LogUtils.getTAG(this), "onStart: $this")
        super.onStart()
        // EventBus rejects registering the same object twice, so this call must stay paired with
        // the unregister in onStop.
        eventBus.register(this)
    }

    override fun onStop() {
        Log.v(LogUtils.getTAG(this), "onStop: $this")
        super.onStop()
        eventBus.unregister(this)
    }

    override fun onResume() {
        Log.v(LogUtils.getTAG(this), "onResume: $this")
        super.onResume()
    }

    override fun onPause() {
        Log.v(LogUtils.getTAG(this), "onPause : $this")
        super.onPause()
    }

    override fun onRestart() {
        Log.v(LogUtils.getTAG(this), "onRestart: $this")
        super.onRestart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.v(LogUtils.getTAG(this), "onCreate: $this")
        super.onCreate(savedInstanceState)
        // Applies the locale to the base context; a lateinit localeManager that has not been
        // injected throws here.
        localeManager.updateContextWithLocale(baseContext)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.v(LogUtils.getTAG(this), "onNewIntent: $this, $intent")
    }

    override fun onDestroy() {
        Log.v(LogUtils.getTAG(this), "onDestroy: $this")
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        Log.v(LogUtils.getTAG(this), "onConfigurationChanged: $newConfig")
        super.onConfigurationChanged(newConfig)
    }
}
