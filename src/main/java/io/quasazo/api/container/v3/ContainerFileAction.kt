/*
 * Enumerates the operations that can be requested on a container file.
 */
package io.quasazo.api.container.v3

enum class ContainerFileAction {
    DOWNLOAD_ORIGINAL,
    DOWNLOAD_PREVIEW,
    DELETE,
    SCAN,
    UPDATE,
    CONVERT
}
