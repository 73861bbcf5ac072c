/*
 * Lists the actions a WorkspaceMemberDto may offer in allowedActions.
 */
package io.quasazo.api.mobile.model

enum class WorkspaceMemberDtoAction {
    SET_AS_OWNER,
    SET_AS_EDITOR,
    SET_AS_VIEWER,
    DELETE,
    CANCEL_INVITATION,
    RESEND_INVITATION
}
