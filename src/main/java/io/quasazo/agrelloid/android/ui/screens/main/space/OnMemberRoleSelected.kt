/*
 * A no-op callback shaped like a handler for picking a member's role.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import io.quasazo.api.mobile.model.SpaceMemberRole

private data object OnMemberRoleSelected : (String, SpaceMemberRole) -> Unit {

    override operator fun invoke(name: String, role: SpaceMemberRole) {
    }
}
