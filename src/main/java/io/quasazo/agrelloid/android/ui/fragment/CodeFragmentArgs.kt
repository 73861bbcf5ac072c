/*
 * Holds the navigation arguments of a code screen and converts them to and from a Bundle or a
 * SavedStateHandle under the same five keys. A key that is missing when reading falls back to the
 * constructor's default. actionType is written as Parcelable or Serializable depending on which
 * interface CodeType implements, checked by reflection when the code runs. Reading throws if
 * actionType is stored as null or if CodeType implements neither interface.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * code defaults to the empty string, while token and email default to null; tokenExpiresAt
 * defaults to -1.
 */
data class CodeFragmentArgs(
    val token: String? = null,
    val tokenExpiresAt: Long = -1,
    val actionType: CodeType = CodeType.CONFIRM_CODE,
    val code: String? = "",
    val email: String? = null,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("token", this.token)
        result.putLong("tokenExpiresAt", this.tokenExpiresAt)
        // If CodeType implements neither interface, no actionType key is written, so fromBundle
        // would fall back to CONFIRM_CODE.
        if (Parcelable::class.java.isAssignableFrom(CodeType::class.java)) {
            result.putParcelable("actionType", this.actionType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CodeType::class.java)) {
            result.putSerializable("actionType", this.actionType as Serializable)
        }
        // Null strings are still stored under their key, so reading them back gives null rather
        // than the default; for example, code = null round-trips as null, not as "".
        result.putString("code", this.code)
        result.putString("email", this.email)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["token"] = this.token
        result["tokenExpiresAt"] = this.tokenExpiresAt
        if (Parcelable::class.java.isAssignableFrom(CodeType::class.java)) {
            result["actionType"] = this.actionType as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(CodeType::class.java)) {
            result["actionType"] = this.actionType as Serializable
        }
        result["code"] = this.code
        result["email"] = this.email
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CodeFragmentArgs {
            // The class loader is set so that Parcelable or Serializable values of app classes can
            // be unmarshalled from the bundle.
            bundle.classLoader = CodeFragmentArgs::class.java.classLoader
            val __token : String?
            if (bundle.containsKey("token")) {
                __token = bundle.getString("token")
            } else {
                __token = null
            }
            val __tokenExpiresAt : Long
            if (bundle.containsKey("tokenExpiresAt")) {
                __tokenExpiresAt = bundle.getLong("tokenExpiresAt")
            } else {
                __tokenExpiresAt = -1
            }
            val __actionType : CodeType?
            if (bundle.containsKey("actionType")) {
                // Reaching here means the key exists; the type check then decides between reading
                // the value and throwing UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(CodeType::class.java) ||
                        Serializable::class.java.isAssignableFrom(CodeType::class.java)) {
                    __actionType = bundle.get("actionType") as CodeType?
                    if (__actionType == null) {
                        throw IllegalArgumentException("Argument \"actionType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(CodeType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __actionType = CodeType.CONFIRM_CODE
            }
            val __code : String?
            if (bundle.containsKey("code")) {
                __code = bundle.getString("code")
            } else {
                // Only a missing key gives ""; a key present with a null value gives null.
                __code = ""
            }
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
            } else {
                __email = null
            }
            // Every actionType branch either assigns a non-null value or throws, so the !! cannot
            // fail here.
            return CodeFragmentArgs(__token, __tokenExpiresAt, __actionType!!, __code, __email)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CodeFragmentArgs {
            val __token : String?
            if (savedStateHandle.contains("token")) {
                __token = savedStateHandle["token"]
            } else {
                __token = null
            }
            val __tokenExpiresAt : Long?
            if (savedStateHandle.contains("tokenExpiresAt")) {
                // The handle stores a boxed Long, so a stored null must be rejected by hand; for
                // example, a null under "tokenExpiresAt" throws IllegalArgumentException instead
                // of becoming -1.
                __tokenExpiresAt = savedStateHandle["tokenExpiresAt"]
                if (__tokenExpiresAt == null) {
                    throw IllegalArgumentException("Argument \"tokenExpiresAt\" of type long does not support null values")
                }
            } else {
                __tokenExpiresAt = -1
            }
            val __actionType : CodeType?
            if (savedStateHandle.contains("actionType")) {
                if (Parcelable::class.java.isAssignableFrom(CodeType::class.java) ||
                        Serializable::class.java.isAssignableFrom(CodeType::class.java)) {
                    __actionType = savedStateHandle["actionType"]
                    if (__actionType == null) {
                        throw IllegalArgumentException("Argument \"actionType\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(CodeType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __actionType = CodeType.CONFIRM_CODE
            }
            val __code : String?
            if (savedStateHandle.contains("code")) {
                __code = savedStateHandle["code"]
            } else {
                __code = ""
            }
            val __email : String?
            if (savedStateHandle.contains("email")) {
                __email = savedStateHandle["email"]
            } else {
                __email = null
            }
            // Both !! operators follow branches that assign a value or throw, so neither can see
            // null.
            return CodeFragmentArgs(__token, __tokenExpiresAt!!, __actionType!!, __code, __email)
        }
    }
}
