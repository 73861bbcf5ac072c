/*
 * No-argument callback that starts saveFileLauncher with a CreateDocumentInput built from the
 * file's name and the mime type of its type. The resulting Uri, which may be null, goes to the
 * callback the launcher was registered with.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher

import io.quasazo.agrelloid.android.ui.utils.CreateDocumentContract
import io.quasazo.api.mobile.model.ContainerFileDto

private class SaveFileAction(
    private val saveFileLauncher: ManagedActivityResultLauncher<CreateDocumentContract.CreateDocumentInput, Uri?>,
    private val dto: ContainerFileDto
) : Function0<Unit> {
    override fun invoke() {
        saveFileLauncher.launch(CreateDocumentContract.CreateDocumentInput(filename = dto.name, mimeType = dto.type.mimeType))
    }
}
