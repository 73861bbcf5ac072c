/*
 * Shows the bundled intro page in a WebView and leaves the screen once the page's script reports
 * that the user skipped or finished it. The fragment registers itself as the page's "Android"
 * object, so the script can call onSkip or onComplete. Each logs the call, records which button
 * was used, and navigates with the same intro-completed action. The completed flag is cleared
 * whenever the view is created, and it lets only the first of these calls navigate.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.databinding.FragmentIntroWebViewBinding
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(NavBoardingFragment::class)
class IntroWebViewFragment :
    Hilt_IntroWebViewFragment("intro") {
    private var completed = false

    @Inject
    lateinit var eventBus: EventBus
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentIntroWebViewBinding.inflate(inflater, container, false)
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.setSupportZoom(false)
        binding.webView.settings.builtInZoomControls = false
        // JavaScript must be enabled for the page to reach the injected "Android" object at all.
        binding.webView.settings.javaScriptEnabled = true
        // This has to happen before loadUrl, because an added interface only becomes visible to
        // pages loaded after it is registered.
        binding.webView.addJavascriptInterface(this, "Android")

        binding.webView.loadUrl("file:///android_asset/intro/index.html")
        // Cleared on each view creation, so a screen shown again can complete once more.
        completed = false

        return binding.root
    }

    @JavascriptInterface
    fun onSkip() {
        // JavaScript code in the web page has called this method
        Log.d(TAG, "onSkip")

        // Ensure not executed multiple times
        if (completed) return
        completed = true
        reportButtonClickedEvent("skip")
        // JavascriptInterface methods run on a WebView background thread, not the main thread, so
        // navigation is posted to the UI thread.
        withActivity { activity ->
            activity.runOnUiThread {
                navigateTo(IntroWebViewFragmentDirections.actionIntroOnCompleted())
            }
        }
    }

    @JavascriptInterface
    fun onComplete() {
        // JavaScript code in the web page has called this method
        Log.d(TAG, "onComplete")

        // Ensure not executed multiple times
        if (completed) return
        completed = true
        reportButtonClickedEvent("complete")
        withActivity { activity ->
            activity.runOnUiThread {
                navigateTo(IntroWebViewFragmentDirections.actionIntroOnCompleted())
            }
        }
    }
}
