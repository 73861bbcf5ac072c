/*
 * Builds typed Retrofit API services from an ApiServiceConfiguration. createApiService goes
 * through retrofit, which adds a logging interceptor unless the level is NONE, hands it to client
 * to build an OkHttpClient with fixed timeouts, then wraps that client in retrofitWithClient. That
 * step adds the network-response call adapter and a kotlinx JSON converter. Log lines go to the
 * optional SLF4J logger, or to OkHttp's platform log when none is given.
 */
package io.quasazo.api.service

import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import io.quasazo.api.mobile.Serializers

import java.util.concurrent.TimeUnit

import kotlinx.serialization.ExperimentalSerializationApi

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor

import org.slf4j.Logger

import retrofit2.Retrofit

@ExperimentalSerializationApi
class ApiServiceFactory(
    private val configuration: ApiServiceConfiguration,
    private val logger: Logger? = null
) {

    /**
     * Each call builds a fresh OkHttpClient and Retrofit instance; nothing is cached between
     * calls.
     */
    fun <T> createApiService(clazz: Class<T>): T {
        return retrofit(configuration.baseUrl).create(clazz)
    }

    /**
     * Interceptors are added in the order passed. The caller decides which interceptors are
     * present.
     */
    private fun client(vararg interceptors: Interceptor): OkHttpClient {
        val builder = OkHttpClient.Builder().apply {
            interceptors.forEach { interceptor -> addInterceptor(interceptor) }
            connectTimeout(10, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
        }
        return builder.build()
    }

    /**
     * Uses Serializers.prettyJson when the level is BODY and Serializers.json otherwise, so pretty
     * output appears only when bodies are logged.
     */
    private fun retrofitWithClient(baseUrl: String, client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(
                (if (configuration.logLevel == HttpLoggingInterceptor.Level.BODY) Serializers.prettyJson else Serializers.json)
                    .asConverterFactory("application/json; charset=utf-8".toMediaType())
            )
            .build()

    private fun log(message: String) {
        // info returns Unit, which is never null, so the platform log is used only when no logger
        // was supplied.
        logger?.info(message) ?: Platform.get().log(message)
    }

    // Messages containing the replacement character are treated as binary and not logged verbatim
    private fun buildLoggingInterceptor(logLevel: HttpLoggingInterceptor.Level) =
        HttpLoggingInterceptor { message ->
            log(message.takeUnless { it.contains("\uFFFD") } ?: "...[ BINARY DATA ]...")
        }.setLevel(logLevel)

    private fun retrofit(baseUrl: String): Retrofit =
        mutableListOf<Interceptor>().apply {
            // With level NONE no interceptor is added, and the client is built with an empty
            // interceptor list.
            configuration.logLevel.takeIf { it != HttpLoggingInterceptor.Level.NONE }
                ?.let {
                    val loggingInterceptor = buildLoggingInterceptor(it)
                    add(loggingInterceptor)
                }
        }.let { interceptors -> client(interceptors = interceptors.toTypedArray()) }
            .let { client -> retrofitWithClient(baseUrl, client) }

}
