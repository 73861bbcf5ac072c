/*
 * Provides fixed-height Compose buttons that differ only in their colour pairs. Four public
 * variants forward their arguments unchanged to the private BaseButton and supply a background and
 * content colour. BaseButton wraps a Material Button and lays out an optional leading icon before
 * a centred label. Two previews render the variants inside QuasazoThemePreviewSurface.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.ui.theme.QuasazoColors
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface

/**
 * The colour defaults are read from MaterialTheme when the function is called, so they follow the
 * enclosing theme. Because this function is private and every variant passes both colours, these
 * defaults only apply to direct calls within this file.
 */
@Composable
private fun BaseButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.primary,
    textColor: Color = MaterialTheme.colors.onPrimary,
    enabled: Boolean = true,
    icon: @Composable (() -> Unit)? = null
) {
    // The 48.dp height is chained after the caller's modifier. textColor becomes the button's
    // content colour, which the icon and the Text pick up through LocalContentColor. When enabled
    // is false, the disabled colours come from ButtonDefaults.buttonColors' own defaults, not from
    // the values passed here.
    Button(
        onClick = onClick,
        modifier = modifier
            .height(48.dp),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = textColor
        ),
    ) {
        // When icon is null, the HSpace call is skipped as well, so a text-only label has nothing
        // placed before it.
        if (icon != null) {
            icon()
            HSpace(4.dp)
        }
        // An empty Modifier is passed, so the label takes only the space it needs. The button
        // typography sets its font style.
        Text(
            modifier = Modifier,
            text = text,
            style = MaterialTheme.typography.button,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun DangerButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    icon: @Composable (() -> Unit)? = null
) {
    // The background uses the theme's error colour, while the label keeps the onPrimary colour
    // rather than onError.
    BaseButton(
        text = text,
        modifier = modifier,
        onClick = onClick,
        backgroundColor = MaterialTheme.colors.error,
        textColor = MaterialTheme.colors.onPrimary,
        enabled = enabled,
        icon = icon,
    )
}

@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    icon: @Composable (() -> Unit)? = null
) {
    BaseButton(
        text = text,
        modifier = modifier,
        onClick = onClick,
        backgroundColor = MaterialTheme.colors.primary,
        textColor = MaterialTheme.colors.onPrimary,
        enabled = enabled,
        icon = icon
    )
}

@Composable
fun SecondaryButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    icon: @Composable (() -> Unit)? = null
) {
    // Background and onBackground are used, so this button draws in the screen's own surface
    // colours.
    BaseButton(
        text = text,
        modifier = modifier,
        onClick = onClick,
        backgroundColor = MaterialTheme.colors.background,
        textColor = MaterialTheme.colors.onBackground,
        enabled = enabled,
        icon = icon
    )
}

/**
 * Takes no icon, and its colours come from fixed QuasazoColors values rather than MaterialTheme,
 * so they do not change with the theme.
 */
@Composable
fun WhiteButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
) {
    BaseButton(
        text = text,
        modifier = modifier,
        onClick = onClick,
        backgroundColor = QuasazoColors.white50,
        textColor = QuasazoColors.black700,
        enabled = enabled
    )
}

@Preview
@Composable
private fun PreviewButtons() {
    // Every variant here relies on the default no-op onClick and has no icon, so only the colours
    // differ between the rows.
    QuasazoThemePreviewSurface {
        Column(modifier = Modifier.padding(16.dp)) {
            Text("Danger")
            DangerButton(text = "Продолжить")
            Spacer(Modifier.height(16.dp))
            Text("Primary")
            PrimaryButton(text = "Продолжить")
            Spacer(Modifier.height(16.dp))
            Text("Secondary")
            SecondaryButton(text = "Продолжить")
            Spacer(Modifier.height(16.dp))
            Text("White")
            WhiteButton(text = "Продолжить")
        }
    }
}

/**
 * WhiteButton is left out because it has no icon parameter. fillMaxWidth shows the icon and label
 * grouped together inside a full-width button.
 */
@Preview
@Composable
private fun ButtonsWithIconsPreview() {
    QuasazoThemePreviewSurface {
        Column(modifier = Modifier.padding(16.dp)) {
            Text("Danger")
            DangerButton(
                text = "Продолжить",
                icon = {
                    Icon(imageVector = Icons.Default.Lock, contentDescription = "")
                },
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(16.dp))
            Text("Primary")
            PrimaryButton(
                text = "Продолжить",
                icon = {
                    Icon(imageVector = Icons.Default.Lock, contentDescription = "")
                },
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(16.dp))
            Text("Secondary")
            SecondaryButton(
                text = "Продолжить",
                icon = {
                    Icon(imageVector = Icons.Default.Lock, contentDescription = "")
                },
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(16.dp))
        }
    }
}
