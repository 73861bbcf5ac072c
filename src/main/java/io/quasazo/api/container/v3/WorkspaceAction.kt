/*
 * Fixed set of seven workspace actions, with ordinals following this declaration order.
 */
package io.quasazo.api.container.v3

enum class WorkspaceAction {
    UPDATE_SUBSCRIPTION,
    ADD_SPACE,
    INVITE_MEMBERS,
    RENAME,
    DELETE,
    SET_DEFAULT,
    LEAVE
}
