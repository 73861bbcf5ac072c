/*
 * Holds three optional navigation arguments for the container screen and converts them to and from
 * a Bundle or a SavedStateHandle under the keys "containerId", "fileUri" and "shareToken". Reads
 * check for each key first, so a missing key becomes null instead of failing. Writes store all
 * three keys every time, even when a value is null. A round trip such as toBundle followed by
 * fromBundle therefore gives back an equal object.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Every field defaults to null, so ContainerFragmentArgs() with no arguments is a valid value.
 */
data class ContainerFragmentArgs(
    val containerId: String? = null,
    val fileUri: Uri? = null,
    val shareToken: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContainerFragmentArgs {
            // The class loader is set before reading so that the Parcelable Uri stored under
            // "fileUri" can be unmarshalled with this app's classes.
            bundle.classLoader = ContainerFragmentArgs::class.java.classLoader
            val __containerId : String?
            if (bundle.containsKey("containerId")) {
                __containerId = bundle.getString("containerId")
            } else {
                __containerId = null
            }
            val __fileUri : Uri?
            if (bundle.containsKey("fileUri")) {
                // android.net.Uri implements Parcelable, so this check passes and the stored value
                // is read with get and cast to Uri?. A non-Uri value under this key would fail at
                // the cast.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                        Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    __fileUri = bundle.get("fileUri") as Uri?
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
            } else {
                __fileUri = null
            }
            val __shareToken : String?
            if (bundle.containsKey("shareToken")) {
                __shareToken = bundle.getString("shareToken")
            } else {
                __shareToken = null
            }
            // For example, a bundle holding only containerId "c1" gives
            // ContainerFragmentArgs("c1", null, null).
            return ContainerFragmentArgs(__containerId, __fileUri, __shareToken)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ContainerFragmentArgs {
            // This method follows the same per-key rules as fromBundle, but reads typed values out
            // of the SavedStateHandle instead of a Bundle.
            val __containerId : String?
            if (savedStateHandle.contains("containerId")) {
                __containerId = savedStateHandle["containerId"]
            } else {
                __containerId = null
            }
            val __fileUri : Uri?
            if (savedStateHandle.contains("fileUri")) {
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                        Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    __fileUri = savedStateHandle["fileUri"]
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
            } else {
                __fileUri = null
            }
            val __shareToken : String?
            if (savedStateHandle.contains("shareToken")) {
                __shareToken = savedStateHandle["shareToken"]
            } else {
                __shareToken = null
            }
            return ContainerFragmentArgs(__containerId, __fileUri, __shareToken)
        }
    }
    /**
     * Every key is written even when its value is null, so fromBundle finds each key present and
     * reads it back as null, which keeps the round trip equal.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("containerId", this.containerId)
        // Uri is Parcelable, so fileUri is stored with putParcelable. The Serializable branch
        // would only apply to a type that is not Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            __result.putParcelable("fileUri", this.fileUri as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            __result.putSerializable("fileUri", this.fileUri as Serializable?)
        }
        __result.putString("shareToken", this.shareToken)
        return __result
    }
    /**
     * This mirrors toBundle, producing the form that fromSavedStateHandle reads.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("containerId", this.containerId)
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            __result.set("fileUri", this.fileUri as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            __result.set("fileUri", this.fileUri as Serializable?)
        }
        __result.set("shareToken", this.shareToken)
        return __result
    }
}
