/*
 * Takes a signing session, converts it with asSigningData, and navigates to the route that
 * Screen.SKSigning.show makes from the result.
 */
package io.quasazo.agrelloid.android.ui.screens.main

import androidx.navigation.NavHostController
import io.quasazo.agrelloid.android.ui.screens.main.signing.asSigningData
import io.quasazo.api.mobile.model.SigningSessionDto

internal class OpenSigningRouteAlt(private val nav: NavHostController) : (SigningSessionDto) -> Unit {
    override fun invoke(it: SigningSessionDto) {
        nav.navigate(Screen.SKSigning.show(it.asSigningData()))
    }
}
