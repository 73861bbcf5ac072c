/*
 * Lays out two ContainerPartyItem entries in a column. Each entry is built from a party returned
 * by PreviewUtils.generateContainerParty and the same three-item menu. The two rows differ only in
 * the argument passed to that generator, "1" versus "2".
 */
package io.quasazo.agrelloid.android.ui.components.container

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.model.MenuItem
import io.quasazo.agrelloid.android.ui.utils.PreviewUtils

/**
 * Arrangement.spacedBy(8.dp) inserts the gap only between the two children, not before the first
 * or after the last.
 */
internal val ContainerPartyItemLambda1: @Composable() () -> Unit = {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // In each menu only Item2 carries an icon, ic_shared_icon1; Item1 and Item3 are text only.
        ContainerPartyItem(
            modifier = Modifier.fillMaxWidth(),
            party = PreviewUtils.generateContainerParty("1"),
            menuItems = listOf(
                MenuItem(text = "Item1"),
                MenuItem(text = "Item2", icon = R.drawable.ic_shared_icon1),
                MenuItem(text = "Item3"),
            )
        )
        // A separate but equal menu list is built here rather than reusing the first one.
        ContainerPartyItem(
            modifier = Modifier.fillMaxWidth(),
            party = PreviewUtils.generateContainerParty("2"),
            menuItems = listOf(
                MenuItem(text = "Item1"),
                MenuItem(text = "Item2", icon = R.drawable.ic_shared_icon1),
                MenuItem(text = "Item3"),
            )
        )
    }
}
