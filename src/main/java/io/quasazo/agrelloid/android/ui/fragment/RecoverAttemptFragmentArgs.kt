/*
 * Holds the optional identifier navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "identifier". When reading, a missing key and a stored null both
 * give a null identifier.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class RecoverAttemptFragmentArgs(
  val identifier: String? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("identifier", this.identifier)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("identifier", this.identifier)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RecoverAttemptFragmentArgs {
      // Sets the class loader on the bundle before any values are read from it.
      bundle.classLoader = RecoverAttemptFragmentArgs::class.java.classLoader
      val __identifier : String?
      if (bundle.containsKey("identifier")) {
        __identifier = bundle.getString("identifier")
      } else {
        __identifier = null
      }
      return RecoverAttemptFragmentArgs(__identifier)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        RecoverAttemptFragmentArgs {
      val __identifier : String?
      if (savedStateHandle.contains("identifier")) {
        __identifier = savedStateHandle["identifier"]
      } else {
        __identifier = null
      }
      return RecoverAttemptFragmentArgs(__identifier)
    }
  }
}
