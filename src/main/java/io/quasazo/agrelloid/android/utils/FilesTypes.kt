/*
 * Groups container file types: the six Office formats, and PDF together with those same formats.
 */
package io.quasazo.agrelloid.android.utils

import io.quasazo.api.container.v3.FileType

object FilesTypes {
    val OFFICE_TYPES =
        listOf(FileType.DOC, FileType.DOCX, FileType.XLS, FileType.XLSX, FileType.PPT, FileType.PPTX)

    val PDF_TYPES = listOf(
        FileType.PDF,
        *OFFICE_TYPES.toTypedArray()
    )
}
