/*
 * A named, typed template variable whose value may be absent.
 */
package io.quasazo.api.container.v3

interface ITemplateVariable {
    val id: String
    val name: String
    val type: TemplateVariableType
    val value: String?
}
