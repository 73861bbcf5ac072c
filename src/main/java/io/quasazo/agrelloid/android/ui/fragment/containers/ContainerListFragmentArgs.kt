/*
 * Holds the navigation arguments of the container list screen: a filter that defaults to ALL and
 * an optional space id. It converts them to and from a Bundle and a SavedStateHandle using the
 * keys "filter" and "spaceId". When writing, the filter is stored as Parcelable or Serializable,
 * depending on which interface ContainerFilterType implements. When reading, a missing key falls
 * back to its default, and a filter key that is present but null is rejected.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class ContainerListFragmentArgs(
  val filter: ContainerFilterType = ContainerFilterType.ALL,
  val spaceId: String? = null
) : NavArgs {
  /**
   * If ContainerFilterType implements neither Parcelable nor Serializable, no filter entry is
   * written, and fromBundle then reads the filter back as ALL.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(ContainerFilterType::class.java)) {
      result.putParcelable("filter", this.filter as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ContainerFilterType::class.java)) {
      result.putSerializable("filter", this.filter as Serializable)
    }
    result.putString("spaceId", this.spaceId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ContainerFilterType::class.java)) {
      result.set("filter", this.filter as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ContainerFilterType::class.java)) {
      result.set("filter", this.filter as Serializable)
    }
    result.set("spaceId", this.spaceId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ContainerListFragmentArgs {
      // The class loader is set before any value is read, so a parceled filter can be rebuilt with
      // this app's classes.
      bundle.classLoader = ContainerListFragmentArgs::class.java.classLoader
      val __filter : ContainerFilterType?
      if (bundle.containsKey("filter")) {
        if (Parcelable::class.java.isAssignableFrom(ContainerFilterType::class.java) ||
            Serializable::class.java.isAssignableFrom(ContainerFilterType::class.java)) {
          // Example: a bundle with no "filter" key gives ALL, while a bundle holding "filter"
          // mapped to null throws IllegalArgumentException.
          __filter = bundle.get("filter") as ContainerFilterType?
          if (__filter == null) {
            throw IllegalArgumentException("Argument \"filter\" is marked as non-null but was passed a null value.")
          }
        } else {
          // This is reached only when the key is present, so a missing filter never hits this type
          // check.
          throw UnsupportedOperationException(ContainerFilterType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __filter = ContainerFilterType.ALL
      }
      val __spaceId : String?
      if (bundle.containsKey("spaceId")) {
        // A key that is present but holds a null string still gives a null space id.
        __spaceId = bundle.getString("spaceId")
      } else {
        __spaceId = null
      }
      return ContainerListFragmentArgs(__filter, __spaceId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ContainerListFragmentArgs {
      val __filter : ContainerFilterType?
      if (savedStateHandle.contains("filter")) {
        if (Parcelable::class.java.isAssignableFrom(ContainerFilterType::class.java) ||
            Serializable::class.java.isAssignableFrom(ContainerFilterType::class.java)) {
          __filter = savedStateHandle.get("filter")
          if (__filter == null) {
            throw IllegalArgumentException("Argument \"filter\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(ContainerFilterType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __filter = ContainerFilterType.ALL
      }
      val __spaceId : String?
      if (savedStateHandle.contains("spaceId")) {
        // Like the filter, this is read with an unchecked generic get, so a non-string value
        // stored here fails only when it is used as a String.
        __spaceId = savedStateHandle["spaceId"]
      } else {
        __spaceId = null
      }
      return ContainerListFragmentArgs(__filter, __spaceId)
    }
  }
}
