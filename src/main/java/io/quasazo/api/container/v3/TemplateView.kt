/*
 * Wraps a Template, delegating ITemplate to it and computing canBeDisplayed once, on first read.
 */
package io.quasazo.api.container.v3

import org.valiktor.validate

data class TemplateView(
    private val template: Template
) : ITemplate by template {

    val canBeDisplayed: Boolean by lazy { canBeDisplayed() }

    init {
        validate(template) {}
    }
}
