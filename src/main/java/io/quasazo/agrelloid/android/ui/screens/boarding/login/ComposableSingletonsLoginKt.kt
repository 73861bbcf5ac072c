/*
 * Holds composable lambdas as fields of one object, so each is built once and the same instance is
 * reused: a login screen, a Google logo, a mail icon and a loading spinner.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding.login

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.BaseIcon

@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$LoginKt` {
    /**
     * Both click handlers are empty, so this renders the screen's layout without any login action.
     */
    internal val lambda_1: @Composable () -> Unit =
        @Composable {
            LoginScreenContent(
                onGoogleLoginClick = {},
                onEmailLoginClick = {},
            )
        }

    internal val lambda_2: @Composable () -> Unit =
        @Composable {
            // A null content description makes accessibility services skip the logo; its size is
            // fixed at 24 dp.
            Image(
                painter = painterResource(R.drawable.ic_google_logo),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }

    internal val lambda_3: @Composable () -> Unit =
        @Composable {
            BaseIcon(
                icon = R.drawable.ic_mail,
            )
        }

    /**
     * The AnimatedVisibilityScope receiver means this fits only where animated-visibility content
     * is expected.
     */
    internal val lambda_4: @Composable AnimatedVisibilityScope.() -> Unit =
        @Composable {
            CircularProgressIndicator()
        }
}
