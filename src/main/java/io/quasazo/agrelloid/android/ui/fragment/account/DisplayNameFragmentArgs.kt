/*
 * Carries the single required HomeSource argument for the display name screen and converts it to
 * and from a Bundle or a SavedStateHandle under the key "source". Every conversion checks at
 * runtime whether HomeSource is Parcelable or Serializable, tries Parcelable first, and throws
 * UnsupportedOperationException if it is neither. Reading fails with IllegalArgumentException when
 * the key is absent or holds null, because the argument has no default. DisplayNameFragment
 * obtains it through navArgs(), which reads the fragment's arguments Bundle.
 */
package io.quasazo.agrelloid.android.ui.fragment.account

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import java.io.Serializable

data class DisplayNameFragmentArgs(
    val source: HomeSource
) : NavArgs {
    @Suppress("CHECKRESULT")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type implementing both is written as
        // Parcelable; an enum falls to the Serializable branch, since every Java enum is
        // Serializable.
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

    @Suppress("CHECKRESULT")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java)) {
            // Mirrors toBundle, storing the same value under the same key in the handle.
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
        fun fromBundle(bundle: Bundle): DisplayNameFragmentArgs {
            // Setting the class loader first lets the bundle unmarshal the value with this app's
            // classes rather than the framework's.
            bundle.classLoader = DisplayNameFragmentArgs::class.java.classLoader
            val __source : HomeSource?
            if (bundle.containsKey("source")) {
                if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java) ||
                    Serializable::class.java.isAssignableFrom(HomeSource::class.java)) {
                    // Both kinds are read with the untyped get and a cast, since the Parcelable or
                    // Serializable choice only changes how the value is written.
                    __source = bundle.get("source") as HomeSource?
                } else {
                    throw UnsupportedOperationException(HomeSource::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected just like a missing key, keeping source
                // non-null for the constructor.
                if (__source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            return DisplayNameFragmentArgs(__source)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            DisplayNameFragmentArgs {
            val __source : HomeSource?
            if (savedStateHandle.contains("source")) {
                if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java) ||
                    Serializable::class.java.isAssignableFrom(HomeSource::class.java)) {
                    // Same checks as fromBundle, using contains and the typed get of
                    // SavedStateHandle instead of Bundle lookups.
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
            return DisplayNameFragmentArgs(__source)
        }
    }
}
