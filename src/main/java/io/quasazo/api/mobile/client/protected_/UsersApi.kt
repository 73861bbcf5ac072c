/*
 * Wraps the signed-in user's endpoints under v1/users/me: reading the user, changing the display
 * name, uploading a signature image and deleting the account. Each call runs inside
 * executeOrThrow, and the two update calls decode the response as the refreshed UserDto.
 */
package io.quasazo.api.mobile.client.protected_

import io.quasazo.api.mobile.client.MobileApiException
import io.quasazo.api.mobile.client.executeOrThrow
import io.quasazo.api.mobile.model.UpdateDisplayNameRequest
import io.quasazo.api.mobile.model.UserDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

private const val V1_USERS = "v1/users"

private const val V1_USERS_ME = "$V1_USERS/me"

/**
 * Profile updates use a separate subpath below this prefix for each field: display-name and
 * visual-signature.
 */
private const val V1_USERS_ME_PROFILE = "$V1_USERS_ME/profile"

class UsersApi(private val httpClient: HttpClient) {
    @Throws(MobileApiException::class)
    suspend fun getUser(): UserDto = executeOrThrow { httpClient.get(V1_USERS_ME).body<UserDto>() }

    @Throws(MobileApiException::class)
    suspend fun updateDisplayName(request: UpdateDisplayNameRequest): UserDto =
            executeOrThrow {
                httpClient.post("${V1_USERS_ME_PROFILE}/display-name") { setBody(request) }.body<UserDto>()
            }

    @Throws(MobileApiException::class)
    suspend fun deleteUser() {
        // The response is not read, so a successful delete yields only Unit.
        executeOrThrow { httpClient.delete(V1_USERS_ME) }
    }

    @Throws(MobileApiException::class)
    suspend fun updateVisualSignature(image: ByteArray): UserDto =
            executeOrThrow {
                httpClient
                        .post("$V1_USERS_ME_PROFILE/visual-signature") {
                            // The image is sent as multipart form data rather than as a plain
                            // body, built by buildSignatureFileFormData.
                            setBody(MultiPartFormDataContent(buildSignatureFileFormData(image)))
                        }
                        .body<UserDto>()
            }

    private fun buildSignatureFileFormData(content: ByteArray) =
            formData {
                // A single part keyed file carries the raw bytes, and its headers always name it
                // signature.png with type image/png, so the bytes are labelled as PNG without
                // being checked.
                append(
                        key = "file",
                        value = content,
                        headers =
                                Headers.build {
                                    append(HttpHeaders.ContentDisposition, "filename=\"signature.png\"")
                                    append(HttpHeaders.ContentType, "image/png")
                                },
                )
            }
}
