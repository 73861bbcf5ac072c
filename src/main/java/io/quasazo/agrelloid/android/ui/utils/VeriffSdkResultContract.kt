/*
 * Connects the Veriff SDK to the AndroidX activity-result API. createIntent builds the launch
 * intent from a VeriffSdkInput, and parseResult turns the returned intent into a VeriffResult.
 */
package io.quasazo.agrelloid.android.ui.utils

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.veriff.VeriffResult
import com.veriff.VeriffSdk

class VeriffSdkResultContract : ActivityResultContract<VeriffSdkInput, VeriffResult>() {
    override fun createIntent(context: Context, input: VeriffSdkInput): Intent {
        // The intent is created from input.activity, not from the context the contract is given.
        return VeriffSdk.createLaunchIntent(input.activity, input.sessionUrl, input.configuration)
    }

    /**
     * resultCode is not read, so the outcome comes only from the returned intent.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): VeriffResult {
        // Parse the Intent to a high level abstraction
        return VeriffResult.fromResultIntent(intent)
    }
}
