package io.quasazo.agrelloid.android.ui.utils

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import io.quasazo.agrelloid.android.utils.LogUtils.TAG

// Accepts a comma separated list of MIME types; the first one is the main type
class GetContentWithTypes : ActivityResultContracts.GetContent() {
    override fun createIntent(context: Context, input: String): Intent {
        Log.d(TAG, "input: $input")
        // Types are not trimmed, so a space after a comma stays part of the next type; split
        // always returns at least one item, so index 0 exists.
        val requestMimeTypes: List<String> = input.split(",")
        return super.createIntent(context, requestMimeTypes[0]).apply {
            // For "image/png,application/pdf" the main type is image/png and both go in
            // EXTRA_MIME_TYPES; a single type adds no extra.
            if (requestMimeTypes.count() > 1) {
                this.putExtra(Intent.EXTRA_MIME_TYPES, requestMimeTypes.toTypedArray())
            }
        }
    }
}
