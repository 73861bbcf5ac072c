/*
 * Retrofit converter factory that picks a signing or signature-checking converter by annotation
 * and passes every other case to the delegate factory. Methods marked SignedResponseBody get their
 * response verified with the public key. SignedRequestBody parameters and SignedRequestPayload
 * parameters are signed with protocolEncryptService or the private key. Keys come through provider
 * functions, which the converters call during each conversion, so the current key is read then.
 */
package io.quasazo.agrelloid.android.api.v2.converters

import com.google.gson.Gson

import io.quasazo.agrelloid.android.service.ProtocolEncryptService

import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

class SignedBodyConverterFactory private constructor(
  private val gson: Gson,
  private val delegateFactory: Converter.Factory,
  private val publicKeyProvider: () -> String,
  private val privateKeyProvider: () -> String,
  private val protocolEncryptService: ProtocolEncryptService
) : Converter.Factory() {

  companion object {
    /**
     * The constructor is private, so this is the only way to build the factory. It passes the
     * arguments through unchanged.
     */
    fun create(
      gson: Gson,
      delegate: Converter.Factory,
      publicKeyProvider: () -> String,
      privateKeyProvider: () -> String,
      protocolEncryptService: ProtocolEncryptService
    ): SignedBodyConverterFactory = SignedBodyConverterFactory(
      gson,
      delegate,
      publicKeyProvider,
      privateKeyProvider,
      protocolEncryptService
    )
  }

  override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
    // For responses, Retrofit passes the service method's annotations, so the marker goes on the
    // function. type is the declared return type that the content is decoded into.
    return if (annotations.firstOrNull { it is SignedResponseBody } != null) {
      SignedResponseBodyConverter<Any>(type, gson, publicKeyProvider)
    } else {
      delegateFactory.responseBodyConverter(type, annotations, retrofit)
    }
  }

  override fun requestBodyConverter(
    type: Type,
    annotations: Array<Annotation>,
    methodAnnotations: Array<Annotation>,
    retrofit: Retrofit
  ): Converter<*, RequestBody>? {
    // Here annotations are those of the body parameter, so the marker goes on the parameter, not
    // the method.
    return if (annotations.firstOrNull { it is SignedRequestBody } != null) {
      SignedRequestBodyConverter<Any>(
        type,
        gson,
        privateKeyProvider,
        protocolEncryptService
      )
    } else {
      delegateFactory.requestBodyConverter(type, annotations, methodAnnotations, retrofit)
    }
  }

  override fun stringConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<*, String>? {
    // Retrofit asks stringConverter for parameters such as Query, Path or Header. When the
    // delegate also returns null, Retrofit falls back to toString().
    return if (annotations.firstOrNull { it is SignedRequestPayload } != null) {
      SignedRequestPayloadConverter<Any>(
        type,
        gson,
        privateKeyProvider,
        protocolEncryptService
      )
    } else {
      delegateFactory.stringConverter(type, annotations, retrofit)
    }
  }

}
