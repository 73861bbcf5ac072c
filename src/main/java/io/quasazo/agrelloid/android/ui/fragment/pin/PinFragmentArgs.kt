/*
 * Carries the arguments for the PIN screen, a required PinAction under the key "type" and an
 * optional SigningData under "signingData", and converts them to and from a Bundle or a
 * SavedStateHandle. toBundle and toSavedStateHandle write the two keys, and fromBundle and
 * fromSavedStateHandle read them back, so the key strings must match on both sides. Every method
 * picks the Parcelable or Serializable path by checking the declared class at runtime. The readers
 * reject a missing or null "type" and turn an absent "signingData" into null.
 */
package io.quasazo.agrelloid.android.ui.fragment.pin

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import java.io.Serializable

data class PinFragmentArgs(
    val type: PinAction,
    val signingData: SigningData? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class implementing both interfaces is stored as
        // Parcelable. A Java enum is Serializable, so an enum type takes the putSerializable
        // branch.
        if (Parcelable::class.java.isAssignableFrom(PinAction::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PinAction::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            // Reached only if PinAction implements neither interface, so the failure comes when
            // the arguments are built rather than when they are read.
            throw UnsupportedOperationException(PinAction::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // There is no else branch here: if SigningData implemented neither interface, the key
        // would simply not be written and the readers would yield null. A null signingData is
        // still written under the key as a null value.
        if (Parcelable::class.java.isAssignableFrom(SigningData::class.java)) {
            result.putParcelable("signingData", this.signingData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SigningData::class.java)) {
            result.putSerializable("signingData", this.signingData as Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Mirrors toBundle key for key, so fromSavedStateHandle can read this handle the same way
        // fromBundle reads a bundle.
        if (Parcelable::class.java.isAssignableFrom(PinAction::class.java)) {
            result.set("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PinAction::class.java)) {
            result.set("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(PinAction::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(SigningData::class.java)) {
            result.set("signingData", this.signingData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SigningData::class.java)) {
            result.set("signingData", this.signingData as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PinFragmentArgs {
            // The bundle needs this class loader to rebuild app-defined Parcelable values; without
            // it, reading "type" or "signingData" could fail to find their classes.
            bundle.classLoader = PinFragmentArgs::class.java.classLoader
            val __type : PinAction?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(PinAction::class.java) ||
                        Serializable::class.java.isAssignableFrom(PinAction::class.java)) {
                    __type = bundle.get("type") as PinAction?
                } else {
                    throw UnsupportedOperationException(PinAction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected just like a missing key, so the
                // constructor never receives a null type.
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __signingData : SigningData?
            if (bundle.containsKey("signingData")) {
                if (Parcelable::class.java.isAssignableFrom(SigningData::class.java) ||
                        Serializable::class.java.isAssignableFrom(SigningData::class.java)) {
                    // A key that is present but null gives null here, the same result as an absent
                    // key.
                    __signingData = bundle.get("signingData") as SigningData?
                } else {
                    throw UnsupportedOperationException(SigningData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __signingData = null
            }
            return PinFragmentArgs(__type, __signingData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PinFragmentArgs {
            // No class loader step is needed here, because the handle stores the objects
            // themselves rather than parcelled data.
            val __type : PinAction?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(PinAction::class.java) ||
                        Serializable::class.java.isAssignableFrom(PinAction::class.java)) {
                    __type = savedStateHandle.get<PinAction?>("type")
                } else {
                    throw UnsupportedOperationException(PinAction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Same null rule as fromBundle: the key may exist, but its value must not be null.
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __signingData : SigningData?
            if (savedStateHandle.contains("signingData")) {
                if (Parcelable::class.java.isAssignableFrom(SigningData::class.java) ||
                        Serializable::class.java.isAssignableFrom(SigningData::class.java)) {
                    __signingData = savedStateHandle.get<SigningData?>("signingData")
                } else {
                    throw UnsupportedOperationException(SigningData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key maps to null, which matches the constructor's default.
                __signingData = null
            }
            return PinFragmentArgs(__type, __signingData)
        }
    }
}
