/*
 * Creates Compose-remembered launchers for picking an existing file or creating a new document,
 * and each passes the resulting Uri or null to the caller. An extension starts the picker with a
 * MIME filter based on the container output type.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import io.quasazo.agrelloid.android.ui.utils.CreateDocumentContract
import io.quasazo.agrelloid.android.ui.utils.GetContentWithTypes
import io.quasazo.agrelloid.android.utils.FilesTypes
import io.quasazo.api.container.v3.ContainerOutputType

@Composable
fun rememberFileChooserLauncher(
    onResult: (Uri?) -> Unit
) = rememberLauncherForActivityResult(
    contract = GetContentWithTypes(),
    onResult = onResult
)

fun ManagedActivityResultLauncher<String, Uri?>.launch(
    outputType: ContainerOutputType
) = launch(
    if (outputType == ContainerOutputType.PDF) {
        FilesTypes.PDF_TYPES.joinToString(",") { it.mimeType }
    } else {
        "*/*"
    }
)

@Composable
fun rememberCreateDocumentLauncher(
    onResult: (Uri?) -> Unit
) = rememberLauncherForActivityResult(
    contract = CreateDocumentContract(),
    onResult = onResult
)
