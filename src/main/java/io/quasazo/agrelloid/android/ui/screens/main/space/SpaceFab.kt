/*
 * Shows the space screen's floating buttons. Each button has its own flag, so the caller can show
 * none, one or both. Both buttons only forward clicks to SpaceScreenState, which decides what
 * opens.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.AddIcon
import io.quasazo.agrelloid.android.ui.components.BaseIcon
import io.quasazo.agrelloid.android.ui.components.ButtonText

/**
 * The space screen's floating buttons: create a document (opens the create sheet) and add a
 * member (opens the add member dialog). Each has its own flag.
 */
@Composable
internal fun SpaceFab(
    visible: Boolean,
    state: SpaceScreenState,
    showAddMemberFab: Boolean,
) {
    // The plain round button creates a document and shows only while visible is true.
    if (visible) {
        FloatingActionButton(
            onClick = { state.bottomSheetState.showCreateBottomSheet() },
            backgroundColor = MaterialTheme.colors.surface,
            contentColor = MaterialTheme.colors.primary,
        ) {
            AddIcon()
        }
    }
    // The extended button with its text label adds a member. It is independent of visible, so both
    // can appear at once.
    if (showAddMemberFab) {
        ExtendedFloatingActionButton(
            icon = { BaseIcon(iconRes = R.drawable.ic_add_person) },
            text = { ButtonText("Add member") },
            onClick = { state.onAddMember() }
        )
    }
}
