package io.quasazo.agrelloid.android.ui.utils

import android.content.DialogInterface

/** Dialog button listeners of the older screens. */
object ClickListenerUtils {

    /** Runs onClick when the button is pressed; the dialog closes as usual. */
    fun dialogClickListener(onClick: () -> Unit) = DialogInterface.OnClickListener { _, _ -> onClick() }

    /** A button that only closes the dialog. */
    @JvmField
    val noOpDialogClickListener = DialogInterface.OnClickListener { _, _ -> }

    fun getNoOpDialogClickListener() = noOpDialogClickListener
}
