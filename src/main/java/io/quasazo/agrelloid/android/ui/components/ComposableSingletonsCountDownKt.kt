/*
 * Holds lambda_1, a composable lambda that renders the countdown sample when invoked.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$CountDownKt` {
    internal var lambda_1: @Composable () -> Unit = { CountDownPreviewContent() }
}
