package io.quasazo.api.container.v3

import io.quasazo.api.util.Valiktor
import kotlinx.serialization.Serializable
import org.valiktor.validate

/**
 * Description of file schema:
 *
 * [variables] list of variables in schema
 */
@Serializable
data class FileSchema(val variables: List<FileSchemaVariable>) {
    /**
     * Runs on every construction, including deserialization, so a schema repeating a variable name
     * is rejected.
     */
    init {
        validate(this) {
            with(Valiktor) {
                validateIterable(FileSchema::variables).unique(FileSchemaVariable::name)
            }
        }
    }
}
