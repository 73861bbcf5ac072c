/*
 * Turns a list index into a content type by applying the supplied function to the member at that
 * index.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import io.quasazo.api.mobile.model.WorkspaceMemberDto

private class MemberContentTypeAt(
    private val contentType: (WorkspaceMemberDto) -> Any?,
    private val items: List<WorkspaceMemberDto>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
