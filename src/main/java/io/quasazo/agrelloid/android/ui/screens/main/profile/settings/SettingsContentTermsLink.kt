/*
 * A callback that opens the fixed terms of use address through Compose's UriHandler when it is
 * invoked.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile.settings

import androidx.compose.ui.platform.UriHandler

internal class SettingsContentTermsLink(
        private val uriHandler: UriHandler
) : () -> Unit {

    override fun invoke() {
        uriHandler.openUri("https://www.app.example/legal/terms-of-use")
    }
}
