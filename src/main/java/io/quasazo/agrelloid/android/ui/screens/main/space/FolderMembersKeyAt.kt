/*
 * Reads the member at the given index from the captured list and applies the key function, which
 * gives the lazy list one key per position.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import io.quasazo.api.mobile.model.SpaceMemberDto

class FolderMembersKeyAt(private val key: Function1<SpaceMemberDto, Any>, private val items: List<SpaceMemberDto>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items.get(index))
    }
}
