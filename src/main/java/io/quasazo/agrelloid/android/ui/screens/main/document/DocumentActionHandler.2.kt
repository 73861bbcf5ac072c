package io.quasazo.agrelloid.android.ui.screens.main.document

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

/**
 * The handler is rebuilt only when the view model or one of the navigation callbacks changes, so
 * recomposition keeps one instance. The lambdas capture documentViewModel and onNavigateBack from
 * this block, so both must stay keys, or a replaced view model or callback would leave the handler
 * calling the old one.
 */
@Composable
fun rememberActionHandler(
    scope: CoroutineScope,
    documentViewModel: DocumentViewModel,
    onNavigateToSpaceView: (String) -> Unit,
    onNavigateBack: () -> Unit
) = remember(documentViewModel, onNavigateToSpaceView, onNavigateBack) {
    // Container files are downloaded and opened with as_pdf = true, while attachments use as_pdf =
    // false.
    DocumentActionHandler(
        onInviteWitness = { email, role -> documentViewModel.inviteMember(email, role) },
        onPublish = {
            documentViewModel.publishContainer()
        },
        onUpdateName = { documentViewModel.updateContainerName(it) },
        onDownload = {
            documentViewModel.downloadContainerOutput()
        },
        onDownloadOutputType = { uri -> documentViewModel.downloadContainerOutput(uri) },
        onLeave = {
            documentViewModel.removeMeFromContainer()
        },
        onDecline = { documentViewModel.declineInvitation() },
        onAccept = {
            documentViewModel.acceptInvitation()
        },
        onDelete = { documentViewModel.deleteContainer() },
        onInviteMember = { email, invitationType -> documentViewModel.inviteMember(email, invitationType) },
        onCancelInvitation = { email -> documentViewModel.cancelInvitation(email) },
        onUpdateMemberPermissions = { memberId, permissions ->
            documentViewModel.updateContainerPartyPermissions(memberId, permissions)
        },
        onDeleteMember = { memberId -> documentViewModel.deleteContainerParty(memberId) },
        onUploadAndCreateContainer = { action ->
            documentViewModel.uploadAndCreateContainerWithFile(action.spaceId, action.uri, action.outputType)
        },
        onAddFileToContainer = { uri -> documentViewModel.uploadAndAddFileToContainer(uri) },
        onDownloadFile = { fileId -> documentViewModel.downloadContainerFile(fileId, as_pdf = true) },
        onDownloadAttachment = { fileId ->
            documentViewModel.downloadContainerFile(fileId, as_pdf = false)
        },
        onOpenAttachment = { file, uri ->
            documentViewModel.downloadContainerFile(file.id, uri, as_pdf = false)
        },
        onOpenFile = { file, uri -> documentViewModel.downloadContainerFile(file.id, uri, as_pdf = true) },
        onDeleteFile = { fileId -> documentViewModel.deleteContainerFile(fileId) },
        onGoToSpaces = {
            documentViewModel.fetchContainer()
        },
        onNavigateBack = { onNavigateBack() },
        onUploadAndSign = { action -> documentViewModel.sign(action.singingRequest) },
        onExternalSignCompleted = {
            documentViewModel.clearUiState()
        },
    )
}
