/*
 * Draws AddSpaceIcon as the icon content that lambda_2 hands to OutlinedIconChip.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
@Composable
internal fun `ComposableSingletons$ChipsKt`.OutlinedIconChipPreviewIcon() {
    AddSpaceIcon()
}
