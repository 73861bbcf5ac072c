/*
 * Holds one composable lambda that stacks five ContainerFileItem rows in a Column with 8 dp
 * between them. Each row fills the width and carries the same single "Copy" menu entry. Only the
 * file name and size change from row to row. Sizes fall from over a billion down to 456, so
 * rendering the lambda puts the item next to values of very different magnitude.
 */
package io.quasazo.agrelloid.android.ui.components.container

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.ui.model.MenuItem

/**
 * The lambda is kept in a val, so every read of lambda_1 returns the same instance instead of
 * building a new one.
 */
internal object `ComposableSingletons$ContainerFileItemKt` {
    // Sample column of file items with names, sizes and a single menu entry
    internal val lambda_1: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The menu list is passed positionally after the named arguments. Kotlin accepts this
            // only while the named arguments stay in their declared positions, so reordering them
            // breaks the call.
            ContainerFileItem(
                modifier = Modifier.fillMaxWidth(),
                fileName = "contract.pdf",
                fileSize = 1241234334,
                listOf(
                    MenuItem("Copy")
                )
            )

            ContainerFileItem(
                modifier = Modifier.fillMaxWidth(),
                fileName = "my_documentijbkjgkgihgihgvhvjhvjhvjhvjhvj.docx",
                fileSize = 214344534,
                listOf(
                    MenuItem("Copy")
                )
            )

            ContainerFileItem(
                modifier = Modifier.fillMaxWidth(),
                fileName = "contract.xlsx",
                fileSize = 3214234,
                listOf(
                    MenuItem("Copy")
                )
            )

            ContainerFileItem(
                modifier = Modifier.fillMaxWidth(),
                fileName = "contract.jpg",
                fileSize = 123213,
                listOf(
                    MenuItem("Copy")
                )
            )

            ContainerFileItem(
                modifier = Modifier.fillMaxWidth(),
                fileName = "contract.xxx",
                fileSize = 456,
                listOf(
                    MenuItem("Copy")
                )
            )
        }
    }
}
