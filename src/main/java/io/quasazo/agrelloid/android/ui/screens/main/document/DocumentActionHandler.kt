package io.quasazo.agrelloid.android.ui.screens.main.document

import android.net.Uri
import io.quasazo.api.mobile.model.ContainerFileDto
import io.quasazo.api.mobile.model.ContainerPartyRole

/**
 * Every callback defaults to a no-op, so a caller passes only the actions its screen supports and
 * any other action is silently ignored. As a data class, two handlers are equal only when each
 * lambda property compares equal, which for lambdas is normally instance identity.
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
