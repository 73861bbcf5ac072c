/*
 * Compose UI for the space screen's modal bottom sheet, driven by a state holder built in
 * rememberSpaceBottomSheetState. That function keeps the sheet type in saveable state and creates
 * the holder from it, the modal sheet state and a coroutine scope. SpaceBottomSheet reads the
 * holder's type to choose what to draw. For CREATE, it fills CreateInSpaceBottomSheetContent's row
 * with BottomSheetButton items, and each button collapses the sheet before passing a container
 * output type to the action handler.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import io.quasazo.agrelloid.android.ui.components.Caption
import io.quasazo.agrelloid.android.ui.components.Subtitle1
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.PreviewThemes
import io.quasazo.agrelloid.android.ui.theme.backgroundHighlight
import io.quasazo.api.container.v3.ContainerOutputType
import io.quasazo.api.container.v3.SpaceAction

import kotlinx.coroutines.CoroutineScope

/**
 * Preview of the create layout with an empty row, so only the header and spacing appear under each
 * preview theme.
 */
@PreviewThemes
@Composable
private fun SpaceBottomSheetContentPreview(){
    QuasazoThemePreviewSurface {
        CreateInSpaceBottomSheetContent {}
    }
}

@Composable
fun SpaceBottomSheet(
    state: SpaceScreenState,
    actionHandler: SpaceActionHandler
){

    // Any type other than NONE and CREATE draws nothing here.
    when (state.bottomSheetState.type){
        SheetType.NONE -> {
            Spacer(Modifier.size(1.dp)) // placeholder so the sheet content is never empty
        }
        SheetType.CREATE -> CreateInSpaceBottomSheetContent {
            // A null space or null allowedActions makes this comparison false, so the header still
            // shows but the button row stays empty.
            if (state.space?.allowedActions?.contains(SpaceAction.CREATE_CONTAINERS) == true){
                // collapse is called before the handler in both buttons, so the sheet is told to
                // close before container creation is requested.
                BottomSheetButton(
                    text = "Document",
                    onClick = {
                        state.bottomSheetState.collapse()
                        actionHandler.onCreateContainer(ContainerOutputType.PDF) },
                    icon = { Icon(Icons.Default.Star, contentDescription = "document")}
                )
                BottomSheetButton(
                    text = "ASIC",
                    onClick = {
                        state.bottomSheetState.collapse()
                        actionHandler.onCreateContainer(ContainerOutputType.ASICE) },
                    icon = { Icon(Icons.Default.Lock, contentDescription = "asic") }
                )
            }
        }
        else -> {}
    }

}

@Composable
private fun CreateInSpaceBottomSheetContent(
    content: @Composable RowScope.()->Unit
){
    // The header, the row of caller content and the 16dp gaps on either side are the same for
    // every caller, and only the row's children vary.
    Column (
        Modifier
            .fillMaxWidth()
            .padding(8.dp)
    ) {
        Subtitle1("Create or import", fontWeight = FontWeight.Bold)
        VSpace(16.dp)
        // The row's icons and captions get onBackground at full alpha, whatever content color and
        // alpha the enclosing sheet provides.
        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colors.onBackground,
            LocalContentAlpha provides ContentAlpha.high
        ) { 
            // SpaceAround spaces any number of buttons evenly across the full width.
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top,
                content = content
            )
        }
        VSpace(16.dp)
    }
}

@Composable
private fun BottomSheetButton(
    text: String,
    onClick: ()->Unit = {},
    icon: @Composable () -> Unit
){
    // The icon button sits on a circular highlight background, with the caption 4dp below it and
    // centered.
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IconButton(
            onClick = onClick,
            modifier = Modifier.background(
                MaterialTheme.colors.backgroundHighlight,
                shape = CircleShape
            ),
            content = icon
        )

        Caption(text)
    }
}

@Composable
fun rememberSpaceBottomSheetState(
    state: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    scope: CoroutineScope = rememberCoroutineScope(),
): SpaceBottomSheetState {
    // The type survives configuration changes and saved-state restoration, and it starts as NONE.
    var typeState = rememberSaveable { 
        mutableStateOf(SheetType.NONE)
    }
    // A change to the saved type, the sheet state or the scope builds a new holder seeded with the
    // current type. For example, if a holder's type becomes CREATE, the effect below writes CREATE
    // here, and a new holder is built with CREATE.
    val holder = remember(typeState.value, state, scope) {
        SpaceBottomSheetState(typeState.value, scope, state)
    }
    // The holder's type is written back, so the saved type is the one the sheet shows.
    LaunchedEffect(holder) {
        // The effect restarts for each new holder, which cancels the old collector. Because
        // snapshotFlow first emits the current value, the first write leaves the saved type
        // unchanged.
        snapshotFlow { holder.type }.collect { typeState.value = it }
    }
    return holder
}
