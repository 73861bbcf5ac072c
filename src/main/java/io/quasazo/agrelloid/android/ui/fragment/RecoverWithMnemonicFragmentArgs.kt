/*
 * Converts the recover screen's two required strings, the access token and the identifier, between
 * this typed object and either a navigation Bundle or a SavedStateHandle. The writers, toBundle
 * and toSavedStateHandle, put both values under the keys "accessToken" and "identifier". The
 * readers, fromBundle and fromSavedStateHandle, look them up under the same keys, so a key renamed
 * in one method has to be renamed in all four. Neither argument has a default, so the readers
 * throw IllegalArgumentException instead of returning a partial object.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Being a data class, two instances are equal when both the token and the identifier match.
 */
data class RecoverWithMnemonicFragmentArgs(
    val accessToken: String,
    val identifier: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("accessToken", this.accessToken)
        result.putString("identifier", this.identifier)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // A fresh handle that is filled here and is not tied to any ViewModel until a caller
        // passes it on.
        val result = SavedStateHandle()
        result.set("accessToken", this.accessToken)
        result.set("identifier", this.identifier)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): RecoverWithMnemonicFragmentArgs {
            // Sets the bundle's class loader before any value is read, so that values inside the
            // bundle resolve with this class's loader.
            bundle.setClassLoader(RecoverWithMnemonicFragmentArgs::class.java.classLoader)
            // A key that is absent and a key that is present but null are told apart and give
            // different messages: an empty bundle reports "missing", while a bundle holding
            // accessToken = null reports "marked as non-null".
            val __accessToken : String?
            if (bundle.containsKey("accessToken")) {
                __accessToken = bundle.getString("accessToken")
                if (__accessToken == null) {
                    throw IllegalArgumentException("Argument \"accessToken\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"accessToken\" is missing and does not have an android:defaultValue")
            }
            // The access token is checked first, so a bundle lacking both keys reports only the
            // access token.
            val __identifier : String?
            if (bundle.containsKey("identifier")) {
                __identifier = bundle.getString("identifier")
                if (__identifier == null) {
                    throw IllegalArgumentException("Argument \"identifier\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"identifier\" is missing and does not have an android:defaultValue")
            }
            // Both locals are smart-cast to String here, because every null path above has already
            // thrown.
            return RecoverWithMnemonicFragmentArgs(__accessToken, __identifier)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION", "CAST_NEVER_SUCCEEDS")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RecoverWithMnemonicFragmentArgs {
            // Follows the same missing-versus-null rules as fromBundle, reading through the
            // handle's contains and indexed get.
            val __accessToken : String?
            if (savedStateHandle.contains("accessToken")) {
                __accessToken = savedStateHandle["accessToken"]
                if (__accessToken == null) {
                    throw IllegalArgumentException("Argument \"accessToken\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"accessToken\" is missing and does not have an android:defaultValue")
            }
            val __identifier : String?
            if (savedStateHandle.contains("identifier")) {
                __identifier = savedStateHandle["identifier"]
                if (__identifier == null) {
                    throw IllegalArgumentException("Argument \"identifier\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"identifier\" is missing and does not have an android:defaultValue")
            }
            return RecoverWithMnemonicFragmentArgs(__accessToken, __identifier)
        }
    }
}
