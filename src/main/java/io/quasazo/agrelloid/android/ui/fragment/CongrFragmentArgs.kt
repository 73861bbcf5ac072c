/*
 * Holds the one required source argument of the congratulations screen and converts it to and from
 * a Bundle or a SavedStateHandle under the key source. Each conversion checks whether the
 * HomeSource class is Parcelable or Serializable, and throws UnsupportedOperationException when it
 * is neither. Reading requires the key to be present and its value to be non-null, or it throws
 * IllegalArgumentException, so the screen cannot be given arguments without a source.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import java.io.Serializable

data class CongrFragmentArgs(
    val source: HomeSource
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that is both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java)) {
            result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HomeSource::class.java)) {
            result.putSerializable("source", this.source as Serializable)
        } else {
            throw UnsupportedOperationException(HomeSource::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Does what toBundle does, but for a SavedStateHandle, with the same key and the same type
     * checks.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java)) {
            result.set("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HomeSource::class.java)) {
            result.set("source", this.source as Serializable)
        } else {
            throw UnsupportedOperationException(HomeSource::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CongrFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal stored values whose classes
            // belong to this app.
            bundle.setClassLoader(CongrFragmentArgs::class.java.classLoader)
            val __source : HomeSource?
            if (bundle.containsKey("source")) {
                if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java) ||
                        Serializable::class.java.isAssignableFrom(HomeSource::class.java)) {
                    // The cast throws ClassCastException if the key holds a value of another type.
                    // A stored null passes the cast and is rejected just below.
                    __source = bundle.get("source") as HomeSource?
                } else {
                    throw UnsupportedOperationException(HomeSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
            } else {
                // For example, an empty Bundle ends here, while one holding source as RECOVERY
                // returns CongrFragmentArgs(RECOVERY).
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            return CongrFragmentArgs(__source)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CongrFragmentArgs {
            val __source : HomeSource?
            if (savedStateHandle.contains("source")) {
                if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java) ||
                        Serializable::class.java.isAssignableFrom(HomeSource::class.java)) {
                    // A key that is present with a null value gets through this branch and is
                    // rejected by the check below.
                    __source = savedStateHandle.get<HomeSource?>("source")
                } else {
                    throw UnsupportedOperationException(HomeSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            return CongrFragmentArgs(__source)
        }
    }
}
