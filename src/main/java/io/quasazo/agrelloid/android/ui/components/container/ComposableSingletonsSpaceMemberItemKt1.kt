/*
 * Holds one composable lambda that stacks two SpaceMemberItem rows in a column. Each row gets a
 * sample name, mail, short name, role and a one-entry menu.
 */
package io.quasazo.agrelloid.android.ui.components.container

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.ui.model.MenuItem

/* Compiled from: SpaceMemberItem.kt */
@Suppress("TestFunctionName")
object ComposableSingletonsSpaceMemberItemKt1 {

    /**
     * Rows are left-aligned with 8 dp between them; fillMaxWidth lets each row take the full width
     * the Column is allowed.
     */
    @JvmField
    val lambda1: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            SpaceMemberItem(modifier = Modifier.fillMaxWidth(), memberName = "Alex Sample", memberMail = "robin@mail.example", memberShortName = "AS", spaceRole = "Signer", menu = listOf(MenuItem("Item1")))
            // This row uses the Viewer role against Signer above, so both roles appear together.
            SpaceMemberItem(modifier = Modifier.fillMaxWidth(), memberName = "Robin Example", memberMail = "alex@mail.example", memberShortName = "RE", spaceRole = "Viewer",menu = listOf(MenuItem("Item1")))
        }
    }

}
