/*
 * Lists two plain action constants, CHANGE_ASSIGNMENT and FILL_CONTENT, with no attached data.
 */
package io.quasazo.api.container.v3

enum class ContainerFileVariableAction {
    CHANGE_ASSIGNMENT, FILL_CONTENT
}
