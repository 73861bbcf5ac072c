/*
 * Carries a downloaded file's metadata with content of any type T. A single-method listener
 * reports progress as bytes read against the total, and being a fun interface it can be given as a
 * lambda.
 */
package io.quasazo.agrelloid.android.api.pub

/**
 * A downloaded file: its name, MIME type, size (-1 when unknown) and content.
 */
data class FileResource<T>(var fileName: String, val mimeType: String, val size: Long, val resource: T)

/**
 * Told the bytes read so far and the total size (-1 when unknown).
 */
fun interface DownloadProgressListener {
    fun onProgressUpdate(count: Long, total: Long)
}
