package io.quasazo.agrelloid.android.api.v2.converters

/**
 * Marks a Retrofit body parameter whose JSON is sent as a signed JWS inside a RawPayLoad.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class SignedRequestBody
