/*
 * Renders a centered consent block: an acceptance message sits above a row where two underlined,
 * clickable labels, joined by a connector word, open the terms and privacy URLs. All text and both
 * URLs come from string resources. A private preview shows the component inside the preview theme
 * surface.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.utils.underlined

@Preview
@Composable
private fun TermsAndConditionsPreview() {
    QuasazoThemePreviewSurface {
        TermsAndConditions()
    }
}

@Composable
fun TermsAndConditions(modifier: Modifier = Modifier) {
    // The handler is read once per composition, so both click lambdas open links through whatever
    // handler the composition provides.
    val uriHandler = LocalUriHandler.current
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.accept_message),
            style = MaterialTheme.typography.body2
        )
        Row(
            verticalAlignment = Alignment.Top
        ) {
            // The URLs are resolved here because stringResource is composable and cannot be called
            // inside the non-composable onClick lambdas.
            val termsAndConditionsUrl = stringResource(id = R.string.terms_and_conditions_url)
            val privatePolicyUrl = stringResource(id = R.string.privacy_policy_url)
            ClickableText(
                text = stringResource(R.string.terms_and_conditions).underlined(),
                style = MaterialTheme.typography.body2,
                onClick = { uriHandler.openUri(termsAndConditionsUrl) }
            )
            // The Row adds no spacing between children, so the connector is padded with a space on
            // each side.
            Text(
                text = " ${stringResource(R.string.terms_and_policy_and)} ",
                style = MaterialTheme.typography.body2
            )
            ClickableText(
                text = stringResource(R.string.privacy_policy).underlined(),
                style = MaterialTheme.typography.body2,
                onClick = { uriHandler.openUri(privatePolicyUrl) }
            )
        }
    }
}
