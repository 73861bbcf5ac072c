/*
 * Turns a filename and MIME type into a system create-document request, and turns the picker's
 * reply into the chosen Uri.
 */
package io.quasazo.agrelloid.android.ui.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/*
 * is a custom SAF ActivityResultContract that provides an intent to create a document.
 */
class CreateDocumentContract : ActivityResultContract<CreateDocumentContract.CreateDocumentInput, Uri?>() {
    override fun createIntent(context: Context, input: CreateDocumentInput): Intent {
        // The title drops the last extension, so "report.pdf" gives "report"; a name without a dot
        // stays whole.
        return Intent(Intent.ACTION_CREATE_DOCUMENT).setType(input.mimeType)
                .putExtra(Intent.EXTRA_TITLE, input.filename.substringBeforeLast("."))
                .apply { addCategory(Intent.CATEGORY_OPENABLE) }
    }
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // The result is null unless the code is RESULT_OK, even when data is set.
        return intent?.data.takeIf { resultCode == Activity.RESULT_OK }
    }
    class CreateDocumentInput(
        val filename: String,
        val mimeType: String = "*/*"
    )
}
