/*
 * Callback taking an SkIdentity that ignores it and performs no action.
 */
package io.quasazo.agrelloid.android.ui.components

import io.quasazo.agrelloid.android.model.SkIdentity

private object SkIdentityDialogSelectHandler : (SkIdentity) -> Unit {
    override fun invoke(it: SkIdentity) {
    }
}
