/*
 * Pairs each device key with its BIP32 path and with the cell count and drawables of the older PIN
 * screen.
 */
package io.quasazo.agrelloid.android.model

import io.quasazo.agrelloid.android.R
import org.web3j.crypto.Bip32ECKeyPair.HARDENED_BIT

/**
 * The device's two keys: AUTH approves sign-in requests, SIGN makes signatures. Each is derived from the
 * mnemonic at its own BIP32 path, m/44'/60'/0'/0/0 and m/44'/60'/0'/0/1.
 */
enum class KeyType(val derivePath: IntArray) {
    /**
     * Keep AUTH before SIGN: BoardingService indexes its list of PINs by ordinal, so AUTH takes
     * codes[0] and SIGN takes codes[1].
     */
    AUTH(intArrayOf(44 or HARDENED_BIT, 60 or HARDENED_BIT, HARDENED_BIT, 0, 0)),
    SIGN(intArrayOf(44 or HARDENED_BIT, 60 or HARDENED_BIT, HARDENED_BIT, 0, 1)),
    ;

    // The older PIN screen: PIN1 (AUTH) has 4 digits, PIN2 (SIGN) 5; the drawables of an empty and a filled cell.
    val codeLength get() = if (this == AUTH) 4 else 5
    val emptyDrawableResId get() = R.drawable.pin_cell_empty
    val fillDrawableResId get() = R.drawable.pin_cell_filled
}
