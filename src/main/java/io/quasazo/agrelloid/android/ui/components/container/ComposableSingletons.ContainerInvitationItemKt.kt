/*
 * Holds one composable lambda that stacks two ContainerInvitationItem rows in a Column spaced 8 dp
 * apart, each filling the width. The two rows swap the same pair of addresses between email and
 * invitedBy. They differ in initials and role, and they share an identical three-entry menu.
 */
package io.quasazo.agrelloid.android.ui.components.container

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.model.MenuItem

/**
 * The lambda is stored once, so every read of lambda_1 yields the same instance.
 */
internal object `ComposableSingletons$ContainerInvitationItemKt` {
    // Sample column of invitation items with roles and menu entries
    internal val lambda_1: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            ContainerInvitationItem(
                modifier = Modifier.fillMaxWidth(),
                email = "anna@company.example",
                initials = "AN",
                invitedBy = "mark@company.example",
                role = "Signer",
                menuItems = listOf(
                    MenuItem("Item1"),
                    MenuItem("Item2", iconRes = R.drawable.ic_shared_icon1),
                    MenuItem("Item3"),
                )
            )

            ContainerInvitationItem(
                modifier = Modifier.fillMaxWidth(),
                email = "mark@company.example",
                initials = "MA",
                invitedBy = "anna@company.example",
                role = "Viewer",
                menuItems = listOf(
                    MenuItem("Item1"),
                    MenuItem("Item2", iconRes = R.drawable.ic_shared_icon1),
                    MenuItem("Item3"),
                )
            )
        }
    }
}
