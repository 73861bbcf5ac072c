// Stand-in for the Veriff SDK (not served by the registries): opens the verification session URL in a browser; no verdict comes back.
package com.veriff

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.util.Locale

class VeriffBranding private constructor(val themeColor: Int?) {
    class Builder {
        private var themeColor: Int? = null

        fun themeColor(color: Int) = apply { themeColor = color }

        fun build() = VeriffBranding(themeColor)
    }
}

class VeriffConfiguration private constructor(val locale: Locale?, val branding: VeriffBranding?) {
    class Builder {
        private var locale: Locale? = null
        private var branding: VeriffBranding? = null

        fun locale(locale: Locale) = apply { this.locale = locale }

        fun branding(branding: VeriffBranding) = apply { this.branding = branding }

        fun build() = VeriffConfiguration(locale, branding)
    }
}

object VeriffSdk {
    /** The session's web flow, in the configured language. */
    @JvmStatic
    fun createLaunchIntent(activity: Activity, sessionUrl: String, configuration: VeriffConfiguration): Intent {
        val uri = Uri.parse(sessionUrl).buildUpon()
        configuration.locale?.let { uri.appendQueryParameter("lang", it.language) }
        // Branding is never read here, so a theme color changes nothing, while the real Veriff SDK
        // uses its branding to color its own verification screens.
        return Intent(Intent.ACTION_VIEW, uri.build())
    }
}

class VeriffResult(val status: Status?, val error: Error?) {
    enum class Status { DONE, CANCELED, ERROR }

    enum class Error { SESSION_ERROR }

    companion object {
        /** A browser returns no result, which reads as CANCELED; a result intent may carry "status" and "error" names. */
        @JvmStatic
        fun fromResultIntent(intent: Intent?) = VeriffResult(
            intent?.getStringExtra("status")?.let(Status::valueOf) ?: Status.CANCELED,
            intent?.getStringExtra("error")?.let(Error::valueOf),
        )
    }
}
