/*
 * Draws AddSpaceIcon as the icon content that lambda_1 hands to IconChip.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
@Composable
internal fun `ComposableSingletons$ChipsKt`.IconChipPreviewIcon() {
    AddSpaceIcon()
}
