/*
 * A read-only view of one file in a container, pointing at stored content through fileResourceId.
 * Readers should use type instead of the deprecated mimeType.
 */
package io.quasazo.api.container.v3

import java.time.Instant

interface IContainerFile {
    val id: String
    val fileResourceId: String
    val name: String
    val type: FileType
    val size: Long
    @Deprecated(message = "replaced with type")
    val mimeType: String?
    val createdAt: Instant
    val updatedAt: Instant
    val variableCount: Int
    val pdfSupported: Boolean
}
