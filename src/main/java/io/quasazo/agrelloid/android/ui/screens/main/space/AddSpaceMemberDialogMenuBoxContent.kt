/*
 * Renders a read-only outlined field showing the selected workspace member's name, with an exposed
 * dropdown menu below it whose items come from AddSpaceMemberDialogMenuItems. One expanded state
 * drives the arrow icon, the menu's visibility and dismissal. The same expanded and selectedIndex
 * objects are handed on to the item list, so every part shares one state. The displayed name is
 * read from selectedMember, not from selectedIndex.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import io.quasazo.api.mobile.model.SpaceMemberDto
import io.quasazo.api.mobile.model.WorkspaceMemberDto

@OptIn(ExperimentalMaterialApi::class)
internal class AddSpaceMemberDialogMenuBoxContent(
    private val expanded: MutableState<Boolean>,
    private val selectedMember: State<WorkspaceMemberDto?>,
    private val workspaceMembers: List<WorkspaceMemberDto>,
    private val spaceMembers: List<SpaceMemberDto>,
    private val selectedIndex: MutableState<Int>,
) {
    /**
     * Needs the scope of an enclosing ExposedDropdownMenuBox, because ExposedDropdownMenu is only
     * callable as an extension on that scope.
     */
    @Composable
    operator fun invoke(
        scope: ExposedDropdownMenuBoxScope
    ) {
        val member = selectedMember.value

        // Typing is ignored, so the text changes only when selectedMember changes and is empty
        // while it is null; disabled text is onSurface at 60% opacity.
        OutlinedTextField(
            value = (member?.name) ?: "",
            onValueChange = {},
            readOnly = true,
            placeholder = `ComposableSingletons$SpaceDialogsKt`.`lambda-1`,
            modifier = Modifier,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
            isError = false,
            singleLine = false,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = MaterialTheme.colors.onSurface,
                disabledTextColor = MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
            ),
        )

        // A dismiss request closes the menu by setting expanded to false, and the content lambda
        // passes its own menu scope to the item builder.
        scope.ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier,
            content = {
                AddSpaceMemberDialogMenuItems(
                    workspaceMembers = workspaceMembers,
                    spaceMembers = spaceMembers,
                    selectedIndex = selectedIndex,
                    expanded = expanded,
                )(this)
            },
        )
    }
}
