/*
 * Carries a new display name and throws ConstraintViolationException from init when it is empty,
 * so no instance, even one from copy(), has an empty name.
 */
package io.quasazo.api.identity.v3

import kotlinx.serialization.Serializable
import org.valiktor.ConstraintViolationException
import org.valiktor.Validator
import org.valiktor.functions.isNotEmpty

/**
 * Запрос на изменение отображаемого имени пользователя.
 */
@Serializable
data class UpdateDisplayNameRequest(

    /**
     * Новое отображаемое имя пользователя.
     */
    val name: String
) {
    init {
        Validator(this).apply {
            // Only a zero-length name fails here, so a name made of spaces passes.
            validate(UpdateDisplayNameRequest::name).isNotEmpty()
        }.also {
            if (it.constraintViolations.isNotEmpty()) {
                throw ConstraintViolationException(it.constraintViolations)
            }
        }
    }
}
