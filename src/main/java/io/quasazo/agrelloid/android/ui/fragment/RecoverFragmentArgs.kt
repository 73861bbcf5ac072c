/*
 * Holds the two required string arguments, accessToken and identifier, for the recover screen. It
 * converts them to and from a Bundle or a SavedStateHandle under the same key names. Reading
 * checks each key in turn and throws IllegalArgumentException if a key is absent or its value is
 * null. So a built instance always has both values.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class RecoverFragmentArgs(
  val accessToken: String,
  val identifier: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    // The keys written here must match the ones fromBundle reads, or a round trip will fail.
    val result = Bundle()
    result.putString("accessToken", this.accessToken)
    result.putString("identifier", this.identifier)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("accessToken", this.accessToken)
    result.set("identifier", this.identifier)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RecoverFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.setClassLoader(RecoverFragmentArgs::class.java.classLoader)
      val __accessToken : String?
      if (bundle.containsKey("accessToken")) {
        __accessToken = bundle.getString("accessToken")
        // A key that is present but holds null is rejected the same way as a missing key, since
        // the field is non-null.
        if (__accessToken == null) {
          throw IllegalArgumentException("Argument \"accessToken\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"accessToken\" is missing and does not have an android:defaultValue")
      }
      val __identifier : String?
      if (bundle.containsKey("identifier")) {
        __identifier = bundle.getString("identifier")
        if (__identifier == null) {
          throw IllegalArgumentException("Argument \"identifier\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"identifier\" is missing and does not have an android:defaultValue")
      }
      return RecoverFragmentArgs(__accessToken, __identifier)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RecoverFragmentArgs {
      // Follows the same rules as fromBundle: a missing key or a null value throws, and
      // accessToken is checked first.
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
      return RecoverFragmentArgs(__accessToken, __identifier)
    }
  }
}
