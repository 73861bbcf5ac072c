/*
 * Builds and remembers the callbacks the space screen uses to act on a SpaceScreenViewModel.
 * Creating a container takes two steps: onCreateContainer stores the chosen output type and opens
 * a file chooser, and when a uri comes back the chooser passes it with that stored type to the
 * view model. Most other actions map straight to one view model call. SpaceActionHandler then
 * exposes named methods that forward to its constructor lambdas.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.quasazo.agrelloid.android.ui.screens.main.document.launch
import io.quasazo.agrelloid.android.ui.screens.main.document.rememberFileChooserLauncher
import io.quasazo.api.container.v3.ContainerOutputType
import io.quasazo.api.mobile.model.SpaceMemberRole

@Composable
fun rememberSpaceActionHandler(spaceViewModel: SpaceScreenViewModel): SpaceActionHandler {
    // The type lives in remembered state rather than a local, so the chooser callback reads the
    // type from the latest onCreateContainer call instead of the PDF default.
    val outputType = remember { mutableStateOf(ContainerOutputType.PDF) }
    // A null uri creates nothing.
    val fileChooser = rememberFileChooserLauncher { uri ->
        if (uri != null) {
            spaceViewModel.createContainer(uri, outputType.value)
        }
    }

    // Keyed on spaceViewModel only, so the handler is rebuilt when the view model instance changes
    // and reused on other recompositions.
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
            onCreateContainer = { type -> outputType.value = type; fileChooser.launch(type) },
            onResetUiState = { spaceViewModel.clearUiState() }
        )
    }
}

/**
 * What the space screen does on the user's behalf. rememberSpaceActionHandler wires the callbacks
 * to the view model; the screen, its dialogs and its sheet call the members below.
 */
class SpaceActionHandler(
    private val onDeleteSpace: () -> Unit = {},
    private val onDeleteContainer: (String) -> Unit = {},
    private val onLeaveSpace: () -> Unit = {},
    private val onRenameSpace: (String) -> Unit = {},
    private val onAddMember: (String, SpaceMemberRole) -> Unit = { _, _ -> },
    private val onRemoveMember: (String) -> Unit = {},
    private val onUpdateMemberRole: (String, SpaceMemberRole) -> Unit = { _, _ -> },
    private val onRetryOperation: () -> Unit = {},
    val onToggleFilter: (SpaceContainerFilter) -> Unit = {},
    private val onSearchQueryChanged: (String) -> Unit = {},
    val onCreateContainer: (ContainerOutputType) -> Unit = {},
    private val onResetUiState: () -> Unit = {},
) {
    // Every constructor callback defaults to a no-op, so a handler built without arguments does
    // nothing; when built by rememberSpaceActionHandler, onRefresh reruns loadData().
    fun onRefresh() = onRetryOperation()
    fun onClearUiState() = onResetUiState()
    fun onSearch(query: String) = onSearchQueryChanged(query)
    fun onRoleChange(memberId: String, role: SpaceMemberRole) = onUpdateMemberRole(memberId, role)
    // Both confirm methods fix the role and go through onRoleChange, so they reach the same
    // onUpdateMemberRole callback.
    fun onConfirmSetAsEditor(memberId: String) = onRoleChange(memberId, SpaceMemberRole.EDITOR)
    fun onConfirmSetAsViewer(memberId: String) = onRoleChange(memberId, SpaceMemberRole.VIEWER)
    // userId fills the slot that rememberSpaceActionHandler names email when forwarding to
    // addMember.
    fun onInvite(userId: String, role: SpaceMemberRole) = onAddMember(userId, role)
    fun onMemberDelete(memberId: String) = onRemoveMember(memberId)
    fun onRename(name: String) = onRenameSpace(name)
    fun onLeave() = onLeaveSpace()
    fun onSpaceDelete() = onDeleteSpace()
    fun onContainerDelete(containerId: String) = onDeleteContainer(containerId)
}
