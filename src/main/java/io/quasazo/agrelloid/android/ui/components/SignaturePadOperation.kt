/*
 * Lists the pending commands a SignaturePadState hands to the pad view.
 */
package io.quasazo.agrelloid.android.ui.components

enum class SignaturePadOperation {
    NONE,
    CLEAR,
    CLEAR_VIEW,
    UPDATE_IMAGE,
}
