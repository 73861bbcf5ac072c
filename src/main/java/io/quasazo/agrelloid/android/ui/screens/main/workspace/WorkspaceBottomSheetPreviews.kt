/*
 * Private composable lambdas preview the workspace-selection sheet content and the add-member and
 * create-folder icons, each with fixed sample data or none.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.runtime.Composable

import io.quasazo.agrelloid.android.ui.components.AddMemberIcon
import io.quasazo.agrelloid.android.ui.components.CreateFolderIcon
import io.quasazo.agrelloid.android.ui.utils.PreviewUtils

private val selectWorkspaceBottomSheetPreview: @Composable () -> Unit = {
    SelectWorkspaceBottomSheetContent(
        items = (0..1).map { PreviewUtils.generateWorkspaceListItem("$it")}
    )
}

private val addMemberIconPreview: @Composable () -> Unit = {
    AddMemberIcon()
}

private val createFolderIconPreview: @Composable () -> Unit = {
    CreateFolderIcon()
}
