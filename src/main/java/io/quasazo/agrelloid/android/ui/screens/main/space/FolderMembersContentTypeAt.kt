/*
 * Looks up the member at the given index in the captured list and returns the content type
 * computed for it.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import io.quasazo.api.mobile.model.SpaceMemberDto

class FolderMembersContentTypeAt(private val contentType: Function1<SpaceMemberDto, Any?>, private val items: List<SpaceMemberDto>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items.get(index))
    }
}
