/*
 * Pairs a ContainerSignature with the ContainerView it belongs to, and forwards every
 * IContainerSignature member to the wrapped signature.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.util.Valiktor
import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Serializable
data class ContainerSignatureView(
    val container: ContainerView,
    private val containerSignature: ContainerSignature
) : IContainerSignature by containerSignature {
    init {
        // The container must have signatures and one of them must be this signature
        Validator(container).apply {
            validateIterable(ContainerView::signatures).isNotEmpty()
            with(Valiktor) {
                validateIterable(ContainerView::signatures).containsProperty(ContainerSignature::id, containerSignature.id)
            }

            // Validator only collects violations, so this throw is what makes construction fail
            // when the container has no signatures or none with this signature's id.
            if (constraintViolations.isNotEmpty()) throw ConstraintViolationException(constraintViolations)
        }
    }
}
