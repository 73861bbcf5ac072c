/*
 * Carries the two optional navigation arguments of the space screen, spaceId and shareToken. It
 * converts them to and from a Bundle or a SavedStateHandle under the same string keys. Reading
 * checks each key first, so an absent key gives null, matching the constructor defaults. The key
 * strings must stay identical across all four conversion methods.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers.spaces

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SpaceFragmentArgs(
    val spaceId: String? = null,
    val shareToken: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("spaceId", this.spaceId)
        result.putString("shareToken", this.shareToken)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("spaceId", this.spaceId)
        result.set("shareToken", this.shareToken)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpaceFragmentArgs {
            // Sets the class loader before reading so any parcelled values are restored with this
            // app's classes.
            bundle.classLoader = SpaceFragmentArgs::class.java.classLoader
            val __spaceId : String?
            if (bundle.containsKey("spaceId")) {
                __spaceId = bundle.getString("spaceId")
            } else {
                __spaceId = null
            }
            val __shareToken : String?
            if (bundle.containsKey("shareToken")) {
                __shareToken = bundle.getString("shareToken")
            } else {
                __shareToken = null
            }
            return SpaceFragmentArgs(__spaceId, __shareToken)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SpaceFragmentArgs {
            // Uses the same key-presence check as fromBundle, so both sources give equal arguments
            // for the same stored values.
            val __spaceId : String? = if (savedStateHandle.contains("spaceId")) {
                savedStateHandle["spaceId"]
            } else {
                null
            }
            val __shareToken : String? = if (savedStateHandle.contains("shareToken")) {
                savedStateHandle["shareToken"]
            } else {
                null
            }
            return SpaceFragmentArgs(__spaceId, __shareToken)
        }
    }
}
