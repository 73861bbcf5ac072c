/*
 * Pairs a container with one of its parties, forwarding the IContainerParty members to that party
 * and adding signing state worked out from the container. If the pairing fails the init check,
 * Valiktor's validate throws.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.util.Valiktor
import kotlin.reflect.KFunction1
import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class ContainerPartyView(
    val container: ContainerView,
    private val party: ContainerParty
) : IContainerParty by party {

    // The container must have parties and the party must be one of them
    init {
        validate(container) {
            validateIterable(ContainerView::parties).isNotEmpty()
            with(Valiktor) { validateIterable(ContainerView::parties).containsProperty(ContainerParty::id, party.id) }
        }
    }

    val hasSigned: Boolean by lazy { container.hasSignature(this) }

    val canSign: Boolean by lazy { canSign() }

    val isCurrentUser: KFunction1<String?, Boolean> = this::eqUserId

    /**
     * This is true only when the container has exactly one party, which the init check makes this
     * party.
     */
    val isLastParty = container.parties.size == 1
}
