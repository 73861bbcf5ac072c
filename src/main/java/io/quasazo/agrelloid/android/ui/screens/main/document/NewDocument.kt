/*
 * Groups a space ID, a container output type and a content Uri into one value.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import android.net.Uri
import io.quasazo.api.container.v3.ContainerOutputType

data class NewDocument(
    val spaceId: String,
    val outputType: ContainerOutputType,
    val uri: Uri
)
