/*
 * Formats an intent's action, data and extras (converted to a map by BundleUtils) as one string; a
 * null intent gives null.
 */
package io.quasazo.agrelloid.android.utils

import android.content.Intent

object IntentUtils {
    fun Intent?.print(): String? = this?.let { intent ->
        val map = intent.extras?.let {
            with(BundleUtils) { it.toMap() }
        }
        "action: ${intent.action}, data: ${intent.data}, extras: $map"
    }
}
