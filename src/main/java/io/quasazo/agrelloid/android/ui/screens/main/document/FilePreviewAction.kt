/*
 * Wraps previewing one file as a no-argument callback that passes the file's id to onFilePreview.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import io.quasazo.api.mobile.model.ContainerFileDto

private class FilePreviewAction(private val actionHandler: DocumentActionHandler, private val dto: ContainerFileDto) : Function0<Unit> {
    override fun invoke() {
        actionHandler.onFilePreview(dto.id)
    }
}
