/*
 * Turns a list index into a key by applying the supplied key function to the member at that index.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import io.quasazo.api.mobile.model.WorkspaceMemberDto

private class MemberKeyAt(
    private val key: (WorkspaceMemberDto) -> Any?,
    private val items: List<WorkspaceMemberDto>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
