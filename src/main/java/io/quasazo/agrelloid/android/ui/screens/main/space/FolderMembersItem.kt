/*
 * Draws one member row in a lazy list. The index picks a member from the captured list.
 * rememberMemberMenuItems builds that member's menu from the screen state and the action handler.
 * MemberItem then draws the member together with that menu, in a row at least 56 dp tall, so each
 * row's menu acts on its own member.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.quasazo.api.mobile.model.SpaceMemberDto

class FolderMembersItem(private val items: List<SpaceMemberDto>, private val state: SpaceScreenState, private val handler: SpaceActionHandler) {
    @Composable
    context(LazyItemScope)
    operator fun invoke(i: Int) {
        val item = items.get(i)

        val memberMenuItems = rememberMemberMenuItems(
            state = state,
            member = item,
            handler = handler
        )
        MemberItem(
            modifier = Modifier.defaultMinSize(minHeight = 56.dp),
            member = item,
            menuItems = memberMenuItems
        )
    }
}
