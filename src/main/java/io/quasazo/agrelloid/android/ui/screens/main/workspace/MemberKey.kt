/*
 * Key function for member list items that uses each member's id as its key.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import io.quasazo.api.mobile.model.WorkspaceMemberDto

private object MemberKey : (WorkspaceMemberDto) -> Any? {
    override fun invoke(item: WorkspaceMemberDto): Any? {
        return item.id
    }
}
