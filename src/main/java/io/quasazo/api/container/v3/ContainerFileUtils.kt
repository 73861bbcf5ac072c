/*
 * Derives the set of actions a file view offers; the actor overload resolves edit rights through
 * container.canEdit and delegates to the Boolean overload. Every file gets exactly one download
 * action, the preview if pdfSupported and otherwise the original; the remaining actions need edit
 * rights on a draft container.
 */
package io.quasazo.api.container.v3

fun ContainerFileView.buildAllowedActions(
    actor: ContainerActor?
): Set<ContainerFileAction> {
    return buildAllowedActions(userCanEdit = container.canEdit(actor))
}

fun ContainerFileView.buildAllowedActions(
    userCanEdit: Boolean
): Set<ContainerFileAction> {
    val allowedActions = mutableSetOf<ContainerFileAction>()

    if (pdfSupported) {
        allowedActions += ContainerFileAction.DOWNLOAD_PREVIEW
    } else {
        allowedActions += ContainerFileAction.DOWNLOAD_ORIGINAL
    }

    if (userCanEdit && container.isDraft && type == FileType.PDF) {
        allowedActions += ContainerFileAction.SCAN
    }

    if (userCanEdit && container.isDraft && type.isConvertableToPdf()) {
        allowedActions += ContainerFileAction.CONVERT //В PDF
    }

    if (userCanEdit && container.isDraft && type == FileType.PDF) {
        allowedActions += ContainerFileAction.UPDATE
    }

    if (userCanEdit && container.isDraft) {
        allowedActions += ContainerFileAction.DELETE
    }

    // Copies into a new Set so the result is not the mutable builder itself.
    return allowedActions.toSet()
}
