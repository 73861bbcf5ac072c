/*
 * Permission levels a space member can hold, from owning down to viewing.
 */
package io.quasazo.api.container.v3

enum class SpacePermission {
    OWN, EDIT, VIEW
}
