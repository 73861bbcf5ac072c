/*
 * Holds the single required skippable flag for the signature screen and converts it to and from a
 * Bundle or a SavedStateHandle, both under the key "skippable". Each to-method pairs with the
 * matching from-method. Both from-methods throw IllegalArgumentException when the key is absent.
 */
package io.quasazo.agrelloid.android.ui.signature

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SignatureActivityArgs(
  val skippable: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("skippable", this@SignatureActivityArgs.skippable)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("skippable", this@SignatureActivityArgs.skippable)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SignatureActivityArgs {
      // The bundle reads its contents with this class's loader; a plain Boolean needs nothing
      // more.
      bundle.classLoader = SignatureActivityArgs::class.java.classLoader
      val __skippable : Boolean
      if (bundle.containsKey("skippable")) {
        __skippable = bundle.getBoolean("skippable")
      } else {
        throw IllegalArgumentException("Required argument \"skippable\" is missing and does not have an android:defaultValue")
      }
      return SignatureActivityArgs(__skippable)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignatureActivityArgs {
      val __skippable : Boolean?
      if (savedStateHandle.contains("skippable")) {
        // The value is read as Boolean?, because a SavedStateHandle can hold null under a present
        // key, and the next check rejects it.
        __skippable = savedStateHandle["skippable"]
        if (__skippable == null) {
          throw IllegalArgumentException("Argument \"skippable\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"skippable\" is missing and does not have an android:defaultValue")
      }
      return SignatureActivityArgs(__skippable)
    }
  }
}
