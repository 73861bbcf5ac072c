/*
 * Shows the progress screen for signing through an SK provider and connects it to a view model.
 * SkSigningScreen collects the view model's status and data flows and starts polling once. It
 * calls onCompleted when a new status reports completion, then hands both values to
 * SkSigningScreenContent. SkSigningScreenContent is stateless: it draws a header image, then
 * either a confirmation prompt or the verification code, chosen by status. While the data's expiry
 * is still ahead, it overlays a countdown badge. Two previews feed it fixed sample data.
 */
package io.quasazo.agrelloid.android.ui.screens.main.signing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.model.SkProvider
import io.quasazo.agrelloid.android.ui.components.CountDown
import io.quasazo.agrelloid.android.ui.components.H2
import io.quasazo.agrelloid.android.ui.components.H6
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.components.WSpace
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.android.utils.DateUtils

import java.util.Date

/**
 * Preview of the confirmation branch with a Smart-ID provider, expiring 30 seconds after the
 * preview is composed.
 */
@Composable
private fun SkSigningScreenPreview() {
    QuasazoThemePreviewSurface {
        SkSigningScreenContent(
            status = SkSigningStatus.WaitingForConfirmation,
            data = SkSigningData(
                sessionId = "123",
                containerId = "123456789",
                verificationCode = "1234",
                provider = SkProvider.SMART_ID,
                expiresAt = Date(Date().time + 30_000) // Explicit expiry for preview
            )
        )
    }
}

/**
 * Preview of the code branch, since WaitingForSignature falls into the else case, expiring 12
 * seconds after composition.
 */
@Composable
private fun SkSigningScreenPreview2() {
    QuasazoThemePreviewSurface {
        SkSigningScreenContent(
            status = SkSigningStatus.WaitingForSignature,
            data = SkSigningData(
                sessionId = "123",
                containerId = "123456789",
                verificationCode = "1234",
                provider = SkProvider.MOBILE_ID,
                expiresAt = Date(Date().time + 12_000)
            )
        )
    }
}

@Composable
fun SkSigningScreen(
    viewModel: SkSigningViewModel,
    onCompleted: () -> Unit = {}
) {
    val status by viewModel.status.collectAsState()
    val data by viewModel.data.collectAsState()

    // Keyed on status, so the effect restarts only when status changes and onCompleted fires once
    // per change into a completed status, not on every recomposition.
    LaunchedEffect(status) {
        if (status.isCompleted()) {
            onCompleted()
        }
    }

    // Keyed on Unit, so polling starts when the screen enters composition and is not restarted by
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.startPolling()
    }

    SkSigningScreenContent(status, data)
}

/**
 * data may be null; each text then falls back to a placeholder and the countdown is skipped.
 */
@Composable
internal fun SkSigningScreenContent(
    status: SkSigningStatus,
    data: SkSigningData?
) {

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {

            // The gradient runs from a faint onSurface tint at y = 300 up to the plain surface
            // colour at y = 0, so the shading is strongest below the image top.
            Box(
                Modifier
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                MaterialTheme.colors.onSurface.copy(alpha = 0.08f),
                                MaterialTheme.colors.surface,
                            ),
                            startY = 300f,
                            endY = 0f
                        )
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // The mask, tinted with the surface colour, is drawn first and the image is
                // stacked over it at the same full width.
                Image(
                    painter = painterResource(id = R.drawable.signing_image_mask),
                    null,
                    Modifier.fillMaxWidth(),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.surface),
                )
                Image(
                    painter = painterResource(id = R.drawable.signing_image),
                    null,
                    Modifier.fillMaxWidth()
                )
            }

            VSpace(32.dp)

            // Only WaitingForConfirmation shows the prompt; every other status shows the
            // verification code and the instruction to compare it.
            when (status) {
                SkSigningStatus.WaitingForConfirmation -> {
                    H6(
                        stringResource(R.string.waiting_for_smart_id_confirmation, data?.provider?.label ?: ""),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }

                else -> {
                    // Four dashes stand in for the code while data is null.
                    H2(
                        data?.verificationCode ?: "----",
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colors.primary
                    )
                    VSpace(24.dp)
                    H6(
                        stringResource(R.string.sk_compare_code_in_enter_pin2, data?.provider?.label ?: ""),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
            }

            WSpace()
        }

        (data?.expiresAt)?.let {
            // The badge appears only while the expiry is later than now; once expired, nothing is
            // drawn.
            if (DateUtils.dateAfter(it, Date())) {
                // The remaining seconds are measured from the current time at composition and
                // passed as both secondsLeft and totalTimeInSeconds. For example, an expiry 12
                // seconds away gives 12 for both. The badge sits at the outer Box's top-right
                // corner, over the column.
                val diff = DateUtils.diffInSeconds(Date(), it)
                CountDown(
                    secondsLeft = diff,
                    totalTimeInSeconds = diff,
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp)
                        .size(48.dp)
                )
            }
        }
    }
}
