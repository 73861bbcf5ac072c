/*
 * Holds one invitee's email and the permissions they may claim, rejecting invalid values at
 * construction.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

@Serializable
data class ContainerInvitee(
  val email: String,
  val claimablePermissions: Set<ContainerPermission>
) {
  /**
   * Collects violations for both fields and throws once, so an empty email and an empty permission
   * set are reported together.
   */
  init {
    Validator(this).apply {
      validate(ContainerInvitee::email).isNotEmpty()
      validateIterable(ContainerInvitee::claimablePermissions).isNotEmpty()
      if (constraintViolations.isNotEmpty()) throw ConstraintViolationException(constraintViolations)
    }
  }
}
