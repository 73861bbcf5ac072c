/*
 * Lists the kinds a template variable can be: plain or PDF-prefixed.
 */
package io.quasazo.api.container.v3

public enum class TemplateVariableType {
    TEXT,
    SIGNATURE,
    PDF_TEXT,
    PDF_CHECKBOX,
    PDF_SIGNATURE,
}
