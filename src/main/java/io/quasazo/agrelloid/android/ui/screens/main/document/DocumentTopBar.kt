/*
 * Renders the document screen's top bar: a back button, a title column with the document name and
 * a coloured status label, an output-type icon, and an overflow menu built from the allowed
 * container actions. Menu entries and the name tap either set flags on `documentState.dialogState`
 * or call the `DocumentActionHandler`. Two activity-result launchers, one for saving and one for
 * choosing a file, are created inside the actions slot. Their results flow back into the handler's
 * `onSave` and `onFileUpload`.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.Menu
import io.quasazo.agrelloid.android.ui.components.HSpace
import io.quasazo.agrelloid.android.ui.components.Subtitle1
import io.quasazo.agrelloid.android.ui.components.Subtitle2
import io.quasazo.agrelloid.android.ui.components.AdvancedTopAppBar
import io.quasazo.agrelloid.android.ui.model.MenuItem
import io.quasazo.agrelloid.android.ui.theme.QuasazoColors
import io.quasazo.agrelloid.android.ui.theme.getControlNormal
import io.quasazo.agrelloid.android.ui.utils.CreateDocumentContract
import io.quasazo.agrelloid.android.ui.utils.ViewUtils
import io.quasazo.api.container.v3.ContainerAction
import io.quasazo.api.container.v3.ContainerStatus
import io.quasazo.api.mobile.model.ContainerPartyRole

@Composable
fun DocumentTopBar(
    documentState: DocumentState,
    allowedActions: Set<ContainerAction>,
    actionHandler: DocumentActionHandler,
    onBackClicked: () -> Unit = {},
) {
    AdvancedTopAppBar(
        title = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Tapping the name seeds the rename dialog with the current name, or with an empty
                // string while no document is loaded.
                Subtitle1(
                    text = documentState.document?.name ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            documentState.dialogState.showRenameDialog =
                                documentState.document?.name ?: ""
                        },
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // When the document or its status is null, the label text is empty but the colour
                // falls back to the DRAFT colour.
                Subtitle2(
                    text = documentState.document?.status?.text() ?: "",
                    color = (documentState.document?.status
                        ?: ContainerStatus.DRAFT).color()
                )
            }
        }, navigationIcon = {
            IconButton({
                onBackClicked()
            }) {
                Icon(Icons.Filled.ArrowBack, null)
            }
        }, actions = {
            if (documentState.document != null) {
                // Drawn only once a document is loaded, because the icon resource is chosen from
                // the document itself.
                Icon(
                    painterResource(
                        ViewUtils.getOutputTypeIconRes(
                            documentState.document
                        )
                    ),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 4.dp)
                )
            }

            val fileSaveLauncher = rememberCreateDocumentLauncher {
                // A null Uri means the save picker returned no location, so nothing is saved.
                if (it != null) {
                    actionHandler.onSave(it)
                }
            }

            // "Attach new file" picks a file as the add sheet's "Add files" does.
            val fileChooser = rememberFileChooserLauncher { if (it != null) actionHandler.onFileUpload(it) }

            val menu = remember(
                documentState,
                allowedActions,
                actionHandler,
                fileSaveLauncher
            ) {
                // The list is cached by `remember` and rebuilt when a new state, action set,
                // handler or save launcher instance arrives.
                derivedStateOf {
                    // The handler is copied with `onAttachFile` replaced, so the "Attach new file"
                    // entry launches the file chooser for the document's output type instead of
                    // the handler's original callback.
                    buildMenuItems(
                        documentState,
                        allowedActions,
                        actionHandler.copy(onAttachFile = { fileChooser.launch(documentState.outputType) }),
                        fileSaveLauncher
                    )
                }
            }
            if (menu.value.isNotEmpty()) {
                // The overflow menu appears only when at least one allowed action produced an
                // entry.
                Menu(
                    items = menu.value
                )
            } else {
                // With no entries, a 24dp spacer takes the menu's place in the actions slot.
                HSpace(space = 24.dp)
            }
        }
    )
}

/**
 * Maps each of the four statuses to its label resource; the `when` is exhaustive, so a new status
 * must be added here before this compiles.
 */
@Composable
private fun ContainerStatus.text() = stringResource(
    when (this) {
        ContainerStatus.DRAFT -> R.string.fragment_container_status_draft
        ContainerStatus.SIGNED -> R.string.fragment_container_status_signed
        ContainerStatus.PUBLISHED -> R.string.fragment_container_status_published
        ContainerStatus.SIGNING_IN_PROGRESS -> R.string.fragment_container_status_waiting
    }
)

/**
 * PUBLISHED and SIGNING_IN_PROGRESS share the same yellow, while DRAFT takes the theme's control
 * colour.
 */
@Composable
private fun ContainerStatus.color(): Color = when (this) {
    ContainerStatus.DRAFT -> MaterialTheme.colors.getControlNormal()
    ContainerStatus.SIGNED -> QuasazoColors.Emerald600
    ContainerStatus.PUBLISHED -> QuasazoColors.MoonYellow
    ContainerStatus.SIGNING_IN_PROGRESS -> QuasazoColors.MoonYellow
}

/**
 * The order of these checks fixes the menu order, whatever the set's iteration order. For example,
 * {DELETE, RENAME} yields "Rename" then "Delete".
 */
private fun buildMenuItems(
    documentState: DocumentState,
    allowedActions: Set<ContainerAction>,
    actionHandler: DocumentActionHandler,
    fileSaveLauncher: ManagedActivityResultLauncher<CreateDocumentContract.CreateDocumentInput, Uri?>
) = buildList {
    if (allowedActions.contains(ContainerAction.ADD_FILES)) {
        add(
            MenuItem(
                "Attach new file",
                { actionHandler.onAttachFile() },
                R.drawable.ic_baseline_attach_file_24
            )
        )
    }
    // Opens the invite dialog with the SIGNER role preselected.
    if (allowedActions.contains(ContainerAction.INVITE_PARTIES)) {
        add(
            MenuItem(
                "Invite people",
                { documentState.dialogState.invitePartyWithRole = ContainerPartyRole.SIGNER },
                R.drawable.ic_baseline_person_add_24
            )
        )
    }
    if (allowedActions.contains(ContainerAction.RENAME)) {
        add(
            MenuItem(
                "Rename",
                {
                    documentState.dialogState.showRenameDialog =
                        documentState.document?.name ?: ""
                },
                R.drawable.ic_baseline_edit_24
            )
        )
    }
    // DOWNLOAD_OUTPUT is the one action that adds two entries, "Download & View" and "Save As...".
    if (allowedActions.contains(ContainerAction.DOWNLOAD_OUTPUT)) {
        add(
            MenuItem(
                "Download & View",
                { actionHandler.onDownload() },
                R.drawable.ic_baseline_download_24
            )
        )
        // Suggests the document name as the file name, or an empty name when there is no document.
        // The chosen Uri returns through the launcher callback to `onSave`.
        add(
            MenuItem(
                "Save As...",
                { fileSaveLauncher.launch(CreateDocumentContract.CreateDocumentInput(documentState.document?.name.orEmpty())) },
                R.drawable.ic_save
            )
        )
    }
    // Only raises the confirmation flag; the entry does not leave the document directly.
    if (allowedActions.contains(ContainerAction.LEAVE)) {
        add(
            MenuItem(
                "Remove me",
                { documentState.dialogState.showLeaveConfirmation = true },
                R.drawable.ic_baseline_remove_24
            )
        )
    }
    // Calls the handler straight away, with no confirmation step here.
    if (allowedActions.contains(ContainerAction.DECLINE_INVITATION)) {
        add(
            MenuItem(
                "Decline",
                { actionHandler.onDecline() },
                R.drawable.ic_close
            )
        )
    }
    // Like "Remove me", this only raises a confirmation flag on the dialog state.
    if (allowedActions.contains(ContainerAction.DELETE)) {
        add(
            MenuItem(
                "Delete",
                { documentState.dialogState.showDeleteConfirmation = true },
                R.drawable.ic_delete
            )
        )
    }
}
