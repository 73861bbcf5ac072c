/*
 * Holds a serializable record of four strings and throws during construction when any of them is
 * empty.
 */
package io.quasazo.api.identity.v3

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Serializable
data class VisualSignatureInfo(

    val id: String,
    val type: String,
    val hash: String,
    val url: String

) {

    init {
        // All four checks run before anything is thrown, so one exception reports every empty
        // field together rather than only the first.
        Validator(this).apply {
            validate(VisualSignatureInfo::id).isNotEmpty()
            validate(VisualSignatureInfo::type).isNotEmpty()
            validate(VisualSignatureInfo::hash).isNotEmpty()
            validate(VisualSignatureInfo::url).isNotEmpty()
        }.let { validator ->
            if (validator.constraintViolations.isNotEmpty()) {
                throw ConstraintViolationException(validator.constraintViolations)
            }
        }
    }
}
