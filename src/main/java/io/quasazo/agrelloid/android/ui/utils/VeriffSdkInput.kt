/*
 * Carries what the Veriff launch intent needs: a session URL, an activity, and a configuration
 * that defaults to an empty builder.
 */
package io.quasazo.agrelloid.android.ui.utils

import android.app.Activity
import com.veriff.VeriffConfiguration

data class VeriffSdkInput(val sessionUrl: String,
                          val configuration: VeriffConfiguration = VeriffConfiguration.Builder().build(),
                          val activity: Activity
)
