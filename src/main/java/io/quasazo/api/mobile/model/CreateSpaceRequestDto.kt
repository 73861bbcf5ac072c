/*
 * Request body for creating a space by name, rejected at construction when the name is empty.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class CreateSpaceRequestDto(
    val name: String,
) {
    /**
     * The init block runs on every construction, so decoding fails too.
     */
    init {
        validate(this) {
            validate(CreateSpaceRequestDto::name).isNotEmpty()
        }
    }
}
