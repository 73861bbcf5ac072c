/*
 * Builds Ktor HTTP clients for the mobile API and hands out one wrapper object per API area. There
 * are two configurations: the plain one backs only `ca`, while the authenticated one backs a
 * single lazily built client that every protected wrapper shares. Both kinds of client get the
 * same setup from `defaultHttpClient`: base URL, JSON content type, version and build headers,
 * extra headers, JSON serialization, user agent, filtered logging, and an interceptor that reports
 * error status codes to the configuration.
 */
package io.quasazo.api.mobile.client

import io.quasazo.api.mobile.Serializers
import io.quasazo.api.mobile.client.protected_.AuthApi
import io.quasazo.api.mobile.client.protected_.ContainersApi
import io.quasazo.api.mobile.client.protected_.DevicesApi
import io.quasazo.api.mobile.client.protected_.InvitationsApi
import io.quasazo.api.mobile.client.protected_.LoginApi
import io.quasazo.api.mobile.client.protected_.SpacesApi
import io.quasazo.api.mobile.client.protected_.UsersApi
import io.quasazo.api.mobile.client.protected_.WorkspacesApi
import io.quasazo.api.mobile.client.public_.CertificateAuthorityApi
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.plugin
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json

class MobileApi(
    private val configuration: MobileApiConfiguration,
    private val authenticatedConfiguration: MobileApiConfiguration,
) {

    /**
     * This uses the plain configuration, so it gets its own client separate from the authenticated
     * one. Each access builds a new one, as CertificateAuthorityApi closes its client after one call.
     */
    val ca: CertificateAuthorityApi
        get() = CertificateAuthorityApi(defaultHttpClient(configuration))

    /**
     * Built on the first access to any protected wrapper and then reused, so all of them share one
     * client and engine.
     */
    private val authenticatedHttpClient by lazy {
        defaultHttpClient(authenticatedConfiguration)
    }

    /**
     * Each wrapper is created once, on first access, and never replaced.
     */
    val devices: DevicesApi by lazy { DevicesApi(authenticatedHttpClient) }
    val containers: ContainersApi by lazy { ContainersApi(authenticatedHttpClient) }
    val spaces: SpacesApi by lazy { SpacesApi(authenticatedHttpClient) }
    val workspaces: WorkspacesApi by lazy { WorkspacesApi(authenticatedHttpClient) }
    val invitations: InvitationsApi by lazy { InvitationsApi(authenticatedHttpClient) }
    val login: LoginApi by lazy { LoginApi(authenticatedHttpClient) }
    val users: UsersApi by lazy { UsersApi(authenticatedHttpClient) }
    val auth: AuthApi by lazy { AuthApi(authenticatedHttpClient) }

    private fun defaultHttpClient(configuration: MobileApiConfiguration): HttpClient {
        return HttpClient(configuration.engine) {
            // With this set, Ktor throws a response exception for any status of 300 or above.
            expectSuccess = true
            defaultRequest {
                url(configuration.baseUrl)
                contentType(ContentType.Application.Json)
                header("X-Quasazo-Version", configuration.version)
                header("X-Quasazo-Build", configuration.build)
                // These come after the fixed headers and are appended, so a repeated name gives
                // the header two values instead of replacing the first.
                configuration.headers.forEach { (name, value) -> header(name, value) }
            }
            install(ContentNegotiation) {
                // Debug mode switches only the JSON formatting, not which serializer settings
                // apply.
                json(if (configuration.debug) Serializers.prettyJson else Serializers.json)
            }
            install(io.ktor.client.plugins.UserAgent) {
                agent = configuration.userAgent
            }
            install(io.ktor.client.plugins.logging.Logging) {
                logger = object : Logger {
                    override fun log(message: String) {
                        // If the message contains the Unicode replacement character
                        // assume it contains binary data and thus discard it.
                        val clean = if ("\uFFFD" in message) "<binary data>" else message

                        // Every log line goes through this filter first, so a message holding even
                        // one replacement character is dropped whole.
                        return configuration.logger(clean)
                    }
                }
                // ALL also logs headers and bodies, while INFO keeps to the request and response
                // summary lines.
                level = if (configuration.debug) {
                    io.ktor.client.plugins.logging.LogLevel.ALL
                } else {
                    io.ktor.client.plugins.logging.LogLevel.INFO
                }
            }
        }.also {
            // Report any http status code below 100 or from 400 upwards.
            it.plugin(HttpSend).intercept { builder ->
                val call = execute(builder)

                val responseCode = call.response.status.value

                // For example, 404 and 500 call onHttpError, but 302 and 200 do not.
                if (responseCode < 100 || responseCode >= 400) {
                    configuration.onHttpError(responseCode)
                }

                // The call is passed on unchanged; the callback only observes it.
                return@intercept call
            }
        }
    }
}
