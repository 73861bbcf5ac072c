/*
 * Renders one menu row per workspace member, showing the name and email, and disables rows whose
 * email already appears among the space members. Picking an enabled row stores that row's position
 * in workspaceMembers into selectedIndex and closes the menu through the shared expanded flag.
 * Callers must read selectedIndex against the same workspaceMembers list and ordering.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import io.quasazo.agrelloid.android.ui.components.Subtitle1
import io.quasazo.agrelloid.android.ui.components.Subtitle2
import io.quasazo.api.mobile.model.SpaceMemberDto
import io.quasazo.api.mobile.model.WorkspaceMemberDto

private class SpaceMemberDropdownMenu(
    private val workspaceMembers: List<WorkspaceMemberDto>,
    private val spaceMembers: List<SpaceMemberDto>,
    private val selectedIndex: MutableState<Int>,
    private val expanded: MutableState<Boolean>
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override operator fun invoke(scope: ColumnScope) {
        // index is the member's position in workspaceMembers, and that position is what gets
        // stored. all returns true on an empty spaceMembers list, so when the space has no members
        // every row is enabled.
        workspaceMembers.forEachIndexed { index, member ->

            // Workspace members that already belong to the space can't be picked again
            val clickable = spaceMembers.all { it.email != member.email }

            // Storing the index and then clearing expanded closes the menu after a pick. Disabled
            // rows do not run this handler.
            DropdownMenuItem(
                onClick = {
                    selectedIndex.value = index
                    expanded.value = false
                },
                enabled = clickable
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Subtitle1(member.name, maxLines = 1)
                    Subtitle2(member.email, maxLines = 1)
                }
            }
        }
    }
}
