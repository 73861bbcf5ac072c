/*
 * Stores composable lambdas in one object; ChipsPreviewContent passes lambda_1 and lambda_2 as the
 * chip icons.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$ChipsKt` {
    internal var lambda_1: @Composable () -> Unit = { IconChipPreviewIcon() }

    internal var lambda_2: @Composable () -> Unit = { OutlinedIconChipPreviewIcon() }

    /**
     * lambda_3 renders the whole chip sample column.
     */
    internal var lambda_3: @Composable () -> Unit = { ChipsPreviewContent() }
}
