/*
 * Keys a space member by its id, in the shape FolderMembersKeyAt expects.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import io.quasazo.api.mobile.model.SpaceMemberDto

internal object FolderMemberKey : Function1<SpaceMemberDto, Any> {
    override fun invoke(item: SpaceMemberDto): Any {
        return item.id
    }
}
