/*
 * Lays out four chips in a padded column, pairing each chip type once with an icon and once
 * without.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:function-naming")
@Composable
internal fun `ComposableSingletons$ChipsKt`.ChipsPreviewContent() {
    Column(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // lambda_1 supplies the icon; the call below leaves that argument out to show the plain
        // chip.
        IconChip("With icon", lambda_1)
        IconChip("No icon")
        OutlinedIconChip("With icon", lambda_2)
        OutlinedIconChip("No icon")
    }
}
