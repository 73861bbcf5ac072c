/*
 * Kinds of container permission: signing, viewing and editing.
 */
package io.quasazo.api.container.v3

enum class ContainerPermission {
    SIGN, VIEW, EDIT
}
