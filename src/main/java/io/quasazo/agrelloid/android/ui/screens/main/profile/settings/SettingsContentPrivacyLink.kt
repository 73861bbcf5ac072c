/*
 * A callback that opens the fixed privacy policy address through Compose's UriHandler when it is
 * invoked.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile.settings

import androidx.compose.ui.platform.UriHandler

internal class SettingsContentPrivacyLink(
        private val uriHandler: UriHandler
) : () -> Unit {

    override fun invoke() {
        uriHandler.openUri("https://www.app.example/legal/privacy-policy")
    }
}
