/*
 * Maps a user's space membership entry to the container actions that user gets.
 */
package io.quasazo.api.container.v3

fun Space.buildContainerAllowedActions(userId: String, spaceMembers: List<SpaceMember>): Set<ContainerSpaceAction> {
    val spaceMember = spaceMembers.find { spaceMember -> spaceMember.identityId == userId }

    // Absent users get an empty set, and with duplicate entries only the first match counts; for
    // example, canView true with canEdit false yields {VIEW}.
    val userHasAccess: Boolean = spaceMember?.let(SpaceMember::canView) ?: false
    val userCanEditContainers: Boolean = spaceMember?.let(SpaceMember::canEdit) ?: false

    return buildSet {
        if (userHasAccess) add(ContainerSpaceAction.VIEW)
        if (userCanEditContainers) add(ContainerSpaceAction.REMOVE)
    }
}
