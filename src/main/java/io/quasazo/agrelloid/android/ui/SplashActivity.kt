/*
 * Shows a full-screen splash layout, then opens MainActivity after a 1500 ms pause and finishes
 * itself. onCreate inflates the layout and hides the system bars, and onStart hands the pause and
 * the launch to AsyncJobUtils.runAsyncWithProgress as one suspending block.
 */
package io.quasazo.agrelloid.android.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.databinding.SplashBinding
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import kotlinx.coroutines.delay

@AndroidEntryPoint(AppCompatActivity::class)
class SplashActivity : Hilt_SplashActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because the platform rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideSystemUI()
    }

    override fun onStart() {
        super.onStart()
        with(AsyncJobUtils) {
            runAsyncWithProgress {
                // delay is a suspend call, so this block runs as a coroutine and the wait does not
                // block the main thread.
                delay(1500)
                startActivity(
                    Intent(
                        this@SplashActivity,
                        MainActivity::class.java,
                    )
                )
                // Finishing right after the launch keeps the splash out of the back stack, so
                // pressing Back in MainActivity does not return here.
                finish()
            }
        }
    }

    private fun hideSystemUI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.apply {
                hide(WindowInsets.Type.systemBars())
                // The bars stay hidden except for a temporary reveal when the user swipes in from
                // a screen edge.
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }

    }
}
