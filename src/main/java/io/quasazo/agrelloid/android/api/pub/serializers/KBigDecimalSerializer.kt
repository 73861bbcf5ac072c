/*
 * Lets kotlinx.serialization read and write BigDecimal values as a plain 64-bit integer, declared
 * as a LONG primitive.
 */
package io.quasazo.agrelloid.android.api.pub.serializers

import java.math.BigDecimal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KBigDecimalSerializer : KSerializer<BigDecimal> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BigDecimal", PrimitiveKind.LONG)
    /**
     * toLong drops any fraction, so 12.75 is written as 12 and reads back as 12.
     */
    override fun serialize(encoder: Encoder, value: BigDecimal) = encoder.encodeLong(value.toLong())
    override fun deserialize(decoder: Decoder): BigDecimal = BigDecimal(decoder.decodeLong())
}
