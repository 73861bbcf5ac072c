/*
 * Declares the Retrofit service for the mobile v2 API, where each method is one HTTP call on a
 * path relative to the base URL that QuasazoRestAdapter supplies when it builds the service.
 * Bodies are serialized by the converter factory registered there, which receives the
 * SignedRequestBody and SignedResponseBody markers as annotations. Most calls are suspend
 * functions that return the decoded body and throw on a non-2xx status. The Response<Unit> calls
 * return the status instead, and the two RxJava methods send nothing until subscribed.
 */
package io.quasazo.agrelloid.android.api

import io.quasazo.agrelloid.android.api.v2.converters.SignedRequestBody
import io.quasazo.agrelloid.android.api.v2.converters.SignedResponseBody
import io.quasazo.agrelloid.android.api.v2.dto.QuasazoId
import io.quasazo.agrelloid.android.api.v2.dto.QuasazoIdCreateVisualSignatureRequest
import io.quasazo.agrelloid.android.api.v2.dto.QuasazoIdDeviceOnBoardingRequest
import io.quasazo.agrelloid.android.api.v2.dto.QuasazoIdRegisterRequest
import io.quasazo.agrelloid.android.api.v2.dto.QuasazoIdRestoreRequest
import io.quasazo.agrelloid.android.api.v2.dto.BindQuasazoIdEcKeysRequest
import io.quasazo.agrelloid.android.api.v2.dto.CancelSigningRequest
import io.quasazo.agrelloid.android.api.v2.dto.DeviceRegisterSkipConfirmRequest
import io.quasazo.agrelloid.android.api.v2.dto.DeviceRegisterSkipConfirmResponse
import io.quasazo.agrelloid.android.api.v2.dto.DeviceUpdateRequest
import io.quasazo.agrelloid.android.api.v2.dto.DeviceUpdateResponse
import io.quasazo.agrelloid.android.api.v2.dto.FeedbackRequest
import io.quasazo.agrelloid.android.api.v2.dto.FirebaseIdTokenConfirmRequest
import io.quasazo.agrelloid.android.api.v2.dto.GetRecoveryTokenRequest
import io.quasazo.agrelloid.android.api.v2.dto.GetSigningEventsRequest
import io.quasazo.agrelloid.android.api.v2.dto.KYCInfoResponse
import io.quasazo.agrelloid.android.api.v2.dto.KycInfoRequest
import io.quasazo.agrelloid.android.api.v2.dto.KycSession
import io.quasazo.agrelloid.android.api.v2.dto.MobileAuthenticateRequest
import io.quasazo.agrelloid.android.api.v2.dto.OAuthAccessToken
import io.quasazo.agrelloid.android.api.v2.dto.RecoveryAttemptRequest
import io.quasazo.agrelloid.android.api.v2.dto.RecoveryAttemptResponse
import io.quasazo.agrelloid.android.api.v2.dto.RecoveryResetRequest
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.api.v2.dto.StartKycSessionRequest
import io.quasazo.agrelloid.android.api.v2.dto.UserConfirmRequest
import io.quasazo.agrelloid.android.api.v2.dto.UserConfirmationToken
import io.quasazo.agrelloid.android.api.v2.dto.UserInfo
import io.quasazo.agrelloid.android.api.v2.dto.UserInfoRequest
import io.quasazo.agrelloid.android.api.v2.dto.UserRegisterRequest
import io.quasazo.agrelloid.android.api.v2.dto.VerifySigningRequest
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Paths have no leading slash, so Retrofit resolves them under the base URL's path; a leading
 * slash would resolve them from the host root instead.
 */
interface QuasazoIdEndpoints {
    @SignedResponseBody
    @POST("v2/mobile/user/register")
    suspend fun registerUser(@SignedRequestBody @Body request : UserRegisterRequest): UserConfirmationToken

    @SignedResponseBody
    @POST("v2/mobile/user/confirm")
    suspend fun confirmUser(@SignedRequestBody @Body request: UserConfirmRequest): UserInfo

    @SignedResponseBody
    @POST("v2/mobile/user/confirmFirebaseIdToken")
    suspend fun confirmFirebaseUser(@SignedRequestBody @Body request: FirebaseIdTokenConfirmRequest): UserInfo

    @POST("v2/mobile/user/info")
    @SignedResponseBody
    suspend fun userInfo(@SignedRequestBody @Body request: UserInfoRequest): UserInfo

    /**
     * Unlike the calls around it, neither the request nor the response carries a signing marker,
     * so both reach the converter factory unmarked.
     */
    @POST("v2/mobile/device/registerSkipConfirm")
    suspend fun registerSkipConfirm(@Body request: DeviceRegisterSkipConfirmRequest): DeviceRegisterSkipConfirmResponse

    @POST("v2/mobile/agrelloId")
    @SignedResponseBody
    suspend fun createQuasazoID(@SignedRequestBody @Body request: QuasazoIdRegisterRequest): QuasazoId

    /**
     * Returning Response<Unit> keeps the status code available: a non-2xx reply is handed back to
     * the caller rather than thrown, and the body is dropped instead of decoded.
     */
    @POST("v2/mobile/quasazoId/visual-signature")
    suspend fun createVisualSignature(@SignedRequestBody @Body request: QuasazoIdCreateVisualSignatureRequest): Response<Unit>

    @POST("v2/mobile/sign/verify")
    suspend fun verify(@SignedRequestBody @Body request: VerifySigningRequest): Response<Unit>

    @POST("v2/mobile/sign/cancel")
    suspend fun cancel(@SignedRequestBody @Body request: CancelSigningRequest): Response<Unit>

    /**
     * Only the request is marked, so the list in the response is decoded without the
     * signed-response marker.
     */
    @POST("v2/mobile/sign/active/events")
    suspend fun getActiveEvents(@SignedRequestBody @Body request: GetSigningEventsRequest): List<SigningData>

    /**
     * This call uses PUT, as does bindQuasazoIdEcKeys, and both send a marked request and expect a
     * marked response.
     */
    @PUT("v2/mobile/device/update")
    @SignedResponseBody
    suspend fun updateDevice(@SignedRequestBody @Body request: DeviceUpdateRequest): DeviceUpdateResponse

    /**
     * This method is not suspend. The Completable comes from the RxJava2 call adapter registered
     * in QuasazoRestAdapter, and the request is sent only when something subscribes to it.
     */
    @POST("v2/mobile/feedback")
    fun sendFeedback(@SignedRequestBody @Body request: FeedbackRequest): Completable

    @PUT("v2/mobile/agrelloId/ec")
    @SignedResponseBody
    suspend fun bindQuasazoIdEcKeys(@SignedRequestBody @Body request: BindQuasazoIdEcKeysRequest): QuasazoId

    /**
     * Unlike the suspend calls, this returns a cold Single from the RxJava2 adapter. Each
     * subscription sends the request again, and an HTTP error reaches the subscriber as an error
     * signal.
     */
    @POST("v2/mobile/auth")
    @SignedResponseBody
    fun getAccessToken(@SignedRequestBody @Body request: MobileAuthenticateRequest): Single<OAuthAccessToken>

    @POST("v2/mobile/recovery/token")
    @SignedResponseBody
    suspend fun getRecoveryToken(@SignedRequestBody @Body request: GetRecoveryTokenRequest): OAuthAccessToken

    @POST("v2/mobile/recovery")
    @SignedResponseBody
    suspend fun attemptRecovery(@SignedRequestBody @Body request: RecoveryAttemptRequest): RecoveryAttemptResponse

    /**
     * The Authorization header is sent exactly as the caller passes it, so any scheme prefix
     * before the token must already be in the string; the same holds for recoverAndReset.
     */
    @POST("v2/mobile/recovery/restoration")
    @SignedResponseBody
    suspend fun recoverAndRestore(@SignedRequestBody @Body request: QuasazoIdRestoreRequest, @Header("Authorization") authorization: String): QuasazoId

    @POST("v2/mobile/recovery/reset")
    @SignedResponseBody
    suspend fun recoverAndReset(@SignedRequestBody @Body request: RecoveryResetRequest, @Header("Authorization") authorization: String): QuasazoId

    @POST("v2/mobile/agrelloId/onboarding")
    @SignedResponseBody
    suspend fun onBoardDeviceToQuasazoID(@SignedRequestBody @Body request: QuasazoIdDeviceOnBoardingRequest): QuasazoId

    @POST("v2/mobile/kyc/infos")
    @SignedResponseBody
    suspend fun getKycInfo(@SignedRequestBody @Body request: KycInfoRequest): KYCInfoResponse

    /**
     * As with the other suspend calls that return a body type, a non-2xx reply surfaces as a
     * thrown exception, not a null session.
     */
    @POST("v2/mobile/kyc/start")
    @SignedResponseBody
    suspend fun startKycSession(@SignedRequestBody @Body request: StartKycSessionRequest): KycSession
}
