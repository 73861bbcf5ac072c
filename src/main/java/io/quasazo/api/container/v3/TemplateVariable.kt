/*
 * Holds one named, typed template variable with an optional value.
 */
package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
public data class TemplateVariable internal constructor(
    override val id: String,
    override val name: String,
    override val type: TemplateVariableType,
    override val value: String? = null,
) : ITemplateVariable {
    /**
     * Valiktor runs these checks on every construction, so an empty id or name makes construction
     * throw rather than yield an object.
     */
    init {
        validate(this) {
            validate(TemplateVariable::id).isNotEmpty()
            validate(TemplateVariable::name).isNotEmpty()
        }
    }
}
