/*
 * Moves the authentication screen's one required SigningData argument between navigation and the
 * fragment, in both directions. toBundle and toSavedStateHandle write it under the key
 * "signingData", and fromBundle and fromSavedStateHandle read that same key back, so the key must
 * match on both sides. Each path checks SigningData's class at runtime to choose Parcelable or
 * Serializable storage, and throws UnsupportedOperationException when the class is neither. The
 * readers also throw IllegalArgumentException when the key is absent or holds null.
 */
package io.quasazo.agrelloid.android.ui.fragment.auth

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import io.quasazo.agrelloid.android.api.v2.dto.SigningData

import java.io.Serializable

data class AuthenticationFragmentArgs(
  val signingData: SigningData,
) : NavArgs {
  fun toBundle(): Bundle {
    val __result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(SigningData::class.java)) {
      __result.putParcelable("signingData", this.signingData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SigningData::class.java)) {
      __result.putSerializable("signingData", this.signingData as Serializable)
    } else {
      throw UnsupportedOperationException(SigningData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __result
  }

  /**
   * Uses the same storage choice as toBundle, so a handle built here can be read back by
   * fromSavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SigningData::class.java)) {
      __result.set("signingData", this.signingData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SigningData::class.java)) {
      __result.set("signingData", this.signingData as Serializable)
    } else {
      throw UnsupportedOperationException(SigningData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AuthenticationFragmentArgs {
      // The class loader is set before any read, so the bundle can unparcel SigningData with this
      // app's classes.
      bundle.classLoader = AuthenticationFragmentArgs::class.java.classLoader
      val __signingData : SigningData?
      if (bundle.containsKey("signingData")) {
        if (Parcelable::class.java.isAssignableFrom(SigningData::class.java) ||
            Serializable::class.java.isAssignableFrom(SigningData::class.java)) {
          // Casting to the nullable type lets a stored null pass this point and reach the explicit
          // null check below.
          __signingData = bundle.get("signingData") as SigningData?
        } else {
          throw UnsupportedOperationException(SigningData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__signingData == null) {
          throw IllegalArgumentException("Argument \"signingData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"signingData\" is missing and does not have an android:defaultValue")
      }
      return AuthenticationFragmentArgs(__signingData)
    }

    /**
     * Mirrors fromBundle for a SavedStateHandle, using the same key, checks and exceptions.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AuthenticationFragmentArgs {
      val __signingData : SigningData?
      if (savedStateHandle.contains("signingData")) {
        if (Parcelable::class.java.isAssignableFrom(SigningData::class.java) ||
            Serializable::class.java.isAssignableFrom(SigningData::class.java)) {
          __signingData = savedStateHandle.get<SigningData?>("signingData")
        } else {
          throw UnsupportedOperationException(SigningData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__signingData == null) {
          throw IllegalArgumentException("Argument \"signingData\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"signingData\" is missing and does not have an android:defaultValue")
      }
      return AuthenticationFragmentArgs(__signingData)
    }
  }
}
