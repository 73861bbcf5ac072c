/*
 * Builds the modal bottom sheet for the workspace screen, which has two content variants: a grid
 * for switching workspaces and a row of add actions. rememberWorkspaceBottomSheetState keeps the
 * chosen sheet type in saveable state and wraps it, together with the Material sheet state and a
 * coroutine scope, into a WorkspaceBottomSheetState. WorkspaceBottomSheet reads that type from
 * WorkspaceState and picks the content. Each selection callback first calls collapse() on the
 * sheet state, then either passes the chosen workspace id to the WorkspaceActionHandler or sets a
 * flag in the dialog state.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CreateNewFolder
import androidx.compose.material.icons.outlined.PersonAdd
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import io.quasazo.agrelloid.android.ui.components.Caption
import io.quasazo.agrelloid.android.ui.components.Subtitle1
import io.quasazo.agrelloid.android.ui.components.Subtitle2
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.PreviewThemes
import io.quasazo.agrelloid.android.ui.theme.getBackgroundHighlight
import io.quasazo.api.container.v3.WorkspaceAction
import io.quasazo.api.mobile.model.WorkspaceListItemAction
import io.quasazo.api.mobile.model.WorkspaceListItemDto

import kotlinx.coroutines.CoroutineScope

/**
 * Reading value here during composition subscribes the caller, so a change of sheet type
 * recomposes it and changes the remember key below.
 */
private fun currentSheetType(state: MutableState<SheetType>) = state.value

@Composable
fun rememberWorkspaceBottomSheetState(
    state: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    scope: CoroutineScope = rememberCoroutineScope(),
) = run {
    // rememberSaveable keeps the chosen type across configuration changes, and the first
    // composition starts at NONE.
    val type = rememberSaveable { mutableStateOf(SheetType.NONE) }
    // Keyed on the current type, the sheet state and the scope, so a new WorkspaceBottomSheetState
    // is built whenever any of them changes. Inside the block, type holds the value read at that
    // moment.
    remember(currentSheetType(type), state, scope) {
        WorkspaceBottomSheetState(
            type = currentSheetType(type),
            scope = scope,
            bottomSheetState = state
        )
    }
}

@Composable
fun WorkspaceBottomSheet(
    state: WorkspaceState,
    actionHandler: WorkspaceActionHandler,
) {

    // Any SheetType value not matched below renders nothing, through the else branch.
    when (state.bottomSheetState.type) {
        SheetType.SELECT_WORKSPACE -> {
            // A null workspace list becomes an empty grid, not an error, and the handler receives
            // only the selected workspace's id.
            SelectWorkspaceBottomSheetContent(
                workspaces = state.workspaces.orEmpty(),
                onWorkspaceSelected = {
                    state.bottomSheetState.collapse()
                    actionHandler.onWorkspaceSelected(it)
                }
            )
        }
        SheetType.ADD_TO_WORKSPACE -> {
            // With no current workspace, or no allowed actions, the action set is empty and the
            // sheet shows only its vertical spacing.
            AddToWorkspaceBottomSheetContent(
                actions = state.workspace?.allowedActions.orEmpty(),
                onActionSelected = {
                    state.bottomSheetState.collapse()
                    when (it) {
                        WorkspaceAction.ADD_SPACE ->
                            state.dialogState.showCreateFolderDialog = true
                        WorkspaceAction.INVITE_MEMBERS ->
                            state.dialogState.showAddMemberDialog = true
                        else -> Unit
                    }
                }
            )
        }
        SheetType.NONE -> {
            // Gives the sheet a small, non-empty body while no content type is chosen, instead of
            // composing nothing.
            Spacer(modifier = Modifier.size(1.dp))
        }
        else -> Unit
    }
}

@Composable
private fun AddToWorkspaceBottomSheetContent(
    actions: Set<WorkspaceAction>,
    onActionSelected: (WorkspaceAction) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // Matching 16.dp spacers above and below the button row pad the sheet's content
        // vertically.
        VSpace(16.dp)

        // The icons and captions inside take the theme's onBackground color at high alpha,
        // whatever content color the surrounding sheet provides.
        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colors.onBackground,
            LocalContentAlpha provides ContentAlpha.high
        ) {
            // SpaceAround spreads whichever of the two buttons are present evenly across the
            // width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // Each button appears only when its action is in the allowed set, so a workspace
                // that allows just ADD_SPACE shows the folder button alone.
                if (WorkspaceAction.INVITE_MEMBERS in actions) {
                    BottomSheetButton(
                        text = "Add member",
                        icon = {
                            Icon(
                                imageVector = Icons.Outlined.PersonAdd,
                                contentDescription = "Add member"
                            )
                        }
                    ) {
                        onActionSelected(WorkspaceAction.INVITE_MEMBERS)
                    }
                }
                if (WorkspaceAction.ADD_SPACE in actions) {
                        BottomSheetButton(
                            text = "Create folder",
                            icon = {
                                Icon(
                                    imageVector = Icons.Outlined.CreateNewFolder,
                                    contentDescription = "Create folder"
                                )
                            }
                        ) {
                            onActionSelected(WorkspaceAction.ADD_SPACE)
                        }
                }
            }
        }
        VSpace(16.dp)
    }
}

@Composable
private fun BottomSheetButton(
    text: String,
    icon: @Composable () -> Unit,
    onClick: () -> Unit = {},
) {

    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon sits on a circular background in the theme's highlight color, with the caption
        // 4.dp below it.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .background(color = getBackgroundHighlight(colors = MaterialTheme.colors), shape = CircleShape)
        ) {
            icon()
        }

        Caption(text = text)
    }

}

@Composable
internal fun SelectWorkspaceBottomSheetContent(
    workspaces: List<WorkspaceListItemDto>,
    onWorkspaceSelected: (String) -> Unit = {}
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        VSpace(8.dp)
        Subtitle1("Choose your workspace", fontWeight = FontWeight.Bold)
        VSpace(24.dp)

        // Three fixed columns, so seven workspaces are laid out in rows of 3, 3 and 1.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp, alignment = Alignment.CenterVertically),
            horizontalArrangement = Arrangement.spacedBy(16.dp, alignment = Alignment.CenterHorizontally),
            userScrollEnabled = false
        ) {
            // Items are looked up by index into the list passed in, and each tile reports its own
            // workspace's id when clicked.
            items(count = workspaces.size) { index ->
                val item = workspaces[index]

                WorkspaceItem(
                    item = item,
                    onSelected = { onWorkspaceSelected(item.id) }
                )
            }
        }


        VSpace(16.dp)
    }

}

@Composable
internal fun WorkspaceItem(item: WorkspaceListItemDto, onSelected: () -> Unit = {}) {

    // The whole column is clickable, so a tap on the avatar or on the name selects the workspace.
    Column(
        modifier = Modifier
            .clickable(onClick = onSelected),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The avatar letter is the name's first character in upper case, so "design" gives "D". An
        // empty name makes first() throw NoSuchElementException.
        val prefix = item.name.first().toString().uppercase()
        // The second argument is true only when the workspace's allowed actions include DELETE.
        WorkspaceAvatar(prefix, item.allowedActions.contains(WorkspaceListItemAction.DELETE))
        // Long names are cut to a single line ending in an ellipsis, so every tile keeps the same
        // height.
        Subtitle2(item.name, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1)
    }

}

@PreviewThemes
@Composable
private fun WorkspaceBottomSheetContentPreview() {
    // The preview renders only the themed preview surface, with no sheet content inside it.
    QuasazoThemePreviewSurface {
    }
}
