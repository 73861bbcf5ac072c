/*
 * Converts the home screen's single "source" argument between a typed object and a navigation
 * Bundle or SavedStateHandle, under the key "source". The writers store it as Parcelable or
 * Serializable, depending on what HomeSource's class implements. The readers fall back to
 * HomeSource.DEFAULT when the key is missing. They throw if the stored value is null or if
 * HomeSource is neither Parcelable nor Serializable.
 */
package io.quasazo.agrelloid.android.ui.fragment.home

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class HomeFragmentArgs(
    val source: HomeSource = HomeSource.DEFAULT
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The type is checked at runtime on the class. If HomeSource is neither type, nothing is
        // written, and reading the result back gives DEFAULT.
        if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java)) {
            result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HomeSource::class.java)) {
            result.putSerializable("source", this.source as Serializable)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java)) {
            result.set("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HomeSource::class.java)) {
            result.set("source", this.source as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeFragmentArgs {
            // The class loader is set before any read, so a Parcelable value can be unmarshalled
            // from the bundle.
            bundle.setClassLoader(HomeFragmentArgs::class.java.classLoader)
            val source: HomeSource?
            if (bundle.containsKey("source")) {
                if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java) ||
                    Serializable::class.java.isAssignableFrom(HomeSource::class.java)
                ) {
                    source = bundle.get("source") as HomeSource?
                } else {
                    throw UnsupportedOperationException(
                        HomeSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected instead of defaulted. Only a
                // missing key falls back to DEFAULT.
                if (source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                }
            } else {
                source = HomeSource.DEFAULT
            }
            return HomeFragmentArgs(source)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HomeFragmentArgs {
            val source: HomeSource?
            if (savedStateHandle.contains("source")) {
                if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java) ||
                    Serializable::class.java.isAssignableFrom(HomeSource::class.java)
                ) {
                    source = savedStateHandle.get<HomeSource?>("source")
                } else {
                    throw UnsupportedOperationException(
                        HomeSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value")
                }
            } else {
                source = HomeSource.DEFAULT
            }
            return HomeFragmentArgs(source)
        }
    }
}
