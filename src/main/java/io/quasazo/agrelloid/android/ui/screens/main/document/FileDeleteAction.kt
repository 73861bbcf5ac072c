/*
 * Wraps deleting one file as a no-argument callback that passes the file's id to onFileDelete.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import io.quasazo.api.mobile.model.ContainerFileDto

private class FileDeleteAction(private val actionHandler: DocumentActionHandler, private val dto: ContainerFileDto) : Function0<Unit> {
    override fun invoke() {
        actionHandler.onFileDelete(dto.id)
    }
}
