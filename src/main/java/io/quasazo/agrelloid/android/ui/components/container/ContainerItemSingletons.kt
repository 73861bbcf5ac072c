/*
 * Holds two fixed composable lambdas that render container components with hard-coded sample
 * values. The first stacks two ContainerItem rows in a full-width column. The second lines up
 * ContainerIcon variants in a row. Nothing is shared between them; each lambda builds its content
 * from literals whenever it is composed.
 */
package io.quasazo.agrelloid.android.ui.components.container

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.model.MenuItem
import io.quasazo.api.container.v3.ContainerOutputType
import io.quasazo.api.container.v3.ContainerStatus
import java.time.Instant

internal object ContainerItemSingletons {
    val lambda1: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both items share the same long name and the ASICE type, so they differ only in
            // status and menu. This SIGNED item gets three menu entries, and only the middle one
            // has an icon. Instant.now() is read each time the lambda composes, so the shown
            // timestamp shifts between compositions.
            ContainerItem(
                modifier = Modifier.fillMaxWidth(),
                name = "Contract i hvigv ihvigviugiugiugiugiugiug name",
                type = ContainerOutputType.ASICE,
                created = Instant.now(),
                status = ContainerStatus.SIGNED,
                containerMenuItems = listOf(
                    MenuItem(text = "Item1"),
                    MenuItem(text = "Item2", icon = R.drawable.ic_baseline_remove_24),
                    MenuItem(text = "Item3"),
                )
            )
            // No containerMenuItems argument is passed, so this row falls back to whatever default
            // ContainerItem declares.
            ContainerItem(
                modifier = Modifier.fillMaxWidth(),
                name = "Contract i hvigv ihvigviugiugiugiugiugiug name",
                type = ContainerOutputType.ASICE,
                created = Instant.now(),
                status = ContainerStatus.SIGNING_IN_PROGRESS
            )
        }
    }

    /**
     * Four icons sit side by side with 8 dp gaps, covering the PDF, ASICE and ZIP output types and
     * the SIGNED, SIGNING_IN_PROGRESS and PUBLISHED statuses.
     */
    val lambda2: @Composable () -> Unit = {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            ContainerIcon(ContainerOutputType.PDF, status = ContainerStatus.SIGNED)
            ContainerIcon(ContainerOutputType.ASICE, status = ContainerStatus.SIGNING_IN_PROGRESS)
            ContainerIcon(ContainerOutputType.ZIP, status = ContainerStatus.PUBLISHED)
            // This is the only call that omits status, so the icon uses ContainerIcon's default.
            ContainerIcon(ContainerOutputType.PDF)
        }
    }
}
