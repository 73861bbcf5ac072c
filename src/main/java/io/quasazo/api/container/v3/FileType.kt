/*
 * Maps MIME types and filename extensions onto a fixed set of document and image kinds, with
 * BINARY as the fallback when nothing matches. A lookup first tries the MIME type, ignoring case.
 * It reads the filename extension only when the MIME lookup gives BINARY. OFFICE_TYPES groups the
 * Word, Excel and PowerPoint kinds.
 */
package io.quasazo.api.container.v3

import java.util.Locale
import org.apache.commons.io.FilenameUtils

enum class FileType(val mimeType: String, val extension: String?) {

    /**
     * BINARY has a null extension, so an extension lookup never returns it and it is only ever
     * reached through the fallbacks.
     */
    BINARY("application/octet-stream", null),
    XML("text/xml", "xml"),
    HTML("text/html", "html"),
    PLAIN("text/plain", "txt"),
    PDF("application/pdf", "pdf"),
    DOC("application/msword", "doc"),
    DOCX("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx"),
    XLS("application/vnd.ms-excel", "xls"),
    XLSX("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx"),
    PPT("application/vnd.ms-powerpoint", "ppt"),
    PPTX("application/vnd.openxmlformats-officedocument.presentationml.presentation", "pptx"),
    ODT("application/vnd.oasis.opendocument.text", "odt"),
    PNG("image/png", "png"),
    JPEG("image/jpeg", "jpg");

    companion object {
        fun fromMimeType(mimeType: String) = values()
                .firstOrNull { it.mimeType.equals(mimeType, true) } ?: BINARY

        /**
         * For example, ("application/octet-stream", "Report.PDF") gives BINARY, then the extension
         * "pdf" gives PDF. ("text/xml", "a.pdf") stays XML because the MIME match wins.
         */
        fun fromMimeTypeOrFilename(mimeType: String, filename: String) = fromMimeType(mimeType)
                .let {
                    if (it == BINARY) {
                        fileTypeFromFilenameExtension(filename) ?: BINARY
                    } else {
                        it
                    }
                }

        private fun fileTypeFromFilenameExtension(fileName: String): FileType? {
            // Lowercasing with Locale.ROOT makes "PNG" match "png" under any default locale. A
            // name with no extension gives an empty string, which the next check turns into null.
            val extension = FilenameUtils.getExtension(fileName).lowercase(Locale.ROOT)
            return if (extension.isNotEmpty()) {
                FileType.values().firstOrNull { it.extension == extension }
            } else {
                null
            }
        }

        val OFFICE_TYPES = listOf(DOC, DOCX, XLS, XLSX, PPT, PPTX)
    }
}
