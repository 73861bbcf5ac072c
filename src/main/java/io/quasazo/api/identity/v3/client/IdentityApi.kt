/*
 * Describes the identity endpoints of the v3 API as a Retrofit interface, so each suspend method
 * becomes one HTTP call whose method, path, query and body come from its annotations. Most calls
 * put the identity id in the path and nest devices, boarding tokens, signing keys, the visual
 * signature and certificates beneath it. Create, reset and the list query work at the collection
 * level instead. Every result is wrapped in NetworkResponse, which pairs the decoded success body
 * with ClientErrorResponse for error replies. The interface holds no state and enforces no order
 * of calls.
 */
package io.quasazo.api.identity.v3.client

import com.haroldadmin.cnradapter.NetworkResponse

import io.quasazo.api.ClientErrorResponse
import io.quasazo.api.identity.v3.AttachDeviceToIdentityRequest
import io.quasazo.api.identity.v3.BindIdentityDeviceSigningKeyRequest
import io.quasazo.api.identity.v3.CreateIdentityRequest
import io.quasazo.api.identity.v3.Device
import io.quasazo.api.identity.v3.DeviceBoardingToken
import io.quasazo.api.identity.v3.GenerateDeviceBoardingTokenRequest
import io.quasazo.api.identity.v3.Identity
import io.quasazo.api.identity.v3.ListIdentitiesResponse
import io.quasazo.api.identity.v3.ListIdentityDevicesResponse
import io.quasazo.api.identity.v3.ResetIdentityRequest
import io.quasazo.api.identity.v3.UpdateDisplayNameRequest
import io.quasazo.api.identity.v3.UpdateMarketingEmailsAgreementRequest
import io.quasazo.api.identity.v3.VisualSignatureInfo

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * In getIdentities, Retrofit leaves out a query parameter whose value is null and sends a list as
 * one repeated parameter per item, so ids of a and b becomes ids=a&ids=b, and an empty list adds
 * nothing. uploadVisualSignature sends a multipart body holding the single given part, with
 * issueCertificates written as true or false in the query. Because downloadVisualSignature is
 * marked Streaming, the ResponseBody is not read into memory first, so the caller has to consume
 * and close it. Methods typed with Unit report success without decoding a body.
 */
interface IdentityApi {

    /**
     * Create new Identity
     */
    @POST("v3/identities")
    suspend fun createIdentity(
        @Body request: CreateIdentityRequest,
    ): NetworkResponse<Identity, ClientErrorResponse>

    /**
     * Attach new device to Identity
     */
    @POST("v3/identities/{identityId}/devices")
    suspend fun attachDeviceToIdentity(
        @Path("identityId") identityId: String,
        @Body request: AttachDeviceToIdentityRequest,
    ): NetworkResponse<Device, ClientErrorResponse>

    /**
     * Reset identity access to a new device.
     */
    @POST("v3/identities/reset")
    suspend fun resetIdentity(
        @Body request: ResetIdentityRequest,
    ): NetworkResponse<Identity, ClientErrorResponse>

    /**
     * Get information about specific Identity.
     */
    @GET("v3/identities/{identityId}")
    suspend fun getIdentity(
        @Path("identityId") identityId: String,
    ): NetworkResponse<Identity, ClientErrorResponse>

    /**
     * Get information about all Identities attached to a user.
     */
    @GET("v3/identities")
    suspend fun getIdentities(
        @Query("email") email: String?,
        @Query("ids") ids: List<String>?,
    ): NetworkResponse<ListIdentitiesResponse, ClientErrorResponse>

    /**
     * Update Identity display name.
     */
    @PUT("v3/identities/{identityId}/display-name")
    suspend fun updateDisplayName(
        @Path("identityId") identityId: String,
        @Body request: UpdateDisplayNameRequest,
    ): NetworkResponse<Identity, ClientErrorResponse>

    /**
     * Update agreement for receiving marketing emails.
     */
    @PUT("v3/identities/{identityId}/marketing-emails-agreement")
    suspend fun updateMarketingEmailsAgreement(
        @Path("identityId") identityId: String,
        @Body request: UpdateMarketingEmailsAgreementRequest,
    ): NetworkResponse<Identity, ClientErrorResponse>

    /**
     * Get information about all identity devices.
     */
    @GET("v3/identities/{identityId}/devices")
    suspend fun getIdentityDevices(
        @Path("identityId") identityId: String,
    ): NetworkResponse<ListIdentityDevicesResponse, ClientErrorResponse>

    /**
     * Get information about identity device.
     */
    @GET("v3/identities/{identityId}/devices/{deviceId}")
    suspend fun getIdentityDevice(
        @Path("identityId") identityId: String,
        @Path("deviceId") deviceId: String,
    ): NetworkResponse<Device, ClientErrorResponse>

    /**
     * Revoke identity access from the device.
     */
    @DELETE("v3/identities/{identityId}/devices/{deviceId}")
    suspend fun revokeIdentityDevice(
        @Path("identityId") identityId: String,
        @Path("deviceId") deviceId: String,
    ): NetworkResponse<Unit, ClientErrorResponse>

    /**
     * Generate token for Identity device boarding.
     */
    @POST("v3/identities/{identityId}/boarding-tokens")
    suspend fun generateDeviceBoardingToken(
        @Path("identityId") identityId: String,
        @Body request: GenerateDeviceBoardingTokenRequest,
    ): NetworkResponse<DeviceBoardingToken, ClientErrorResponse>

    /**
     * Delete boarding token.
     */
    @DELETE("v3/identities/{identityId}/boarding-tokens/{id}")
    suspend fun deleteDeviceBoardingToken(
        @Path("identityId") identityId: String,
        @Path("id") id: String,
    ): NetworkResponse<DeviceBoardingToken, ClientErrorResponse>

    /**
     * Get Identity device boarding token.
     */
    @GET("v3/identities/{identityId}/boarding-tokens/{id}")
    suspend fun getDeviceBoardingToken(
        @Path("identityId") identityId: String,
        @Path("id") id: String,
    ): NetworkResponse<DeviceBoardingToken, ClientErrorResponse>

    /**
     * Bind public signing key to the device.
     */
    @POST("v3/identities/{identityId}/devices/{deviceId}/signing-key")
    suspend fun bindSigningKey(
        @Path("identityId") identityId: String,
        @Path("deviceId") deviceId: String,
        @Body request: BindIdentityDeviceSigningKeyRequest,
    ): NetworkResponse<Device, ClientErrorResponse>

    /**
     * Upload a new Visual Signature.
     */
    @Multipart
    @POST("v3/identities/{identityId}/visual-signature")
    suspend fun uploadVisualSignature(
        @Path("identityId") identityId: String,
        @Query("issueCertificates") issueCertificates: Boolean,
        @Part file: MultipartBody.Part,
    ): NetworkResponse<Unit, ClientErrorResponse>

    /**
     * Get information about Identity visual signature.
     */
    @GET("v3/identities/{identityId}/visual-signature/info")
    suspend fun getVisualSignatureInfo(
        @Path("identityId") identityId: String,
    ): NetworkResponse<VisualSignatureInfo, ClientErrorResponse>

    /**
     * Download Visual Signature.
     */
    @GET("v3/identities/{identityId}/visual-signature")
    @Streaming
    suspend fun downloadVisualSignature(
        @Path("identityId") identityId: String,
    ): NetworkResponse<ResponseBody, ClientErrorResponse>

    /**
     * Generate new Digital Signature and elDAS-Certificate.
     */
    @POST("v3/identities/{identityId}/certificates")
    suspend fun issueNewCertificates(
        @Path("identityId") identityId: String,
    ): NetworkResponse<Unit, ClientErrorResponse>

    /**
     * Remove Identity and all the data all together.
     */
    @DELETE("v3/identities/{identityId}")
    suspend fun deleteIdentity(
        @Path("identityId") identityId: String,
    ): NetworkResponse<Unit, ClientErrorResponse>
}
