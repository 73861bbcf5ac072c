/*
 * Round-trips java.time.Instant through its ISO-8601 text. toString always writes UTC with a
 * trailing Z, and parse reads that form back exactly, down to the nanosecond.
 */
package io.quasazo.api.serialization

import java.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Instants travel as ISO-8601 strings, e.g. "2024-01-31T10:15:30Z".
 */
object KInstantSerializer : KSerializer<Instant> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)
    /**
     * Trailing zero fractions are dropped, so a whole second has no fraction and other values get
     * 3, 6 or 9 digits.
     */
    override fun serialize(encoder: Encoder, value: Instant) = encoder.encodeString(value.toString())
    /**
     * Malformed text throws DateTimeParseException, which aborts decoding of the enclosing object.
     */
    override fun deserialize(decoder: Decoder): Instant = Instant.parse(decoder.decodeString())
}
