/*
 * When invoked, returns the fragment's arguments bundle, throwing IllegalStateException if there
 * are none, so callers never receive null.
 */
package io.quasazo.agrelloid.android.ui.fragment.pin

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProvider(
    private val fragment: Fragment,
) : () -> Bundle {
    override fun invoke(): Bundle {
        val result: Bundle? = fragment.getArguments()
        if (result == null) {
            throw IllegalStateException("Fragment " + fragment.toString() + " has null arguments")
        }
        return result
    }
}
