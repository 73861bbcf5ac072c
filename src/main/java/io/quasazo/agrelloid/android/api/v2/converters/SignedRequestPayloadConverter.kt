/*
 * Turns a parameter value into a bare JWS string for Retrofit's string-based parameters. Its JSON
 * is signed by protocolEncryptService when that service has generated keys, otherwise by
 * CryptoUtil with keyProvider's key. Unlike the body converter, it returns the token unwrapped.
 */
package io.quasazo.agrelloid.android.api.v2.converters

import com.google.gson.Gson

import io.quasazo.agrelloid.android.service.ProtocolEncryptService
import io.quasazo.agrelloid.android.utils.CryptoUtil

import java.io.IOException
import java.lang.reflect.Type

import retrofit2.Converter

class SignedRequestPayloadConverter<T>(
  private val type: Type,
  private val gson: Gson,
  private val keyProvider: () -> String,
  private val protocolEncryptService: ProtocolEncryptService
) : Converter<T, String> {

  override fun convert(value: T): String {
    return try {
      if (protocolEncryptService.hasGeneratedKeys()) {
        protocolEncryptService.signAsJWS(gson.toJson(value))
      } else {
        CryptoUtil.createJWSObject(keyProvider(), gson.toJson(value))
      }
    } catch (e: Exception) {
      // Signing failures surface as IOException.
      throw IOException(e)
    }
  }

}
