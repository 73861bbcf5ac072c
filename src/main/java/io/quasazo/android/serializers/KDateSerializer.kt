/*
 * Serializes java.util.Date as a single string by delegating formatting and parsing to DateUtils.
 */
package io.quasazo.android.serializers

import io.quasazo.android.utils.DateUtils
import io.quasazo.android.utils.DateUtils.toISOString
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Dates travel as ISO-8601 date-time strings, e.g. "2024-05-01T10:00:00.000+02:00".
 */
object KDateSerializer : KSerializer<Date> {
    /**
     * The STRING kind makes formats such as JSON write the date as a quoted value, not as an
     * object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeString(value.toISOString())
    /**
     * Whatever parseISODate accepts or rejects decides which inputs decode.
     */
    override fun deserialize(decoder: Decoder): Date = DateUtils.parseISODate(decoder.decodeString())
}
