/*
 * Carries the home destination's single argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "source". The to functions write the value by whichever
 * Parcelable or Serializable path its class supports. The from functions read it back, fall back
 * to HomeSource.DEFAULT when the key is missing, and throw when the key holds null.
 */
package io.quasazo.agrelloid.android

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quasazo.agrelloid.android.ui.fragment.home.HomeSource
import java.io.Serializable
import kotlin.jvm.JvmStatic

public data class NavHomeArgs(
  public val source: HomeSource = HomeSource.DEFAULT,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // If HomeSource supports neither interface, nothing is written, and a later fromBundle falls
    // back to DEFAULT.
    if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java)) {
      result.putParcelable("source", this.source as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(HomeSource::class.java)) {
      result.putSerializable("source", this.source as Serializable)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java)) {
      result.set("source", this.source as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(HomeSource::class.java)) {
      result.set("source", this.source as Serializable)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): NavHomeArgs {
      // Sets the class loader before reading so that a Parcelable value can be rebuilt from this
      // app's classes.
      bundle.setClassLoader(NavHomeArgs::class.java.classLoader)
      val __source : HomeSource
      if (bundle.containsKey("source")) {
        if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java) ||
            Serializable::class.java.isAssignableFrom(HomeSource::class.java)) {
          // For example, a Bundle with "source" mapped to null casts to null and throws
          // IllegalArgumentException. A Bundle lacking the key yields
          // NavHomeArgs(HomeSource.DEFAULT).
          __source = bundle.get("source") as HomeSource?
              ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(HomeSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // Matches the constructor default, so an absent key and an omitted argument give the same
        // result.
        __source = HomeSource.DEFAULT
      }
      return NavHomeArgs(__source)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NavHomeArgs {
      val __source : HomeSource
      if (savedStateHandle.contains("source")) {
        if (Parcelable::class.java.isAssignableFrom(HomeSource::class.java) ||
            Serializable::class.java.isAssignableFrom(HomeSource::class.java)) {
          // The same null rule as fromBundle applies: a key that is present but holds null throws,
          // while a missing key gives DEFAULT.
          __source = savedStateHandle.get<HomeSource?>("source")
              ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value")
        } else {
          throw UnsupportedOperationException(HomeSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __source = HomeSource.DEFAULT
      }
      return NavHomeArgs(__source)
    }
  }
}
