package io.quasazo.api.container.v3

import java.time.Instant

interface IContainerSignature {
    val id: String
    val contentHash: String
    val certificateHash: String
    val type: SignatureType
    val signingTimestamp: Instant
    /**
     * signatureProvider and visualSignature may be null. signingMethod and type are always
     * present.
     */
    val user: SignatureUser
    val signingMethod: SigningMethod
    val signatureProvider: SignatureProvider?
    val visualSignature: VisualSignature?
    val signature: String
    val certificate: String

    @Deprecated("obsolete")
    val additionalInfo: SignatureExtension?
}
