package io.quasazo.api.container.v3

import kotlinx.serialization.Serializable

/**
 * Serializable wrapper around a list of template variables.
 */
@Serializable
public data class TemplateVariableList(
    val variables: List<TemplateVariable>,
)
