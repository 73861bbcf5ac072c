/*
 * Pairs a file with its container so that each list row can show both the file's details and the
 * container-wide signed state.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.files

import io.quasazo.agrelloid.android.api.pub.dto.ContainerFile
import io.quasazo.agrelloid.android.model.ContainerWithSpaces

data class ContainerFileListItem(
    val container: ContainerWithSpaces,
    val containerFile: ContainerFile
)
