/*
 * Carries a message for container parties and validates it in the constructor, so any instance has
 * a non-blank message of 2 to 2000 characters.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.hasSize
import org.valiktor.functions.isNotBlank

@Serializable data class ContainerPartyNotificationRequest(

  val notificationMessage: String

) {

  init {

    val validator = Validator(this).apply {

      validate(ContainerPartyNotificationRequest::notificationMessage)
        .isNotBlank()
        .hasSize(2, 2000)
    }

    // Construction fails with every collected violation, so no invalid request object is ever
    // returned.
    if (validator.constraintViolations.isNotEmpty()) {
      throw ConstraintViolationException(validator.constraintViolations)
    }
  }
}
