/*
 * Builds an HTML-typed send intent to a fixed support address and wraps it in a chooser titled
 * with the subject; no result is read back.
 */
package io.quasazo.agrelloid.android.ui.utils

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/*
 * is a custom ActivityResultContract that provides a chooser intent to send an email to support.
 */
class SendEmailContract : ActivityResultContract<SendEmailContract.SendEmailInput, Unit>() {
    override fun createIntent(context: Context, input: SendEmailInput): Intent {
        return Intent(Intent.ACTION_SEND).apply {
            type = "text/html"
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@company.example"))
            putExtra(Intent.EXTRA_SUBJECT, input.subject)
            putExtra(Intent.EXTRA_TEXT, input.body)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.let {
            Intent.createChooser(it, input.subject)
        }
    }
    override fun parseResult(resultCode: Int, intent: Intent?) {
        // Returns Unit whatever the result code, so callers can't tell whether mail was sent.
        return // nothing to process
    }
    /**
     * The subject becomes both EXTRA_SUBJECT and the chooser title, and the body becomes
     * EXTRA_TEXT.
     */
    class SendEmailInput(
        val emailAddress: String,
        val subject: String,
        val body: String
    )
}
