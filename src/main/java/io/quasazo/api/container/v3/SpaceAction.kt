/*
 * Enumerates operations on a space: containers, templates, membership, renaming, leaving and
 * deletion.
 */
package io.quasazo.api.container.v3

enum class SpaceAction {
    CREATE_CONTAINERS,
    PUBLISH_CONTAINERS,
    DELETE_CONTAINERS,
    VIEW_CONTAINERS,
    CREATE_TEMPLATES,
    DELETE_TEMPLATES,
    VIEW_TEMPLATES,
    INVITE_MEMBERS,
    RENAME,
    LEAVE,
    DELETE
}
