/*
 * Holds the five optional strings passed to the bug report dialog and converts them to and from a
 * Bundle or a SavedStateHandle. Both writers and both readers use the same five key names, so a
 * key must change in all four places together. Every property defaults to null. The readers treat
 * a missing key the same as a stored null, so converting an instance out and back yields an equal
 * data class. Each reader builds the instance positionally, in constructor order.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ReportBugFragmentArgs(
  val email: String? = null,
  val deviceId: String? = null,
  val deviceUuid: String? = null,
  val userId: String? = null,
  val quasazoIdUuid: String? = null
) : NavArgs {
  /**
   * putString stores a key even when its value is null, so all five keys are present in the
   * result.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("email", this.email)
    result.putString("deviceId", this.deviceId)
    result.putString("deviceUuid", this.deviceUuid)
    result.putString("userId", this.userId)
    result.putString("quasazoIdUuid", this.quasazoIdUuid)
    return result
  }

  /**
   * Like toBundle, every key is set even when its value is null.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("email", this.email)
    result.set("deviceId", this.deviceId)
    result.set("deviceUuid", this.deviceUuid)
    result.set("userId", this.userId)
    result.set("quasazoIdUuid", this.quasazoIdUuid)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReportBugFragmentArgs {
      // The class loader is set before any value is read, so unparcelling uses this class's
      // loader.
      bundle.classLoader = ReportBugFragmentArgs::class.java.classLoader
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
      } else {
        __email = null
      }
      val __deviceId : String?
      if (bundle.containsKey("deviceId")) {
        __deviceId = bundle.getString("deviceId")
      } else {
        __deviceId = null
      }
      val __deviceUuid : String?
      if (bundle.containsKey("deviceUuid")) {
        __deviceUuid = bundle.getString("deviceUuid")
      } else {
        __deviceUuid = null
      }
      val __userId : String?
      if (bundle.containsKey("userId")) {
        __userId = bundle.getString("userId")
      } else {
        __userId = null
      }
      val __quasazoIdUuid : String?
      if (bundle.containsKey("quasazoIdUuid")) {
        __quasazoIdUuid = bundle.getString("quasazoIdUuid")
      } else {
        __quasazoIdUuid = null
      }
      // Arguments are positional: email, deviceId, deviceUuid, userId, quasazoIdUuid, matching the
      // constructor.
      return ReportBugFragmentArgs(__email, __deviceId, __deviceUuid, __userId, __quasazoIdUuid)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReportBugFragmentArgs {
      // Follows the same missing-key-means-null rule as fromBundle.
      val __email : String?
      if (savedStateHandle.contains("email")) {
        __email = savedStateHandle["email"]
      } else {
        __email = null
      }
      val __deviceId : String?
      if (savedStateHandle.contains("deviceId")) {
        __deviceId = savedStateHandle["deviceId"]
      } else {
        __deviceId = null
      }
      val __deviceUuid : String?
      if (savedStateHandle.contains("deviceUuid")) {
        __deviceUuid = savedStateHandle["deviceUuid"]
      } else {
        __deviceUuid = null
      }
      val __userId : String?
      if (savedStateHandle.contains("userId")) {
        __userId = savedStateHandle["userId"]
      } else {
        __userId = null
      }
      val __quasazoIdUuid : String?
      if (savedStateHandle.contains("quasazoIdUuid")) {
        __quasazoIdUuid = savedStateHandle["quasazoIdUuid"]
      } else {
        __quasazoIdUuid = null
      }
      // Same positional order as fromBundle.
      return ReportBugFragmentArgs(__email, __deviceId, __deviceUuid, __userId, __quasazoIdUuid)
    }
  }
}
