/*
 * Shows a full-screen prompt asking the user to update the app and sends them to the app's store
 * listing. AppUpdateScreen reads the URI handler and context from the composition and lays out a
 * title, a description and a button in a column. The button's click passes both values to
 * onGoToMarket, which tries the store app's market link first and the web link second, both built
 * from the running app's package name. The caller's onComplete runs only once the open attempt has
 * returned.
 */
package io.quasazo.agrelloid.android.ui.screens

import android.content.ActivityNotFoundException
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.Body1
import io.quasazo.agrelloid.android.ui.components.H6
import io.quasazo.agrelloid.android.ui.components.PrimaryButton
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.components.WSpace
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.PreviewThemes

/**
 * Preview-only entry point that renders the screen inside the preview theme surface with the
 * default no-op onComplete.
 */
@Composable
@PreviewThemes
private fun AppUpdateScreenPreview() {
    QuasazoThemePreviewSurface {
        AppUpdateScreen()
    }
}

@Composable
fun AppUpdateScreen(onComplete: () -> Unit = {}) {
    // CompositionLocals can be read only during composition, so both values are captured here for
    // use inside the non-composable click lambda.
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current
    Surface(modifier = Modifier.fillMaxSize()) {
        // Content stacks from the top and is centred horizontally, with 16 dp of padding around
        // the whole column.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each text element and the button add their own 8 dp padding, so their edges sit 24
            // dp inside the screen (16 + 8).
            H6(
                stringResource(R.string.update_app_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            VSpace(16.dp)
            Body1(
                stringResource(R.string.update_app_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                textAlign = TextAlign.Center,
            )
            WSpace()
            PrimaryButton(
                text = stringResource(R.string.update_app_button_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                onClick = {
                    onGoToMarket(uriHandler, context)
                    onComplete()
                },
            )
        }
    }
}

// Opens the store listing, falling back to the web page when no store app is available.
private fun onGoToMarket(uriHandler: UriHandler, context: Context) {
    try {
        // context.packageName is the running app's own id, so the listing opened is always this
        // app's.
        uriHandler.openUri("market://details?id=${context.packageName}")
    } catch (error: ActivityNotFoundException) {
        uriHandler.openUri(
            "https://play.google.com/store/apps/details?id=${context.packageName}",
        )
    }
}
