package io.quasazo.agrelloid.android.utils

object FilesTypes {
    val OFFICE_TYPES =
        listOf(FileType.DOC, FileType.DOCX, FileType.XLS, FileType.XLSX, FileType.PPT, FileType.PPTX)

    val PDF_TYPES = listOf(
        FileType.PDF,
        *OFFICE_TYPES.toTypedArray()
    )
}
