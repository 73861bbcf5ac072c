package io.quasazo.agrelloid.android.api.v2.converters

/**
 * Marks a string-converted Retrofit parameter whose JSON form is replaced by a signed JWS.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class SignedRequestPayload
