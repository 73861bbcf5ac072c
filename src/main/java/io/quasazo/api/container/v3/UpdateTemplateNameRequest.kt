/*
 * Holds a new template name; construction fails unless its length is 2 to 100 characters.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.hasSize

@Serializable
data class UpdateTemplateNameRequest(val name: String) {
  init {
    Validator(this).apply {
      validate(UpdateTemplateNameRequest::name).hasSize(2, 100)
    }.also {
      // Both bounds are inclusive, so a 100-character name passes and 101 throws.
      if (it.constraintViolations.isNotEmpty()) {
        throw ConstraintViolationException(it.constraintViolations)
      }
    }
  }
}
