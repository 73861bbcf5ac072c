/*
 * Reads a RawPayLoad response, checks its JWS signature against keyProvider's key, and decodes the
 * verified content into the declared type.
 */
package io.quasazo.agrelloid.android.api.v2.converters

import com.google.gson.Gson

import io.quasazo.agrelloid.android.api.v2.dto.RawPayLoad
import io.quasazo.agrelloid.android.utils.CryptoUtil

import java.io.IOException
import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter

class SignedResponseBodyConverter<T>(
  private val type: Type,
  private val gson: Gson,
  private val keyProvider: () -> String
) : Converter<ResponseBody, T> {

  override fun convert(value: ResponseBody): T {
    // string() reads the whole body at once, and the first component of the wrapper is the signed
    // token.
    val (signedTokenRaw) = gson.fromJson(value.string(), RawPayLoad::class.java)
    try {
      // The content is decoded only after the signature check passes. Failures from the check or
      // the decode are rethrown as IOException.
      val token = CryptoUtil.validateJWSSignatureOrThrow(signedTokenRaw, keyProvider())
      return gson.fromJson<T>(token, type)
    } catch (e: Exception) {
      throw IOException(e)
    }
  }

}
