/*
 * Adapts plain lambdas to DialogInterface.OnClickListener for dialog buttons, and offers one
 * shared listener that does nothing.
 */
package io.quasazo.agrelloid.android.ui.utils

import android.content.DialogInterface

object ClickListenerUtils {
    /** A dialog button listener that runs block and ignores which button and dialog it got. */
    fun dialogClickListener(onClick: () -> Unit): DialogInterface.OnClickListener =
        DialogInterface.OnClickListener { _, _ -> onClick() }

    /** A dialog button listener that does nothing (the dialog still closes). */
    val noOpDialogClickListener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }
}
