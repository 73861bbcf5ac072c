package io.quasazo.agrelloid.android.api.v2.converters

/**
 * Marks a Retrofit service method whose response is a RawPayLoad-wrapped JWS to verify before
 * decoding.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class SignedResponseBody
