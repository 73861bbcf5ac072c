package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.Composable

/**
 * Shows [TermsAndConditions] with its default arguments.
 */
internal val termsAndConditionsSampleContent: @Composable () -> Unit = {
    TermsAndConditions()
}
