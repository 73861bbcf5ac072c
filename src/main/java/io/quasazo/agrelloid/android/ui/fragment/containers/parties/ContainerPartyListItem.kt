/*
 * Wraps one party row of a container, built from a signature, a party entry or both, together with
 * the container and its spaces. It derives the shown user and title, the caller's edit rights and
 * the permitted party actions from them.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.parties

import io.quasazo.agrelloid.android.api.pub.dto.ContainerParty
import io.quasazo.agrelloid.android.api.pub.dto.ContainerSignature
import io.quasazo.agrelloid.android.api.pub.dto.User
import io.quasazo.agrelloid.android.api.pub.dto.UserUtils
import io.quasazo.agrelloid.android.api.util.ContainerUtils
import io.quasazo.agrelloid.android.api.util.ContainerUtils.ContainerPartyAction
import io.quasazo.agrelloid.android.model.ContainerWithSpaces
import io.quasazo.agrelloid.android.model.ContainerWithSpacesUtils

class ContainerPartyListItem(val container: ContainerWithSpaces,
                             val signature: ContainerSignature? = null, val containerParty: ContainerParty? = null) {
    /**
     * The signature's user is preferred over the party's; with neither, a placeholder User with
     * empty strings and null fields is returned.
     */
    val user: User
        get() = signature?.user ?: containerParty?.user ?: User("", "", null, null)

    fun isMe(username: String): Boolean {
        return user.username == username
    }

    fun title(): String {
        // A present signature selects the signature title; otherwise the party title is used, both
        // for the user resolved above.
        return signature?.let { with(UserUtils) { user.signatureTitle() } } ?: with(UserUtils) { user.partyTitle() }
    }

    fun userCanEdit(userId: String): Boolean {
        return ContainerWithSpacesUtils.isEditableBy(container, userId)
    }

    fun buildAllowedActions(userId: String): Collection<ContainerPartyAction> {
        // Actions come only from containerParty, so a row built from a signature alone yields an
        // empty list; edit rights and the container's signatures are passed along.
        return containerParty?.let { with(ContainerUtils) { it.buildAllowedActions(userId, userCanEdit(userId), container.container.signatures) } }
                ?: emptyList<ContainerPartyAction>()
    }
}
