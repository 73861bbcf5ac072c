/*
 * Works out what a user may do with a template, based on its file type and edit rights. A template
 * is displayable when its type converts to PDF or already is PDF. The allowed actions are gathered
 * in a mutable set and returned as a read-only copy.
 */
package io.quasazo.api.container.v3

internal fun ITemplate.canBeDisplayed() = type.isConvertableToPdf() || type == FileType.PDF

/**
 * @return set of actions the user can perform with the template.
 */
internal fun TemplateView.buildAllowedActions(
    userCanEdit: Boolean,
): Set<TemplateAction> = mutableSetOf<TemplateAction>().apply {
    // Without edit rights the user gets an empty set.
    if (userCanEdit) {
        add(TemplateAction.DOWNLOAD_ORIGINAL)
        add(TemplateAction.RENAME)
        add(TemplateAction.DELETE)
        add(TemplateAction.USE_TEMPLATE)
        if (type.isConvertableToPdf()) {
            add(TemplateAction.CONVERT)
        }
        if (type == FileType.PDF) {
            add(TemplateAction.SCAN)
            add(TemplateAction.UPDATE)
        }
        if (canBeDisplayed) {
            add(TemplateAction.DOWNLOAD_PREVIEW_PDF)
        }
    }
}.toSet()
