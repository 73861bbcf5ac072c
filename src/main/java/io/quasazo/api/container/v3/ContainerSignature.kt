/*
 * Holds one container signature as a serializable record, and its constructor throws if any of
 * five required string fields is empty. The same check runs when an instance is decoded, so an
 * invalid record cannot be created that way either.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.serialization.KInstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Serializable
data class ContainerSignature(
    override val id: String,
    override val user: SignatureUser,
    override val certificate: String,
    override val certificateHash: String,
    override val signature: String,
    override val visualSignature: VisualSignature,
    override val contentHash: String,
    @Serializable(KInstantSerializer::class)
    override val signingTimestamp: Instant,
    override val type: SignatureType,
    override val signingMethod: SigningMethod,
    override val signatureProvider: SignatureProvider,
    @Deprecated("obsolete")
    override val additionalInfo: SignatureExtension?
): IContainerSignature {
    init {
        // Failed checks build up in the Validator instead of stopping at the first one, so empty
        // id and signature give two violations in one exception.
        with(Validator(this)) {
            // isNotEmpty rejects only "", so a value of " " passes.
            validate(ContainerSignature::id).isNotEmpty()
            validate(ContainerSignature::certificate).isNotEmpty()
            validate(ContainerSignature::certificateHash).isNotEmpty()
            validate(ContainerSignature::signature).isNotEmpty()
            validate(ContainerSignature::contentHash).isNotEmpty()

            if (constraintViolations.isNotEmpty()) throw ConstraintViolationException(constraintViolations)
        }
    }
}
