/*
 * Renders the settings screen's modal dialogs from flags in the shared dialog state: a theme
 * picker, a prompt that leads to the system security settings, and a sign-out confirmation. Each
 * flag is checked on its own, so several dialogs can be composed at once if several are set. Each
 * dialog hides itself by writing its flag back to false in its confirm and cancel callbacks, and
 * user actions go out through the action handler. The theme picker applies each choice live
 * through the handler and restores the earlier theme on cancel.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile.settings

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.ConfirmationDialog
import io.quasazo.agrelloid.android.ui.components.ConfirmationDialogWithContent
import io.quasazo.agrelloid.android.ui.components.Subtitle1

@Composable
fun SettingsDialogs(
    state: SettingsState,
    actionHandler: SettingsActionHandler
) {
    if (state.dialogState.showThemeChangeDialog) {
        // Captured once when this block enters composition and kept while the dialog stays open,
        // so live previews sent through onChange don't overwrite it; closing the dialog drops it,
        // and the next opening captures the theme current at that time.
        val previousTheme by remember { mutableStateOf(state.theme) }
        ThemeSelectDialog(
            theme = state.theme,
            onConfirm = {
                actionHandler.onThemeChange(it)
                state.dialogState.showThemeChangeDialog = false
            },
            onChange = { actionHandler.onThemeChange(it) },
            onCancel = {
                // Restore the theme that was active when the dialog opened
                actionHandler.onThemeChange(previousTheme)
                state.dialogState.showThemeChangeDialog = false
            }
        )
    }

    if (state.dialogState.showBiometricActivationDialog) {
        // Read here during composition because a composition local can't be read inside the
        // non-composable click callback, which uses this captured context instead.
        val context = LocalContext.current
        // Confirming opens the system security settings screen through an intent and then hides
        // the prompt; cancelling only hides it.
        ConfirmationDialog(
            title = stringResource(R.string.settings_biometric_confirm_title),
            text = stringResource(R.string.settings_biometric_confirm_msg),
            confirmButtonText = stringResource(R.string.settings_biometric_confirm_positive_button),
            onConfirm = {
                context.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                state.dialogState.showBiometricActivationDialog = false
            },
            cancelButtonText = stringResource(R.string.settings_biometric_confirm_negative_button),
            onCancel = {
                state.dialogState.showBiometricActivationDialog = false
            }
        )
    }

    // Sign-out runs only on confirm, and the flag is cleared after the handler call in both paths.
    if (state.dialogState.showLogoutConfirmation) {
        ConfirmationDialog(
            title = stringResource(R.string.settings_sign_out_confirmation_title),
            text = stringResource(R.string.settings_sign_out_confirmation_msg),
            confirmButtonText = stringResource(R.string.settings_sign_out_confirmation_positive),
            cancelButtonText = stringResource(R.string.settings_sign_out_confirmation_negative),
            onConfirm = {
                actionHandler.onSignOut()
                state.dialogState.showLogoutConfirmation = false
            },
            onCancel = {
                state.dialogState.showLogoutConfirmation = false
            }
        )
    }
}

/**
 * Keeps a local selection, reports every change through onChange, reports the final pick through
 * onConfirm, and leaves undoing to the caller on cancel.
 */
@Composable
private fun ThemeSelectDialog(
    theme: Theme,
    onConfirm: (Theme) -> Unit = {},
    onChange: (Theme) -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // Keyed on theme so the selection resets when the incoming theme changes; if the handler feeds
    // the choice back as the new theme, for example DARK, the reset yields DARK again and nothing
    // jumps.
    var selectedTheme by remember(theme) { mutableStateOf(theme) }
    // Runs on first composition and again whenever the selection changes, so onChange also fires
    // once with the initial theme as the dialog opens; picking the already-selected option doesn't
    // relaunch it.
    LaunchedEffect(selectedTheme) {
        onChange(selectedTheme)
    }

    ConfirmationDialogWithContent(
        title = "Select theme",
        onConfirm = { onConfirm(selectedTheme) },
        onCancel = { onCancel() },
        content = {
            Column {
                // The row click and the radio click set the same value, so tapping either one
                // selects the option; the rows below repeat this for each theme.
                Row(
                    modifier = Modifier
                        .clickable {
                            selectedTheme = Theme.LIGHT
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(
                        selected = selectedTheme == Theme.LIGHT,
                        onClick = { selectedTheme = Theme.LIGHT }
                    )
                    // weight(1f) lets the label take the row's width left over after the radio
                    // button.
                    Subtitle1(text = Theme.LIGHT.title, modifier = Modifier.weight(1f))
                }
                Row(
                    modifier = Modifier.clickable { selectedTheme = Theme.DARK },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(
                        selected = selectedTheme == Theme.DARK,
                        onClick = { selectedTheme = Theme.DARK }
                    )
                    Subtitle1(text = Theme.DARK.title, modifier = Modifier.weight(1f))
                }
                Row(
                    modifier = Modifier.clickable { selectedTheme = Theme.SYSTEM_DEFAULT },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(
                        selected = selectedTheme == Theme.SYSTEM_DEFAULT,
                        onClick = { selectedTheme = Theme.SYSTEM_DEFAULT }
                    )
                    Subtitle1(text = Theme.SYSTEM_DEFAULT.title, modifier = Modifier.weight(1f))
                }
            }
        }
    )
}
