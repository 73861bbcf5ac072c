/*
 * Sends a certificate signing request to the v1/ca endpoint through an injected Ktor client, and
 * returns the decoded signing response that registers a device.
 */
package io.quasazo.api.mobile.client.public_

import io.quasazo.api.mobile.client.MobileApiException
import io.quasazo.api.mobile.client.executeOrThrow
import io.quasazo.api.mobile.model.CertificateSigningRequest
import io.quasazo.api.mobile.model.CertificateSigningResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody

class CertificateAuthorityApi(
    private val httpClient: HttpClient,
) {
    // The client is closed once the request has completed.
    @Throws(MobileApiException::class)
    suspend fun registerDevice(request: CertificateSigningRequest?): CertificateSigningResponse =
        httpClient.use {
            // The path is relative, so it resolves against whatever base URL the client was set up
            // with.
            executeOrThrow { it.post("v1/ca") { setBody(request) }.body() }
        }
}
