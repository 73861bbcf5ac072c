/*
 * Holds a serializable device record and rejects, at construction, any instance with an empty
 * required text field.
 */
package io.quasazo.api.identity.v3

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

/**
 * A decoded record without region gets the default, and region is never checked in init.
 */
@Serializable
data class PhysicalDevice(
        val identifier: String,
        val name: String,
        val locale: String,
        @Deprecated("to be removed")
        val region: String = "EE",
        val timezone: String,
        val osType: String,
        val firebaseId: String?,
) {
    init {
        Validator(this).apply { 
            validate(PhysicalDevice::identifier).isNotEmpty()
            validate(PhysicalDevice::name).isNotEmpty()
            validate(PhysicalDevice::locale).isNotEmpty()
            validate(PhysicalDevice::timezone).isNotEmpty()
            validate(PhysicalDevice::osType).isNotEmpty()
            // Valiktor skips null values, so only an empty firebaseId fails.
            validate(PhysicalDevice::firebaseId).isNotEmpty()
            // All checks run first, so one exception lists every empty field.
            if (constraintViolations.isNotEmpty()) {
                throw ConstraintViolationException(constraintViolations)
            }
        }
    }
}
