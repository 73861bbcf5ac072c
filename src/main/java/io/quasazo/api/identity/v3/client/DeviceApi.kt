package io.quasazo.api.identity.v3.client

import com.haroldadmin.cnradapter.NetworkResponse

import io.quasazo.api.ClientErrorResponse
import io.quasazo.api.identity.v3.AttachIdentityToDeviceRequest
import io.quasazo.api.identity.v3.Device
import io.quasazo.api.identity.v3.DeviceAuthKeys
import io.quasazo.api.identity.v3.PhysicalDevice
import io.quasazo.api.identity.v3.RegisterDeviceRequest
import io.quasazo.api.identity.v3.RegisterDeviceResponse

import kotlinx.serialization.ExperimentalSerializationApi

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Putting this opt-in marker on the interface makes every reference to it opt in to the
 * experimental serialization API as well. Retrofit URL-encodes path values such as deviceId before
 * substitution, so an id containing a slash stays a single path segment. updateDevice sends the
 * PhysicalDevice as the whole PUT body.
 */
@ExperimentalSerializationApi
interface DeviceApi {

    /**
     * Get the information of a specific device.
     */
    @GET("v3/devices/{deviceId}")
    suspend fun getDevice(@Path("deviceId") deviceId: String): NetworkResponse<Device, ClientErrorResponse>

    /**
     * Register a physical device with a general purpose.
     */
    @POST("v3/devices")
    suspend fun registerDevice(
        @Body request: RegisterDeviceRequest,
    ): NetworkResponse<RegisterDeviceResponse, ClientErrorResponse>

    /**
     * Update physical device information.
     */
    @PUT("v3/devices/{deviceId}/physical-device")
    suspend fun updateDevice(
        @Path("deviceId") deviceId: String,
        @Body physicalDeviceDto: PhysicalDevice,
    ): NetworkResponse<Device, ClientErrorResponse>

    /**
     * Attach an identity to a physical device.
     */
    @POST("v3/devices/{deviceId}/identity")
    suspend fun attachIdentityToDevice(
        @Path("deviceId") deviceId: String,
        @Body request: AttachIdentityToDeviceRequest,
    ): NetworkResponse<Device, ClientErrorResponse>

    /**
     * Get auth server keys to create a new authentication session.
     */
    @GET("v3/devices/{deviceId}/auth-keys")
    suspend fun getDeviceAuthKeys(@Path("deviceId") deviceId: String): NetworkResponse<DeviceAuthKeys, ClientErrorResponse>
}
