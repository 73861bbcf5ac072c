/*
 * Carries the four navigation arguments of ExternalSignatureActivity and converts them to and from
 * a Bundle or a SavedStateHandle under fixed string keys. The to- and from- methods must use the
 * same keys. Each from- method throws IllegalArgumentException when signingSessionId, containerId
 * or provider is absent or null, while code may be absent and then becomes null. provider is
 * stored as Parcelable or Serializable, depending on which interface the SkProvider class
 * implements.
 */
package io.quasazo.agrelloid.android.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quasazo.agrelloid.android.model.SkProvider
import java.io.Serializable

/**
 * Args Class for [ExternalSignatureActivity] to add type safety
 *
 */
data class ExternalSignatureActivityArgs(
  val signingSessionId: String,
  val containerId: String,
  val provider: SkProvider,
  val code: String? = null,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("signingSessionId", this.signingSessionId)
    result.putString("containerId", this.containerId)
    // The check is made on the SkProvider class, not on the value. A Kotlin enum implements
    // Serializable through java.lang.Enum, so it takes the second branch unless it is also
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(SkProvider::class.java)) {
      result.putParcelable("provider", this.provider as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SkProvider::class.java)) {
      result.putSerializable("provider", this.provider as Serializable)
    } else {
      throw UnsupportedOperationException(SkProvider::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // code is written even when it is null, so the key is present and fromBundle reads it back as
    // null.
    result.putString("code", this.code)
    return result
  }

  /**
   * Writes the same keys and provider branches as toBundle, so fromSavedStateHandle can read the
   * result back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("signingSessionId", this.signingSessionId)
    result.set("containerId", this.containerId)
    if (Parcelable::class.java.isAssignableFrom(SkProvider::class.java)) {
      result.set("provider", this.provider as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SkProvider::class.java)) {
      result.set("provider", this.provider as Serializable)
    } else {
      throw UnsupportedOperationException(SkProvider::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("code", this.code)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ExternalSignatureActivityArgs {
      // Setting the class loader lets the bundle unmarshal app-defined Parcelable or Serializable
      // classes such as SkProvider.
      bundle.classLoader = ExternalSignatureActivityArgs::class.java.classLoader
      val __signingSessionId : String?
      if (bundle.containsKey("signingSessionId")) {
        __signingSessionId = bundle.getString("signingSessionId")
        if (__signingSessionId == null) {
          throw IllegalArgumentException("Argument \"signingSessionId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"signingSessionId\" is missing and does not have an android:defaultValue")
      }
      val __containerId : String?
      if (bundle.containsKey("containerId")) {
        __containerId = bundle.getString("containerId")
        if (__containerId == null) {
          throw IllegalArgumentException("Argument \"containerId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"containerId\" is missing and does not have an android:defaultValue")
      }
      val __provider : SkProvider?
      if (bundle.containsKey("provider")) {
        if (Parcelable::class.java.isAssignableFrom(SkProvider::class.java) ||
            Serializable::class.java.isAssignableFrom(SkProvider::class.java)) {
          // The cast is checked at run time, so a value of another type stored under "provider"
          // fails with ClassCastException rather than IllegalArgumentException.
          __provider = bundle.get("provider") as SkProvider?
        } else {
          throw UnsupportedOperationException(SkProvider::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__provider == null) {
          throw IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"provider\" is missing and does not have an android:defaultValue")
      }
      val __code : String?
      if (bundle.containsKey("code")) {
        __code = bundle.getString("code")
      } else {
        __code = null
      }
      return ExternalSignatureActivityArgs(__signingSessionId, __containerId, __provider, __code)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ExternalSignatureActivityArgs {
      val __signingSessionId : String?
      if (savedStateHandle.contains("signingSessionId")) {
        __signingSessionId = savedStateHandle["signingSessionId"]
        if (__signingSessionId == null) {
          throw IllegalArgumentException("Argument \"signingSessionId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"signingSessionId\" is missing and does not have an android:defaultValue")
      }
      val __containerId : String?
      if (savedStateHandle.contains("containerId")) {
        __containerId = savedStateHandle["containerId"]
        if (__containerId == null) {
          throw IllegalArgumentException("Argument \"containerId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"containerId\" is missing and does not have an android:defaultValue")
      }
      val __provider : SkProvider?
      if (savedStateHandle.contains("provider")) {
        if (Parcelable::class.java.isAssignableFrom(SkProvider::class.java) ||
            Serializable::class.java.isAssignableFrom(SkProvider::class.java)) {
          __provider = savedStateHandle["provider"]
        } else {
          throw UnsupportedOperationException(SkProvider::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__provider == null) {
          throw IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"provider\" is missing and does not have an android:defaultValue")
      }
      val __code : String?
      if (savedStateHandle.contains("code")) {
        __code = savedStateHandle["code"]
      } else {
        __code = null
      }
      return ExternalSignatureActivityArgs(__signingSessionId, __containerId, __provider, __code)
    }
  }
}
