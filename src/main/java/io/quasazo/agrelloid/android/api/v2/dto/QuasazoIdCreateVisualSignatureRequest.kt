package io.quasazo.agrelloid.android.api.v2.dto

/**
 * Every field is non-null, unlike QuasazoId where deviceUuid and timestamp may be null.
 */
data class QuasazoIdCreateVisualSignatureRequest(val encodedImage: String,
                                                 val mimeType: String,
                                                 val quasazoIdUuid: String,
                                                 val deviceUuid: String,
                                                 val timestamp: Long)
