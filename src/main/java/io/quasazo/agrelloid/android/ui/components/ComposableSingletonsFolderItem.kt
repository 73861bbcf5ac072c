/*
 * Holds one reusable composable lambda that stacks two full-width FolderItem rows in a column,
 * with a divider between them. Each row gets a space from PreviewUtils.generateSpace().
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.model.MenuItem
import io.quasazo.agrelloid.android.ui.utils.PreviewUtils

object `ComposableSingletons$FolderItemKt` {

    internal val lambda_1: @Composable () -> Unit = { 
        Column(modifier = Modifier.fillMaxWidth()) {
            // The first row gets a three-entry menu, and only the second entry sets an icon.
            FolderItem(Modifier.fillMaxWidth(), PreviewUtils.generateSpace(), listOf(MenuItem("Item1"), 
                    MenuItem(title = "Item2", iconId = R.drawable.ic_baseline_remove_24), MenuItem("Item3")
                ))
            Divider()
            // The second row is called without a menu list, unlike the first.
            FolderItem(Modifier.fillMaxWidth(), PreviewUtils.generateSpace())
        }
    }


}
