package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

/**
 * Description of file schema variable:
 *
 * [name] name of variable
 * [type] type of schema variable
 * [value] value of variable
 */
@Serializable
data class FileSchemaVariable(
    val name: String,
    val type: String,
    val value: String? = null
) {
    /**
     * Valiktor throws on an empty name or type; type is any non-empty string and value is never
     * checked.
     */
    init {
        validate(this) {
            validate(FileSchemaVariable::name).isNotEmpty()
            validate(FileSchemaVariable::type).isNotEmpty()
        }
    }
}
