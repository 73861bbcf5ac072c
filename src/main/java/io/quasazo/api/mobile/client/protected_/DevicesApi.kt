/*
 * Reads, replaces and deletes the calling device's own record at v1/devices/me, so callers never
 * pass a device ID. Each call runs through executeOrThrow, with MobileApiException declared for
 * Java callers.
 */
package io.quasazo.api.mobile.client.protected_

import io.quasazo.api.mobile.client.MobileApiException
import io.quasazo.api.mobile.client.executeOrThrow
import io.quasazo.api.mobile.model.DeviceDto
import io.quasazo.api.mobile.model.DeviceInfoDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.put
import io.ktor.client.request.setBody

public class DevicesApi internal constructor(private val httpClient: HttpClient) {

    @Throws(MobileApiException::class)
    public suspend fun getDevice(): DeviceDto = executeOrThrow {
        // body() decodes into DeviceDto, the type it infers from the function's return type.
        httpClient.get("v1/devices/me").body()
    }

    @Throws(MobileApiException::class)
    public suspend fun deleteDevice() {
        executeOrThrow {
            httpClient.delete(urlString = "v1/devices/me")
        }
    }

    @Throws(MobileApiException::class)
    public suspend fun updateDevice(request: DeviceInfoDto): DeviceDto = executeOrThrow {
        httpClient.put(urlString = "v1/devices/me") {
            // A non-String body like this DTO needs a serializer on the client to be sent.
            setBody(request)
        }.body()
    }
}
