/*
 * Serializes a request body to JSON, signs it into a JWS string and sends that token wrapped in a
 * RawPayLoad JSON object. The signer is protocolEncryptService when it reports generated keys,
 * otherwise CryptoUtil with keyProvider's key. Any failure is rethrown as IOException, the
 * exception type Converter.convert declares.
 */
package io.quasazo.agrelloid.android.api.v2.converters

import com.google.gson.Gson

import io.quasazo.agrelloid.android.api.v2.dto.RawPayLoad
import io.quasazo.agrelloid.android.service.ProtocolEncryptService
import io.quasazo.agrelloid.android.utils.CryptoUtil

import java.io.IOException
import java.lang.reflect.Type

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Converter

class SignedRequestBodyConverter<T>(
  private val type: Type,
  private val gson: Gson,
  private val keyProvider: () -> String,
  private val protocolEncryptService: ProtocolEncryptService
) : Converter<T, RequestBody> {

  companion object {
    /**
     * The outer wrapper is sent as JSON in UTF-8.
     */
    private val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
  }

  override fun convert(value: T): RequestBody {
    return try {
      // Sign with the protocol keys when they exist, otherwise with the provided key
      val token = if (protocolEncryptService.hasGeneratedKeys()) {
        protocolEncryptService.signAsJWS(gson.toJson(value))
      } else {
        CryptoUtil.createJWSObject(keyProvider(), gson.toJson(value))
      }
      // The body is the JSON of a RawPayLoad holding the token, not the bare token.
      gson.toJson(RawPayLoad(token)).toRequestBody(MEDIA_TYPE)
    } catch (e: Exception) {
      throw IOException(e)
    }
  }

}
