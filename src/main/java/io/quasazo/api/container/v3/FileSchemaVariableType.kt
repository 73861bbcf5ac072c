/*
 * Declares five fixed constants, three of them prefixed for PDF use.
 */
package io.quasazo.api.container.v3

enum class FileSchemaVariableType {
    TEXT, SIGNATURE, PDF_TEXT, PDF_CHECKBOX, PDF_SIGNATURE
}
