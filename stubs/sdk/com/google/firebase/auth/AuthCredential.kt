// Stand-in for Firebase Auth (not served by the registries): sign-in credentials made from a provider's token.
package com.google.firebase.auth

import android.util.Base64
import org.json.JSONObject

/** Carries the account the token names: sub and email from a JWT payload, else the raw token (as email only if it looks like one). */
open class AuthCredential internal constructor(internal val provider: String, token: String) {
    /**
     * Reads claims without checking a signature; Firebase Auth verifies tokens on its servers.
     */
    private val claims = runCatching {
        JSONObject(String(Base64.decode(token.split('.')[1], Base64.URL_SAFE)))
    }.getOrNull()
    internal val uid: String = claims?.optString("sub")?.ifEmpty { null } ?: token
    internal val email: String? = if (claims != null) claims.optString("email").ifEmpty { null } else token.takeIf { '@' in it }
}

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential =
        AuthCredential("google.com", requireNotNull(idToken ?: accessToken) { "Must specify an idToken or an accessToken." })
}

object FacebookAuthProvider {
    @JvmStatic
    fun getCredential(accessToken: String): AuthCredential = AuthCredential("facebook.com", accessToken)
}

class FirebaseAuthUserCollisionException(code: String, message: String) : FirebaseAuthException(code, message)
