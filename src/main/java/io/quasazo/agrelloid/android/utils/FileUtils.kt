/*
 * Stores byte content under the app cache's downloads/<folder> directory, finds files there again,
 * and opens them in other apps through FileProvider content URIs and ACTION_VIEW intents. It also
 * reads incoming content URIs: it queries the ContentResolver for the display name, size and MIME
 * type, and copies the data into the cache. Both saveToFile and copyDataToFile pass the target
 * through isInsideFolder before writing, so a name can't resolve outside its folder. An extension
 * is taken from the file name first and from the MIME type only when the name gives none.
 */
package io.quasazo.agrelloid.android.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import io.quasazo.api.mobile.client.FileResource
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.io.IOUtils as IOUtil

object FileUtils {
    /**
     * Save the content of the FileResource to the file in the [Context.getCacheDir]/downloads/[folderName]
     * folder. An existing file with the same name is overwritten. If the name is not given,
     * the name from FileResource is used.
     *
     * @param context    instance of [Context]
     * @param name       optional parameter, if specified, the file with this name will be saved,
     * otherwise, the name of [FileResource] will be used
     * @param folderName optional parameter, the name of the folder to which the file will be saved.
     * @return [File]
     */
    suspend fun FileResource.saveToFile(
        context: Context,
        name: String = filename,
        folderName: String = ""
    ): File =
        withContext(Dispatchers.Default) {
            // Delegates to the non-suspending overload with the resource's content bytes, doing
            // the blocking write on Dispatchers.Default instead of the caller's thread.
            saveToFile(context, name, folderName, this@saveToFile.content)
        }

    /**
     * Return file created from fileResource if exists
     * @param containerId name of the folder in the downloads cache
     * @param filename name of file
     * @return [File] if file exists in application cache, otherwise `null`
     */
    fun findCachedFile(context: Context, containerId: String, filename: String): File? {
        // Builds the same downloads/<folder> path that saveToFile writes to, so a file saved with
        // folderName equal to containerId is found here.
        val folder = File(context.cacheDir, "downloads/" + containerId)
        if (!folder.exists()) {
            return null
        }
        // listFiles returns null on an I/O error, and the filter keeps only an exact name match,
        // so there is at most one entry.
        val res =
            folder.listFiles { _: File?, name: String -> name == filename }
        return if (res != null && res.isNotEmpty()) {
            res[0]
        } else null
    }

    @Throws(IOException::class)
    fun saveToFile(
        context: Context,
        filename: String,
        folderName: String,
        bytes: ByteArray
    ): File {
        // An empty folderName makes the downloads directory itself the target; mkdirs returns
        // false when the directories already exist, which is harmless here.
        val f = File(context.cacheDir, "downloads/$folderName")
        f.mkdirs()
        val file = File(f.path, filename)
        // Canonical paths resolve "..", so filename "../a.txt" under downloads/c becomes
        // downloads/a.txt and is rejected; an empty filename resolves to the folder itself and is
        // rejected too.
        if (!isInsideFolder(f, file)) {
            throw IOException("Invalid file name: $filename")
        }
        if (!file.exists()) {
            file.createNewFile()
        }
        // outputStream truncates an existing file, which is how a file with the same name is
        // overwritten.
        file.outputStream().use {
            it.write(bytes)
        }
        return file
    }

    /**
     * The authority must match a FileProvider configured for the app; getUriForFile throws
     * IllegalArgumentException when the file lies outside that provider's paths.
     */
    fun getFileUri(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, "io.quasazo.agrelloid.android", file)

    fun openFile(context: Context, file: File) {
        openFileByUri(context, getFileUri(context, file))
    }

    fun openFileByUri(context: Context, uri: Uri?) {
        // A null uri throws NullPointerException here; getType may still return null for an
        // unknown type.
        val type = context.contentResolver.getType(uri!!)
        val intent = Intent(Intent.ACTION_VIEW)
            .apply {
                setDataAndType(uri, type)
                // Without this flag the receiving app could not read the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.w(TAG, "can't start activity for $intent", e)
            openFileByUriWithAny(context, uri)
        }
    }

    private fun openFileByUriWithAny(context: Context, uri: Uri) {
        val type = context.contentResolver.getType(uri)
        val intent = Intent(Intent.ACTION_VIEW)
            .apply {
                setDataAndType(uri, type ?: "*/*")
                addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // A second failure is only logged, so nothing opens and the caller gets no exception.
            Log.w(TAG, "can't start activity for $intent", e)
        }
    }

    fun saveAndOpenFile(
        context: Context,
        containerId: String,
        filename: String,
        fileContent: ByteArray
    ) {
        try {
            val file = saveToFile(context, filename, containerId, fileContent)
            openFile(context, file)
        } catch (e: IOException) {
            Log.e(TAG, "", e)
        }

    }

    @SuppressLint("Range")
    fun getFileSize(context: Context, uri: Uri): Long {
        // Queries every column but reads only the first row; the cursor is closed on both paths.
        val returnCursor = context.contentResolver.query(uri, null, null, null, null)
        if ((returnCursor != null) && (returnCursor.count > 0)) {
            val sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE)
            returnCursor.moveToFirst()
            val size = returnCursor.getLong(sizeIndex)
            returnCursor.close()
            return size
        } else
            returnCursor?.close()
        // A null or empty cursor ends in IllegalArgumentException rather than a size value.
        throw IllegalArgumentException("Can't obtain file name, cursor is empty")
    }

    /**
     * Get the file name from [Uri] or file extension from mime type if it does not contain any.
     * @return file name with an extension.
     */
    @Throws(IllegalArgumentException::class)
    fun getFileName(context: Context, uri: Uri): String {
        val returnCursor = context.contentResolver.query(uri, null, null, null, null)
        if ((returnCursor != null) && (returnCursor.count > 0)) {
            // Throws IllegalArgumentException when the provider has no DISPLAY_NAME column.
            val nameIndex = returnCursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
            returnCursor.moveToFirst()
            val name = returnCursor.getString(nameIndex)
            returnCursor.close()
            // For example, a display name of "report" with MIME type application/pdf gives no
            // extension from the name, so the MIME lookup adds "pdf" and returns "report.pdf"; if
            // no extension is found, the bare name is returned.
            if (!name.contains(".")) {
                val ext = getFileExtension(context, uri, name)
                return if (ext.isNotEmpty()) "${name}.$ext" else name
            }
            return name
        } else
            returnCursor?.close()
        throw IllegalArgumentException("Can't obtain file name, cursor is empty")
    }

    fun getMimeType(context: Context, uri: Uri): String? =
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            context.contentResolver.getType(uri)
        } else {
            val ext = getFileExtension(context, uri, null)
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.lowercase(Locale.getDefault()))
        }

    /**
     * URL-encoding first stops characters such as '#' or '?' in a plain file name from being read
     * as a URL fragment or query separator by getFileExtensionFromUrl.
     */
    fun getFileExtension(filename: String): String = MimeTypeMap.getFileExtensionFromUrl(
        try {
            URLEncoder.encode(filename, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            Log.w(TAG, "", e)
            filename
        }
    )

    /**
     * Maps the URI's MIME type to an extension, giving "" when either the type or its extension is
     * unknown.
     */
    fun getFileExtension(context: Context, uri: Uri): String = getMimeType(context, uri)
        ?.let {
            getMimeTypeExtension(it)
        } ?: ""

    /**
     * A null name, or a name with no recognised extension, falls through to the MIME-type lookup.
     */
    fun getFileExtension(context: Context, uri: Uri, filename: String?): String =
        (filename?.let {
            getFileExtension(it)
        } ?: "")
            .let {
                it.ifEmpty { getFileExtension(context, uri) }
            }

    private fun getMimeTypeExtension(mimeType: String): String = MimeTypeMap.getSingleton()
        .getExtensionFromMimeType(mimeType.lowercase(Locale.getDefault())) ?: ""

    @Throws(IOException::class)
    fun copyToTempFile(context: Context, uri: Uri?, tempFile: File): File {
        // Fails with IOException when the resolver returns no stream; an existing tempFile is
        // overwritten.
        val ins = context.contentResolver.openInputStream(uri!!)
            ?: throw IOException("Unable to obtain input stream from URI")
        val fileOutputStream = FileOutputStream(tempFile)
        IOUtil.copy(ins, fileOutputStream)
        return tempFile
    }

    fun copyDataToFile(context: Context, uri: Uri): File {
        // Keeping only the last path segment turns a display name like "dir/x.txt" into "x.txt"; a
        // name such as ".." then resolves to the cache's parent and is rejected below.
        val fileName = File(getFileName(context, uri)).name
        val tempFile = File(context.cacheDir, fileName)
        if (!isInsideFolder(context.cacheDir, tempFile)) {
            throw IOException("Invalid file name: $fileName")
        }
        copyToTempFile(context, uri, tempFile)
        return tempFile
    }

    private fun isInsideFolder(folder: File, file: File): Boolean =
        file.canonicalPath.startsWith(folder.canonicalPath + File.separator)

    fun copyFileToUri(context: Context, file: File, uri: Uri) {
        // use closes the output stream after the whole file has been copied into the URI.
        context.contentResolver.openOutputStream(uri).use {
            IOUtil.copy(FileInputStream(file), it)
        }
    }
}
