/*
 * Changes an acting user may apply to another workspace member.
 */
package io.quasazo.api.container.v3

enum class WorkspaceMemberAction {
    SET_AS_OWNER,
    SET_AS_EDITOR,
    SET_AS_VIEWER,
    DELETE;
}
