/*
 * Sends the account requests (register, confirm by code, confirm a Firebase ID token, fetch user
 * info) to quasazoIdEndpoints and returns the server's decoded reply. Each request is stamped with
 * the stored device UUID and the current epoch milliseconds. Every method force-unwraps
 * preferences.deviceUuid, so any call made before a device UUID is stored throws
 * NullPointerException before any request is sent.
 */
package io.quasazo.agrelloid.android.api.v2

import io.quasazo.agrelloid.android.api.v2.dto.FirebaseIdTokenConfirmRequest
import io.quasazo.agrelloid.android.api.v2.dto.TokenConfirmation
import io.quasazo.agrelloid.android.api.v2.dto.UserConfirmRequest
import io.quasazo.agrelloid.android.api.v2.dto.UserConfirmationToken
import io.quasazo.agrelloid.android.api.v2.dto.UserInfo
import io.quasazo.agrelloid.android.api.v2.dto.UserInfoRequest
import io.quasazo.agrelloid.android.api.v2.dto.UserRegisterRequest
import io.quasazo.agrelloid.android.storage.QuasazoPreferences

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserService @Inject constructor(private val endpoints: Endpoints, private val preferences: QuasazoPreferences) {

  suspend fun registerUser(userMail: String, agreeToMarketing: Boolean): UserConfirmationToken {
    val request = UserRegisterRequest(userMail, preferences.deviceUuid!!, System.currentTimeMillis(), agreeToMarketing)
    return endpoints.quasazoIdEndpoints.registerUser(request)
  }

  suspend fun confirmUser(confirmationToken: String, confirmationCode: String): UserInfo {
    val confirmation = TokenConfirmation(confirmationToken, confirmationCode)
    val request = UserConfirmRequest(confirmation, preferences.deviceUuid!!, System.currentTimeMillis())
    return endpoints.quasazoIdEndpoints.confirmUser(request)
  }

  suspend fun confirmFirebaseUser(idToken: String): UserInfo {
    // Marketing consent comes from the saved preference here, while registerUser takes it as an
    // argument.
    val request = FirebaseIdTokenConfirmRequest(idToken, preferences.isAgreeToReceiveMarketingEmails, preferences.deviceUuid!!, System.currentTimeMillis())
    return endpoints.quasazoIdEndpoints.confirmFirebaseUser(request)
  }

  suspend fun getUserInfo(userUuid: String): UserInfo {
    val request = UserInfoRequest(userUuid, preferences.deviceUuid!!, System.currentTimeMillis())
    return endpoints.quasazoIdEndpoints.userInfo(request)
  }

}
