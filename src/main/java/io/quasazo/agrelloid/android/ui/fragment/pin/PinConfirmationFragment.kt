package io.quasazo.agrelloid.android.ui.fragment.pin

/**
 * Additional secret confirmation screen.
 */
class PinConfirmationFragment : PinFragment()
