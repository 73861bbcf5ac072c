/*
 * Carries the PIN confirmation screen's navigation arguments, a required SigningData and a
 * PinAction type, and converts them to and from a Bundle or a SavedStateHandle under the keys
 * "type" and "signingData". Writers store each value as Parcelable when its class implements that
 * interface and otherwise as Serializable. Readers check the same types, fall back to SIGN_REMOTE
 * when "type" is absent, and throw IllegalArgumentException when "signingData" is absent or either
 * stored value is null. The keys must stay identical across all four conversions, since a mismatch
 * makes readers use the default type or fail the signingData lookup.
 */
package io.quasazo.agrelloid.android.ui.fragment.pin

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import io.quasazo.agrelloid.android.api.v2.dto.SigningData

import java.io.Serializable

data class PinConfirmationFragmentArgs(
    val signingData: SigningData,
    val type: PinAction = PinAction.SIGN_REMOTE
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // PinAction is a Kotlin enum that does not implement Parcelable, so it is Serializable and
        // this takes the putSerializable branch.
        if (Parcelable::class.java.isAssignableFrom(PinAction::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(PinAction::class.java)) {
            result.putSerializable("type", this.type as java.io.Serializable)
        }
        // Unlike type, signingData has no silent fallthrough: a class that is neither Parcelable
        // nor Serializable fails here at write time.
        if (Parcelable::class.java.isAssignableFrom(SigningData::class.java)) {
            result.putParcelable("signingData", this.signingData as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(SigningData::class.java)) {
            result.putSerializable("signingData", this.signingData as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(SigningData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }


    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Mirrors toBundle key for key, so a SavedStateHandle and a Bundle built from the same
        // args hold the same entries.
        if (Parcelable::class.java.isAssignableFrom(PinAction::class.java)) {
            result.set("type", this.type as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(PinAction::class.java)) {
            result.set("type", this.type as java.io.Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(SigningData::class.java)) {
            result.set("signingData", this.signingData as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(SigningData::class.java)) {
            result.set("signingData", this.signingData as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(SigningData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * The readers are JvmStatic so Java callers can call them on the class without going through
     * Companion.
     */
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): PinConfirmationFragmentArgs {
            // Set before any read so Parcelable values stored in the bundle can be unmarshalled
            // with this class's loader.
            bundle.classLoader = PinConfirmationFragmentArgs::class.java.classLoader
            val __type : PinAction
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(PinAction::class.java) ||
                        Serializable::class.java.isAssignableFrom(PinAction::class.java)) {
                    // The cast is to a nullable type first so a stored null reaches the elvis and
                    // raises IllegalArgumentException; a value of another type throws
                    // ClassCastException instead.
                    __type = bundle.get("type") as PinAction? ?: throw IllegalArgumentException("Argument \"type\" is marked as non" +
                            "-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(PinAction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing type is not an error: a bundle holding only signingData yields type
                // SIGN_REMOTE, matching the constructor default.
                __type = PinAction.SIGN_REMOTE
            }
            val __signingData : SigningData
            if (bundle.containsKey("signingData")) {
                if (Parcelable::class.java.isAssignableFrom(SigningData::class.java) ||
                        Serializable::class.java.isAssignableFrom(SigningData::class.java)) {
                    __signingData = bundle.get("signingData") as SigningData? ?: throw IllegalArgumentException("Argument" +
                            " \"signingData\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(SigningData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // signingData has no default, so a bundle without that key cannot produce args.
                throw IllegalArgumentException("Required argument \"signingData\" is missing and does" +
                        " not have an android:defaultValue")
            }
            return PinConfirmationFragmentArgs(__signingData, __type)
        }

        @JvmStatic
        @Suppress("DEPRECATION", "CAST_NEVER_SUCCEEDS")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PinConfirmationFragmentArgs {
            val __type : PinAction?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(PinAction::class.java) ||
                        Serializable::class.java.isAssignableFrom(PinAction::class.java)) {
                    // A key present with a null value is rejected below rather than replaced by
                    // the default, unlike a missing key.
                    __type = savedStateHandle.get<PinAction?>("type")
                    if (__type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was" +
                                " passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(PinAction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __type = PinAction.SIGN_REMOTE
            }
            val __signingData : SigningData?
            if (savedStateHandle.contains("signingData")) {
                if (Parcelable::class.java.isAssignableFrom(SigningData::class.java) ||
                        Serializable::class.java.isAssignableFrom(SigningData::class.java)) {
                    // Same null rule as type; the key is known to exist here, so null means an
                    // explicitly stored null.
                    __signingData = savedStateHandle.get<SigningData?>("signingData")
                    if (__signingData == null) {
                        throw IllegalArgumentException("Argument \"signingData\" is marked as non-null but " +
                                "was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(SigningData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"signingData\" is missing and does" +
                        " not have an android:defaultValue")
            }
            // Both locals are non-null here because every null path threw, so smart casts let them
            // pass as non-null parameters.
            return PinConfirmationFragmentArgs(__signingData, __type)
        }
    }
}
