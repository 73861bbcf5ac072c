/*
 * Shows one container document in Jetpack Compose: the container's files and its signer and viewer
 * parties, laid out in a scaffold inside a modal bottom sheet, with floating buttons for the
 * actions the server allows. DocumentScreen collects the container and a UIState from
 * DocumentViewModel, builds a DocumentState and a DocumentActionHandler, and passes both down to
 * every child composable. User clicks go to the handler, and the results come back as UIState
 * values, which UiStateWatcher turns into toasts, a snackbar, dialog flags or navigation. The
 * allowedActions sets on the container and on each file decide which buttons and menu entries
 * appear. A refresh is requested once when the screen first composes and again on each
 * swipe-to-refresh.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import android.text.Html
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.Subtitle2
import io.quasazo.agrelloid.android.ui.components.SwipeToRefresh
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.components.container.ContainerFileItem
import io.quasazo.agrelloid.android.ui.components.container.ContainerPartyItem
import io.quasazo.agrelloid.android.ui.model.MenuItem
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.primaryText
import io.quasazo.agrelloid.android.ui.theme.scrimColor
import io.quasazo.agrelloid.android.ui.utils.CreateDocumentContract
import io.quasazo.agrelloid.android.utils.FileUtils
import io.quasazo.api.container.v3.ContainerAction
import io.quasazo.api.container.v3.ContainerFileAction
import io.quasazo.api.mobile.model.ContainerDto
import io.quasazo.api.mobile.model.ContainerFileDto
import io.quasazo.api.mobile.model.ContainerPartyDto
import kotlinx.coroutines.launch

@Composable
fun DocumentScreen(
    documentViewModel: DocumentViewModel,
    navigationHandler: DocumentScreenNavigationHandler
) {
    // Each new container emission recomposes this function and hands the new dto to
    // rememberDocumentScreenState.
    val container by documentViewModel.container.collectAsState()
    val state = rememberDocumentScreenState(context = LocalContext.current, dto = container)
    // Idle is the value until the flow first emits, and Idle falls into the watcher's else branch,
    // so nothing happens on entry.
    val uiState by documentViewModel.state.collectAsState(initial = UIState.Idle)
    val actionHandler = rememberActionHandler(
        scope = state.scope,
        documentViewModel = documentViewModel,
        onNavigateToSpaceView = navigationHandler.navigateToViewSpace,
        onNavigateBack = navigationHandler.navigateBack,
    )
    UiStateWatcher(uiState = uiState, state, navigationHandler, actionHandler)
    // Keyed on Unit, so the initial refresh runs once when the screen enters composition and not
    // on every recomposition.
    LaunchedEffect(Unit) {
        actionHandler.onRefresh()
    }
    // Only Loading shows the swipe-refresh indicator. Every other state, including Error, hides
    // it.
    val loading by remember(uiState) {
        derivedStateOf { uiState == UIState.Loading }
    }
    DocumentScreenContent(state = state, handler = actionHandler, loading = loading)
    // The dialogs read the flags in state.dialogState that UiStateWatcher sets for PaymentError
    // and VariableError.
    DocumentScreenDialogs(documentState = state, actionHandler = actionHandler)
}

/**
 * Runs one side effect per distinct uiState value. The LaunchedEffect restarts when uiState
 * changes, which cancels the previous run, and it does not run again when the same value
 * recomposes.
 */
@Composable
private fun UiStateWatcher(
    uiState: UIState,
    state: DocumentState,
    navigationHandler: DocumentScreenNavigationHandler,
    actionHandler: DocumentActionHandler
) {
    LaunchedEffect(key1 = uiState) {
        Log.d("Document", "uiState: $uiState")
        when (uiState) {
            is UIState.AccessDenied -> {
                state.showToast("Access denied")
                navigationHandler.navigateBack()
            }

            is UIState.FileDownloaded -> {
                // uiState.uri comes from the value this effect captured, so it can still be used
                // after onClearUiState replaces the screen state.
                actionHandler.onClearUiState()
                FileUtils.openFileByUri(state.context, uiState.uri)
            }

            is UIState.Deleted -> {
                navigationHandler.navigateBack()
            }

            is UIState.Error -> {
                state.showToast("Unknown error")
            }

            is UIState.FileSaved -> {
                // The snackbar runs in state.scope rather than in this effect's coroutine.
                // onClearUiState changes uiState, which restarts this effect and cancels its
                // coroutine. showSnackbar suspends until the snackbar is dismissed, so it would be
                // cut short if it ran in the effect's coroutine.
                state.scope.launch {
                    actionHandler.onClearUiState()
                    state.scaffoldState.snackbarHostState.showSnackbar(message = "Document saved")
                }
            }

            is UIState.NotFound -> {
                state.showToast("Not found")
                navigationHandler.navigateBack()
            }

            is UIState.Signing -> {
                val session = uiState.session
                // Html.fromHtml parses the bold tags and toString drops the styling. For a code of
                // 1234 the toast reads "Control code: 1234" in plain text. Navigation to
                // confirmation happens whether or not a code is present.
                session.verificationCode?.let { code ->
                    state.showToast(
                        Html.fromHtml("Control code: <b>${code}</b>", Html.FROM_HTML_MODE_LEGACY).toString(),
                        Toast.LENGTH_LONG
                    )
                }
                navigationHandler.navigateToSkConfirmation(session)
            }

            is UIState.PaymentError -> {
                // Setting this flag is what shows the subscription dialog. Nothing here resets it.
                state.dialogState.showActiveSubscriptionRequired = true
            }

            is UIState.VariableError -> {
                state.dialogState.showVariableError = true
            }

            is UIState.FileSizeLimit -> {
                state.showToast("File size limit (5MB) exceeded")
            }

            else -> {}
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun DocumentScreenContent(
    state: DocumentState,
    handler: DocumentActionHandler,
    loading: Boolean
) {
    // A null document yields an empty set, so no floating buttons, top-bar actions or sheet
    // actions are offered until the container loads.
    val allowedActions by remember(state.document) {
        derivedStateOf {
            state.document?.allowedActions.orEmpty()
        }
    }
    // Enabled only while the sheet is expanded. Back then collapses the sheet first, and other
    // back presses go to the next handler.
    BackHandler(
        enabled = state.documentBottomSheetState.isExpanded,
    ) {
        state.documentBottomSheetState.collapse()
    }
    // The bottom sheet wraps the whole Scaffold, so when open it covers the top bar and the
    // floating buttons as well.
    ModalBottomSheetLayout(
        sheetState = state.documentBottomSheetState.bottomSheetState,
        scrimColor = MaterialTheme.colors.scrimColor,
        sheetContent = {
            DocumentBottomSheet(
                documentState = state,
                allowedActions = allowedActions,
                actionHandler = handler
            )
        },
    ) {
        Scaffold(
            scaffoldState = state.scaffoldState,
            topBar = {
                DocumentTopBar(
                    documentState = state,
                    allowedActions = allowedActions,
                    actionHandler = handler,
                    onBackClicked = handler.onBack
                )
            },
            floatingActionButton = {
                DocumentFloatingActionButtons(
                    documentState = state,
                    actionHandler = handler,
                    allowedActions = allowedActions
                )
            },
            drawerScrimColor = MaterialTheme.colors.scrimColor,
            content = { padding: PaddingValues ->
                DocumentContent(
                    documentState = state,
                    modifier = Modifier.padding(padding),
                    actionHandler = handler,
                    loading = loading,
                    allowedActions = allowedActions
                )
            }
        )
    }
}

/**
 * Each button's condition is checked on its own, so several can stack 16dp apart in this order:
 * add, Publish, Accept & Sign, Sign. For example, {ADD_FILES, SIGN_WITH_SES} shows the add button
 * and Sign. Neither add nor Sign acts directly: both open the bottom sheet with a list of choices.
 */
@Composable
fun DocumentFloatingActionButtons(
    documentState: DocumentState,
    actionHandler: DocumentActionHandler,
    allowedActions: Set<ContainerAction>
) {
    Column(
        modifier = Modifier.defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        //FAB's
        if (allowedActions.contains(ContainerAction.INVITE_PARTIES) ||
            allowedActions.contains(ContainerAction.ADD_FILES)
        ) {
            FloatingActionButton(
                onClick = {
                    documentState.documentBottomSheetState.showAddActions()
                },
                backgroundColor = MaterialTheme.colors.surface,
                contentColor = MaterialTheme.colors.primary
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_add),
                    contentDescription = ""
                )
            }
        }

        if (allowedActions.contains(ContainerAction.PUBLISH)) {
            ExtendedFloatingActionButton(
                onClick = { actionHandler.onPublish() },
                text = { Text(text = "Publish") },
                icon = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_cloud_check),
                        contentDescription = ""
                    )
                },
            )
        }

        if (allowedActions.contains(ContainerAction.ACCEPT_INVITATION)) {
            ExtendedFloatingActionButton(
                onClick = { actionHandler.onAccept() },
                text = { Text(text = "Accept & Sign") },
                icon = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_check_circle),
                        contentDescription = ""
                    )
                },
            )
        }

        // Any one of the three signature levels shows a single Sign button, and the provider
        // choice is left to the sheet.
        if (allowedActions.contains(ContainerAction.SIGN_WITH_AES) ||
            allowedActions.contains(ContainerAction.SIGN_WITH_QES) ||
            allowedActions.contains(ContainerAction.SIGN_WITH_SES)
        ) {
            ExtendedFloatingActionButton(
                onClick = {
                    documentState.documentBottomSheetState.showSignProviders()
                },
                text = { Text(text = "Sign") },
                icon = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_edit_24_outline),
                        contentDescription = ""
                    )
                }
            )
        }
    }
}

const val TAG = "DocumentScreen"

@Composable
fun DocumentContent(
    documentState: DocumentState,
    modifier: Modifier = Modifier,
    allowedActions: Set<ContainerAction>,
    actionHandler: DocumentActionHandler,
    loading: Boolean = false
) {
    // The refresh indicator follows the loading flag from the view model, not the gesture itself.
    // A pull calls onRefresh, and the spinner stays visible only while uiState is Loading.
    SwipeToRefresh(
        modifier = modifier,
        state = rememberSwipeRefreshState(isRefreshing = loading),
        onRefresh = { actionHandler.onRefresh() },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val document = documentState.document
                // Files are listed first and the parties 24dp below them. While the document is
                // null, only an empty spacer is shown.
                if (document != null) {
                    VSpace(space = 8.dp)
                    FileList(
                        files = document.files,
                        allowedActions = allowedActions,
                        handler = actionHandler
                    )
                    VSpace(space = 24.dp)
                    ContainerPartyList(
                        dto = document,
                        handler = actionHandler
                    )
                } else {
                    //Loading
                    Spacer(modifier = Modifier.fillMaxSize())
                }
            }
        }
    )
}

@Composable
private fun FileList(
    files: List<ContainerFileDto>,
    allowedActions: Set<ContainerAction>,
    handler: DocumentActionHandler
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Two save launchers are registered for every file: one saves the original and one saves
        // the preview. A null uri means no target was chosen, and the save is skipped.
        files.forEach { file ->
            val save = rememberCreateDocumentLauncher {
                if (it != null) {
                    handler.onOriginalFileSave(file, it)
                }
            }
            val savePreview = rememberCreateDocumentLauncher {
                if (it != null) {
                    handler.onPreviewFileSave(file, it)
                }
            }
            // Rebuilt when the files list or the handler changes. The block reads no Compose
            // state, so derivedStateOf computes it once per key change.
            val menuItems by remember(files, allowedActions, handler) {
                derivedStateOf {
                    val items = mutableListOf<MenuItem>()
                    // The preview takes precedence over the original. With DOWNLOAD_PREVIEW the
                    // menu is Preview plus a preview Save As. Otherwise, with DOWNLOAD_ORIGINAL,
                    // it is Download plus an original Save As. For example, {DOWNLOAD_ORIGINAL,
                    // DELETE} gives Download, Save As..., Remove. With none of the three actions,
                    // the menu is empty.
                    if (file.allowedActions.contains(ContainerFileAction.DOWNLOAD_PREVIEW)) {
                        items.add(MenuItem("Preview", { handler.onFilePreview(file.id) }, R.drawable.ic_eye))
                        items.add(
                            MenuItem(
                                "Save As...",
                                { savePreview.launch(CreateDocumentContract.CreateDocumentInput(file.name)) },
                                R.drawable.ic_save
                            )
                        )
                    } else if (file.allowedActions.contains(ContainerFileAction.DOWNLOAD_ORIGINAL)) {
                        items.add(MenuItem("Download", { handler.onFileDownload(file.id) }, R.drawable.ic_eye))
                        items.add(
                            MenuItem(
                                "Save As...",
                                { save.launch(CreateDocumentContract.CreateDocumentInput(file.name)) },
                                R.drawable.ic_save
                            )
                        )
                    }
                    // Remove is added regardless of which download branch ran, and it is always
                    // the last entry.
                    if (file.allowedActions.contains(ContainerFileAction.DELETE)) {
                        items.add(MenuItem("Remove", { handler.onFileDelete(file.id) }, R.drawable.ic_delete))
                    }
                    items
                }
            }
            ContainerFileItem(
                name = file.name,
                size = file.size,
                menuItems = menuItems,
                onClick = {
                    if (file.allowedActions.contains(ContainerFileAction.DOWNLOAD_PREVIEW)) {
                        handler.onFilePreview(file.id)
                    } else if (file.allowedActions.contains(ContainerFileAction.DOWNLOAD_ORIGINAL)) {
                        handler.onFileDownload(file.id)
                    }
                }
            )
        }
    }
}

/**
 * Signers come above viewers, 24dp apart. An empty group is left out completely, so a container
 * with no parties shows nothing here.
 */
@Composable
private fun ContainerPartyList(dto: ContainerDto, handler: DocumentActionHandler) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        if (dto.signers.isNotEmpty()) {
            ContainerPartyListGroup(
                title = "Signers",
                parties = dto.signers,
                handler = handler
            )
        }
        if (dto.viewers.isNotEmpty()) {
            ContainerPartyListGroup(
                title = "Viewers",
                parties = dto.viewers,
                handler = handler
            )
        }
    }
}

@Composable
private fun ContainerPartyListGroup(
    title: String,
    parties: List<ContainerPartyDto>,
    handler: DocumentActionHandler
) {
    ListGroup(title = title) {
        parties.forEach { party ->
            val menuItems by remember(parties, handler) {
                derivedStateOf {
                    partyMenuItems(party, handler)
                }
            }
            ContainerPartyItem(
                party = party,
                menuItems = menuItems
            )
        }
    }
}


/**
 * Draws a section title above its items. The title is composed with LocalContentColor set to
 * primaryText and LocalContentAlpha set to medium, which dims it relative to the items. Items
 * follow 8dp below the title and are spaced 8dp apart.
 */
@Composable
private fun ListGroup(
    title: String,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            CompositionLocalProvider(
                LocalContentColor provides MaterialTheme.colors.primaryText,
                LocalContentAlpha provides ContentAlpha.medium
            ) {
                Subtitle2(text = title)
            }
        }
        VSpace(space = 8.dp)
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
            content = content
        )
    }
}

@Composable
private fun DocumentScreenPreview() {
    QuasazoThemePreviewSurface {
    }
}
