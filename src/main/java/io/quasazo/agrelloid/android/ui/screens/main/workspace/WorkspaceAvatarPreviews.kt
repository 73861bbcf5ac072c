/*
 * Private composable lambdas preview workspace avatar visuals: a row with two lettered avatars,
 * and the add icon under the theme's surface content colour. As values rather than functions, they
 * draw only when something invokes them.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.quasazo.agrelloid.android.ui.components.AddIcon

/**
 * Padding adds 8 dp around the whole row, while spacedBy adds 8 dp only between the avatars.
 */
private val avatarRowPreview: @Composable () -> Unit = {
    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        WorkspaceAvatar(text = "JT")
        // One avatar is the owner's (outlined) and one is not, so both states render side by side
        // with the same 8 dp spacing.
        WorkspaceAvatar(text = "SN", isOwner = true)
    }
}

/**
 * The caller's Modifier goes straight to AddIcon, so whoever invokes this sets its size and
 * placement.
 */
private val avatarAddIconPreview: @Composable (Modifier) -> Unit = { modifier ->
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.surface) {
        AddIcon(modifier)
    }
}
