/*
 * Builds a design-time preview of the space screen from fixed sample data: two members, three
 * generated container items and three selected filters. It creates the filter state first, passes
 * it into the screen state and hands that state to SpaceScreenContent.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import io.quasazo.agrelloid.android.ui.utils.PreviewUtils
import io.quasazo.api.mobile.model.ContainerListItemDto
import io.quasazo.api.mobile.model.SpaceDto
import io.quasazo.api.mobile.model.SpaceMemberDto
import io.quasazo.api.mobile.model.SpaceMemberRole

@Composable
@Preview
fun SpaceScreenPreview9() {
    // Both members have the EDITOR role and differ in their ids, email and final boolean flag.
    val members = listOf(
        SpaceMemberDto("1", "1", "1", "email@example.com", SpaceMemberRole.EDITOR, emptySet(), false),
        SpaceMemberDto("2", "2", "2", "email2@example.com", SpaceMemberRole.EDITOR, emptySet(), true)
    )
    // List(3) calls the generator with "0", "1" and "2".
    val space = SpaceDto("1", " space1", "workspaceId", "My workspace", members, List(3){ PreviewUtils.generateContainerListItemDto(it.toString())}, emptySet())
    val filterState = rememberFilterState(setOf(SpaceContainerFilter.DRAFTS, SpaceContainerFilter.IN_PROGRESS, SpaceContainerFilter.SIGNED))
    // The filter state must exist first because the screen state takes it as input.
    val spaceScreenState = rememberSpaceScreenState(
        filterState = filterState,
        dto = space,
        list = emptyList<ContainerListItemDto>(),
        workspaceMembers = emptyList()
    )

    // Both handlers are built with no arguments, and loading is false.
    SpaceScreenContent(
        state = spaceScreenState,
        navigationHandler = SpaceScreenNavigationHandler(),
        actionHandler = SpaceActionHandler(),
        loading = false
    )
}

// The content of the themed space screen preview.
@Composable
internal fun SpaceScreenPreviewContent() = SpaceScreenPreview9()
