package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.quasazo.agrelloid.android.ui.screens.main.document.launch
import io.quasazo.agrelloid.android.ui.screens.main.document.rememberFileChooserLauncher
import io.quasazo.api.container.v3.ContainerOutputType

@Composable
fun rememberSpaceActionHandler(spaceViewModel: SpaceScreenViewModel): SpaceActionHandler {
    // Kept in remembered state because the chooser result arrives after onCreateContainer returns
    // and must still see the chosen type; defaults to PDF.
    val outputType = remember { mutableStateOf(ContainerOutputType.PDF) }
    val fileChooser = rememberFileChooserLauncher { uri ->
        if (uri != null) {
            spaceViewModel.createContainer(uri, outputType.value)
        }
    }

    // Rebuilt only when spaceViewModel changes; the lambdas read outputType.value at call time, so
    // they never use a stale type.
    return remember(spaceViewModel) {
        SpaceActionHandler(
            onDeleteSpace = { spaceViewModel.deleteSpace() },
            onDeleteContainer = {},
            onLeaveSpace = { spaceViewModel.leaveSpace() },
            onRenameSpace = { spaceViewModel.updateSpaceName(it) },
            onAddMember = { email, role -> spaceViewModel.addMember(email, role) },
            onRemoveMember = { spaceViewModel.removeMember(it) },
            onUpdateMemberRole = { id, role -> spaceViewModel.updateMemberRole(id, role) },
            onRetryOperation = { spaceViewModel.loadData() },
            onToggleFilter = { spaceViewModel.toggleFilter(it) },
            onSearchQueryChanged = { spaceViewModel.setSearchQuery(it) },
            onCreateContainer = { type -> outputType.value = type; launch(fileChooser, type) },
            onResetUiState = { spaceViewModel.clearUiState() }
        )
    }
}
