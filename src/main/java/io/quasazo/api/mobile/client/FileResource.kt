/*
 * Carries a named in-memory file upload, typed as generic binary unless specified.
 */
package io.quasazo.api.mobile.client

class FileResource(
    val filename: String,
    val content: ByteArray,
    val contentType: String = "application/octet-stream",
)
