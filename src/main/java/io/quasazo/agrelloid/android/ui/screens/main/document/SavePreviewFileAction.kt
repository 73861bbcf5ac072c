/*
 * No-argument callback that starts savePreviewFileLauncher with a CreateDocumentInput built from
 * the file's name and the mime type of its type. The resulting Uri, which may be null, reaches the
 * callback the launcher was registered with.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher

import io.quasazo.agrelloid.android.ui.utils.CreateDocumentContract
import io.quasazo.api.mobile.model.ContainerFileDto

private class SavePreviewFileAction(
    private val savePreviewFileLauncher: ManagedActivityResultLauncher<CreateDocumentContract.CreateDocumentInput, Uri?>,
    private val dto: ContainerFileDto
) : Function0<Unit> {
    override fun invoke() {
        savePreviewFileLauncher.launch(CreateDocumentContract.CreateDocumentInput(filename = dto.name, mimeType = dto.type.mimeType))
    }
}
