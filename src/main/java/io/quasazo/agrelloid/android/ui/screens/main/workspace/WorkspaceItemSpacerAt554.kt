/*
 * Inserts a 64 dp vertical gap as a LazyItemScope extension, so only lazy list items can call it.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import io.quasazo.agrelloid.android.ui.components.VSpace

@Composable
fun LazyItemScope.WorkspaceItemSpacerAt554() {
    VSpace(64.dp)
}
