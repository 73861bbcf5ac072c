/*
 * Builds the settings screen in Compose from two view models. SettingsScreen collects their flows
 * into local values, folds them into a SettingsState through rememberSettingsState, and pairs it
 * with an action handler built from both view models. SettingsScreenContent lays out the top bar,
 * a scrollable list of grouped rows, a centred loading spinner drawn over the list, and the
 * dialogs. Taps that open a dialog call methods on the state object, and that same state is what
 * SettingsDialogs receives. The row and group composables at the end are the building blocks of
 * the list.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import io.quasazo.agrelloid.android.BuildConfig
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.app.ApplicationViewModel
import io.quasazo.agrelloid.android.ui.components.Body1
import io.quasazo.agrelloid.android.ui.components.FadedVisibility
import io.quasazo.agrelloid.android.ui.components.SimpleTopAppBar
import io.quasazo.agrelloid.android.ui.components.Subtitle1
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.primaryText

/**
 * Gets both view models through hiltViewModel, so the preview needs Hilt to resolve them, and
 * passes a navigation handler built from two empty lambdas.
 */
@Preview
@Composable
fun SettingsScreenPreview() {
    QuasazoThemePreviewSurface {
        SettingsScreen(
            settingsViewModel = hiltViewModel<SettingsViewModel>(),
            applicationViewModel = hiltViewModel<ApplicationViewModel>(),
            navigationHandler = SettingNavigationHandler({}, {})
        )
    }
}

@Composable
fun SettingsScreen(
    settingsViewModel: SettingsViewModel,
    applicationViewModel: ApplicationViewModel,
    navigationHandler: SettingNavigationHandler
) {
    // Each collectAsState subscribes to its flow and recomposes this function whenever a new value
    // is emitted.
    val biometricSupported by settingsViewModel.biometricSupported.collectAsState()
    val biometricActivated by settingsViewModel.biometricActivated.collectAsState()
    val biometricEnabled by settingsViewModel.biometricEnabled.collectAsState()
    val theme by applicationViewModel.theme.collectAsState()
    val uiState by settingsViewModel.uiState.collectAsState()
    // The remember call is keyed on uiState, so a new derivedStateOf is made on each change;
    // loading is true only when uiState is a UIState.Loading, and any other subtype gives false.
    val loading by remember(uiState) { derivedStateOf { uiState is UIState.Loading } }
    val state = rememberSettingsState(
        biometricSupported = biometricSupported,
        biometricActivated = biometricActivated,
        biometricEnabled = biometricEnabled,
        theme = theme,
        isLoading = loading,
    )
    // Toggles go through this handler to the view models rather than changing the state object
    // directly.
    val actionHandler = rememberSettingsActionHandler(settingsViewModel, applicationViewModel)
    SettingsScreenContent(state, actionHandler, navigationHandler)
}

@Composable
fun SettingsScreenContent(
    state: SettingsState,
    actionHandler: SettingsActionHandler,
    navigationHandler: SettingNavigationHandler
) {
    Scaffold(
        topBar = {
            SimpleTopAppBar(
                title = "Settings",
                onBackClicked = navigationHandler.navigateBack,
            )
        },
        content = {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // Box stacks later children on top, so the spinner is drawn over the list and
                // centred by the Box's alignment, without replacing it.
                SettingsContent(state = state, actionHandler = actionHandler, navigationHandler)
                FadedVisibility(state.loading) {
                    CircularProgressIndicator()
                }
            }
        },
    )

    // Placed after the Scaffold rather than inside it, and composed on every pass whether or not
    // loading is shown.
    SettingsDialogs(state = state, actionHandler = actionHandler)
}

@Composable
fun SettingsContent(
    state: SettingsState,
    actionHandler: SettingsActionHandler,
    navigationHandler: SettingNavigationHandler
) {
    // Get a local reference to the UriHandler
    val uriHandler: UriHandler = LocalUriHandler.current

    // verticalScroll comes before padding, so the 16dp padding sits inside the scrolling content
    // and scrolls with it; spacedBy puts 16dp between groups.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The whole Security group, header and divider included, is left out when biometrics are
        // not supported; the switch callback passes the current state and the new checked value.
        if (state.isBiometricsSupported) {
            SettingsGroup(name = "Security") {
                SettingCheckboxItem(
                    title = "Biometric authentication",
                    subtitle = "Biometric authentication",
                    checked = state.isBiometricEnabled,
                    onCheckedChange = { actionHandler.onBiometricChanged(state, it) }
                )
            }
        }
        SettingsGroup(name = "Appearance") {
            // The subtitle shows the title of the theme currently held in state, and a tap asks
            // the state to show the theme dialog.
            SettingItem(
                title = "Theme",
                subtitle = state.theme.title,
                onClick = { state.showThemeDialog() }
            )
        }
        SettingsGroup(name = "Support") {
            SettingItem(
                title = "Support and FAQs",
                subtitle = "Support and FAQs",
                onClick = { uriHandler.openUri("https://app.example/support") }
            )
        }
        SettingsGroup(name = "Legal information") {
            SettingItem(
                title = "Terms and Conditions",
                subtitle = "Terms and Conditions",
                onClick = { uriHandler.openUri("https://app.example/terms") }
            )
            SettingItem(
                title = "Privacy policy",
                subtitle = "Privacy policy",
                onClick = { uriHandler.openUri("https://app.example/privacy") }
            )
        }
        SettingsGroup(name = "Account") {
            // The sign-out title and summary come from string resources, unlike the hardcoded
            // labels on the other rows.
            SettingItem(
                title = stringResource(R.string.settings_sign_out),
                subtitle = stringResource(R.string.settings_sign_out_summary),
                onClick = { state.showSignOutDialog() }
            )
            // The lambda is remembered with navigationHandler as its key, so the same instance is
            // kept across recompositions until the handler changes.
            SettingItem(
                title = "Delete account",
                subtitle = "Permanently delete your account",
                onClick = remember(navigationHandler) { { navigationHandler.navigateToAccountDeleteConfirmation() } }
            )
        }
        SettingsGroup(name = "About") {
            // No onClick is given, so the default empty lambda applies and the row still looks
            // like a button but does nothing.
            SettingItem(
                title = "Version",
                subtitle = BuildConfig.VERSION_NAME,
            )
        }
    }
}

/**
 * The whole row is a TextButton, so a tap anywhere on title or subtitle fires onClick;
 * contentColor is set to primaryText so the text does not take the button's default colour, and
 * the subtitle is drawn at medium alpha or left out when null.
 */
@Composable
fun SettingItem(
    title: String,
    subtitle: String? = null,
    onClick: () -> Unit = {},
) {
    TextButton(
        onClick = onClick,
        modifier = Modifier,
        colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.primaryText),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Subtitle1(text = title)
            if (subtitle != null) {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    Body1(text = subtitle)
                }
            }
        }
    }
}

/**
 * The text column gets weight 1f, so it fills the width the Switch leaves at the end; only the
 * Switch reacts to taps, not the text. The 8dp horizontal padding lines the text up with the group
 * header.
 */
@Composable
fun SettingCheckboxItem(
    title: String,
    subtitle: String? = null,
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {},
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.primaryText) {
                Subtitle1(text = title, modifier = Modifier.padding(horizontal = 8.dp))
                if (subtitle != null) {
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                        Body1(text = subtitle, modifier = Modifier.padding(horizontal = 8.dp))
                    }
                }
            }
        }
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
        )
    }
}

/**
 * Draws the header in the primary colour, 8dp of space above and below the content, and a divider
 * at the end; when content is null, only the header, the spacing and the divider are drawn. The
 * inner column uses spacedBy(0.dp), so rows sit with no gap between them.
 */
@Composable
fun SettingsGroup(name: String, content: (@Composable ColumnScope.() -> Unit)? = null) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Body1(
            text = name,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = MaterialTheme.colors.primary,
        )
        VSpace(8.dp)
        Column(
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            content?.invoke(this)
        }
        VSpace(8.dp)
        Divider()
    }
}
