/*
 * A callback that opens the fixed support address through Compose's UriHandler when it is invoked.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile.settings

import androidx.compose.ui.platform.UriHandler

internal class SettingsContentSupportLink(
        private val uriHandler: UriHandler
) : () -> Unit {

    override fun invoke() {
        uriHandler.openUri("https://support.app.example")
    }
}
