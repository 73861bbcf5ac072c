/*
 * Adds a fixed 64 dp vertical space, and can be called only inside a lazy list item scope.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import io.quasazo.agrelloid.android.ui.components.VSpace

@Composable
fun LazyItemScope.WorkspaceItemSpacerAt443() {
    VSpace(64.dp)
}
