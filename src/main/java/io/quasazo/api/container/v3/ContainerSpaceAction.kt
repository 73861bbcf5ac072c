/*
 * Actions a user may take on a container within a space.
 */
package io.quasazo.api.container.v3

enum class ContainerSpaceAction {
    VIEW, REMOVE
}
