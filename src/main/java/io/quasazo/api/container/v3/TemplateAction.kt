/*
 * Lists the eight operations that can be applied to a template.
 */
package io.quasazo.api.container.v3

enum class TemplateAction {
    RENAME,
    DELETE,
    DOWNLOAD_ORIGINAL,
    DOWNLOAD_PREVIEW_PDF,
    UPDATE,
    CONVERT,
    SCAN,
    USE_TEMPLATE;
}
