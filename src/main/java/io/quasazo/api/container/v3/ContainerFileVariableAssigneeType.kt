/*
 * Lists two plain assignee kinds, PARTY and INVITATION, with no fields or methods.
 */
package io.quasazo.api.container.v3

enum class ContainerFileVariableAssigneeType {
    PARTY, INVITATION
}
