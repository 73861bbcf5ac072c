/*
 * Navigates to Screen.SKSigning for a session: the DTO is first converted with asSigningData, then
 * Screen.SKSigning.show builds the route.
 */
package io.quasazo.agrelloid.android.ui.screens.main

import androidx.navigation.NavHostController
import io.quasazo.agrelloid.android.ui.screens.main.signing.asSigningData
import io.quasazo.api.mobile.model.SigningSessionDto

internal class OpenSigningRoute(private val nav: NavHostController) : (SigningSessionDto) -> Unit {
    override fun invoke(it: SigningSessionDto) {
        nav.navigate(Screen.SKSigning.show(it.asSigningData()))
    }
}
