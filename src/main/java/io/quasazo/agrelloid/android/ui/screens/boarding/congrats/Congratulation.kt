/*
 * Shows a centered success screen with an icon, a bold title, a subtitle and a full-width button,
 * with all text read from string resources. The single onContinue callback is wired to both the
 * button and the system back press, so either way out of the screen reaches the caller's handler.
 * The preview functions render the screen inside the preview theme surface.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding.congrats

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.H4
import io.quasazo.agrelloid.android.ui.components.PrimaryButton
import io.quasazo.agrelloid.android.ui.components.Subtitle1
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.components.BaseIcon
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.PreviewThemes

/**
 * Each preview relies on the default no-op onContinue, so tapping the button or pressing back in a
 * preview does nothing.
 */
@PreviewThemes
@Composable
private fun CongratulationScreenPreview() {
    QuasazoThemePreviewSurface {
        CongratulationsScreen()
    }
}

@PreviewThemes
@Composable
private fun RecoverCongratulationScreenPreview() {
    QuasazoThemePreviewSurface {
        CongratulationsScreen()
    }
}

@PreviewThemes
@Composable
private fun BoardingCongratulationScreenPreview() {
    QuasazoThemePreviewSurface {
        CongratulationsScreen()
    }
}

/**
 * The empty default lambda lets callers and previews omit the handler.
 */
@Composable
fun CongratulationsScreen(
    onContinue: () -> Unit = { },
) {
    // Pressing back acts the same as the continue button
    BackHandler {
        onContinue()
    }

    // The 56 dp horizontal padding on each side limits the width left for the column and the
    // full-width button inside it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 56.dp),
        contentAlignment = Alignment.Center,

        ) {
        // Top arrangement stacks the items in order, while the surrounding Box centers the whole
        // group on screen.
        Column(
            modifier = Modifier.wrapContentWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BaseIcon(iconRes = R.drawable.ic_success_icon)
            VSpace(32.dp)
            H4(
                text = stringResource(R.string.congratulation_register_title),
                fontWeight = FontWeight.Bold,
            )
            VSpace(8.dp)
            Subtitle1(
                text = stringResource(R.string.congratulation_register_subtitle),
            )
            // The 64 dp gap sets the button apart from the text, compared with the 32 dp and 8 dp
            // gaps above.
            VSpace(64.dp)
            PrimaryButton(
                text = stringResource(R.string.congratulation_btn),
                onClick = onContinue,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
