/*
 * Gathers the user actions of the document screen into one value, so composables get a single
 * object instead of many separate callbacks. The data class holds the callbacks, and the
 * composable factory fills them in from a DocumentViewModel and a navigation lambda, then keeps
 * the result across recompositions. Control runs from a UI event to a handler field, then to the
 * matching view model method. Any result reaches the screen through the view model's own state,
 * not through these callbacks.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import android.net.Uri
import io.quasazo.api.mobile.model.ContainerFileDto
import io.quasazo.api.mobile.model.ContainerPartyRole
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

/**
 * Every field defaults to a callback that does nothing, so a screen or preview can supply only the
 * actions it needs, and an action left unset is ignored without error. As a data class, two
 * handlers compare equal only when each field refers to the same function instance, because
 * lambdas are compared by reference.
 */
data class DocumentActionHandler(
    val onAttachFile: () -> Unit = {},
    val onInvite: (email: String, role: ContainerPartyRole) -> Unit = { _, _ -> },
    val onPublish: () -> Unit = {},
    val onRename: (newTitle: String) -> Unit = {},
    val onDownload: () -> Unit = {},
    val onSave: (Uri) -> Unit = {},
    val onLeave: () -> Unit = {},
    val onDecline: () -> Unit = {},
    val onAccept: () -> Unit = {},
    val onDelete: () -> Unit = {},
    val onInvitationResend: (invitationId: String, newRole: ContainerPartyRole) -> Unit = { _, _ -> },
    val onInvitationCancel: (invitationId: String) -> Unit = {},
    val onPartyRoleChange: (partyId: String, newRole: ContainerPartyRole) -> Unit = { _, _ -> },
    val onPartyRemove: (partyId: String) -> Unit = {},
    val onCreateDocument: (NewDocument) -> Unit = {},
    val onFileUpload: (Uri) -> Unit = {},
    val onFilePreview: (fileId: String) -> Unit = {},
    val onFileDownload: (fileId: String) -> Unit = {},
    val onOriginalFileSave: (file: ContainerFileDto, uri: Uri) -> Unit = { _, _ -> },
    val onPreviewFileSave: (file: ContainerFileDto, uri: Uri) -> Unit = { _, _ -> },
    val onFileDelete: (fileId: String) -> Unit = {},
    val onRefresh: () -> Unit = {},
    val onBack: () -> Unit = {},
    val onSign: (SignDocument) -> Unit = {},
    val onClearUiState: () -> Unit = {},
)

/**
 * The handler is rebuilt only when the view model or one of the two navigation lambdas changes; a
 * caller that passes a new lambda instance on each recomposition gets a new handler each time.
 * Most fields forward their arguments straight to one view model call. Download and save differ
 * only in whether a Uri target is passed to the same method, for example onDownload calls
 * downloadContainerOutput() and onSave calls downloadContainerOutput(uri). onBack calls
 * onNavigateBack, and the fields not set here keep their no-op defaults.
 */
@Composable
fun rememberActionHandler(
    scope: CoroutineScope,
    documentViewModel: DocumentViewModel,
    onNavigateToSpaceView: (String) -> Unit,
    onNavigateBack: () -> Unit
) = remember(documentViewModel, onNavigateToSpaceView, onNavigateBack) {
    // Previews are downloaded and saved with preview = true, original files with preview = false.
    DocumentActionHandler(
        onInvite = { email, role -> documentViewModel.inviteMember(email, role) },
        onPublish = {
            documentViewModel.publishContainer()
        },
        onRename = { documentViewModel.updateContainerName(it) },
        onDownload = {
            documentViewModel.downloadContainerOutput()
        },
        onSave = { uri -> documentViewModel.downloadContainerOutput(uri) },
        onLeave = {
            documentViewModel.removeMeFromContainer()
        },
        onDecline = { documentViewModel.declineInvitation() },
        onAccept = {
            documentViewModel.acceptInvitation()
        },
        onDelete = { documentViewModel.deleteContainer() },
        onInvitationResend = { email, invitationType -> documentViewModel.inviteMember(email, invitationType) },
        onInvitationCancel = { email -> documentViewModel.cancelInvitation(email) },
        onPartyRoleChange = { memberId, permissions ->
            documentViewModel.updateContainerPartyPermissions(memberId, permissions)
        },
        onPartyRemove = { memberId -> documentViewModel.deleteContainerParty(memberId) },
        onCreateDocument = { action ->
            documentViewModel.uploadAndCreateContainerWithFile(action.spaceId, action.uri, action.outputType)
        },
        onFileUpload = { uri -> documentViewModel.uploadAndAddFileToContainer(uri) },
        onFilePreview = { fileId -> documentViewModel.downloadContainerFile(fileId, preview = true) },
        onFileDownload = { fileId ->
            documentViewModel.downloadContainerFile(fileId, preview = false)
        },
        onOriginalFileSave = { file, uri ->
            documentViewModel.downloadContainerFile(file.id, uri, preview = false)
        },
        onPreviewFileSave = { file, uri -> documentViewModel.downloadContainerFile(file.id, uri, preview = true) },
        onFileDelete = { fileId -> documentViewModel.deleteContainerFile(fileId) },
        onRefresh = {
            documentViewModel.fetchContainer()
        },
        onBack = { onNavigateBack() },
        onSign = { action -> documentViewModel.sign(action.singingRequest) },
        onClearUiState = {
            documentViewModel.clearUiState()
        },
    )
}
