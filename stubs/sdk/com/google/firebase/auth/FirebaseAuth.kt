// Stand-in for Firebase Auth (not served by the registries): signs accounts in within the process and issues unsigned id tokens.
package com.google.firebase.auth

import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

class FirebaseAuth private constructor() {
    /**
     * Kept only in memory; Firebase Auth persists the signed-in user across restarts.
     */
    private val accounts = mutableMapOf<String, FirebaseUser>()
    private var current: FirebaseUser? = null

    /** An email already held by an account of another provider is a collision. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = synchronized(this) {
        val email = credential.email
        if (email != null && accounts.values.any { it.email == email && it.provider != credential.provider }) {
            return Tasks.forException(FirebaseAuthUserCollisionException(
                "ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL", "An account already exists with the same email address"))
        }
        val user = accounts.getOrPut(credential.uid) { FirebaseUser(this, credential.uid, email, credential.provider) }
        current = user
        // Completes immediately; Firebase Auth verifies the credential with its servers first.
        Tasks.forResult(AuthResult(user))
    }

    fun signOut() = synchronized(this) { current = null }

    internal fun remove(user: FirebaseUser) = synchronized(this) {
        accounts.remove(user.uid)
        if (current === user) current = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class AuthResult internal constructor(val user: FirebaseUser?)

class FirebaseUser internal constructor(
    private val auth: FirebaseAuth,
    val uid: String,
    val email: String?,
    internal val provider: String,
) {
    /** An unsigned JWT-like "header.payload." token naming this account. */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        val claims = mapOf("iss" to "firebase-auth-stand-in", "sub" to uid, "email" to email).filterValues { it != null }
        // Unsigned with alg none; Firebase issues signed tokens.
        val token = listOf(mapOf("alg" to "none", "typ" to "JWT"), claims).joinToString(".", postfix = ".") {
            Base64.encodeToString(JSONObject(it).toString().toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }
        return Tasks.forResult(GetTokenResult(token, claims))
    }

    fun delete(): Task<Void> {
        auth.remove(this)
        return Tasks.forResult(null)
    }
}
