/*
 * Error-reporting helpers for UI code; the toast extension passes its receiver context on to
 * AppHelper.
 */
package io.quasazo.agrelloid.android.ui.utils

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import io.quasazo.agrelloid.android.utils.AppHelper

@Composable
fun DefaultErrorHandler() {
}

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    AppHelper.showToast(this, message, duration)
}
