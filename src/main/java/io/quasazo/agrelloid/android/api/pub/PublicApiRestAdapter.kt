/*
 * Builds one Retrofit instance when constructed, from the stored environment's base URL, an OkHttp
 * client and a JSON converter that ignores unknown keys, and hands out service proxies through
 * create. Every call passes three interceptors in the order added: the Accept header is set, a
 * token is fetched and attached, then the answer is checked for 417. The token lookup reads the
 * stored Quasazo and device UUIDs on every request, so both must be set before the first call.
 */
package io.quasazo.agrelloid.android.api.pub

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import io.quasazo.agrelloid.android.api.iterceptor.RequestInterceptor
import io.quasazo.agrelloid.android.api.iterceptor.ResponseInterceptor
import io.quasazo.agrelloid.android.api.v2.QuasazoIdService
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import retrofit2.Retrofit

/**
 * Retrofit for the public API: JSON through kotlinx.serialization, each request carrying the
 * Quasazo ID access token of this device.
 */
@Singleton
class PublicApiRestAdapter @Inject constructor(
    preferences: QuasazoPreferences,
    eventBus: EventBus,
    quasazoIdService: QuasazoIdService
) {
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(preferences.environment.baseUrl)
        .client(
            OkHttpClient.Builder()
                .addInterceptor(RequestInterceptor())
                .addInterceptor { chain ->
                    val token = quasazoIdService.getAccessToken(preferences.getQuasazoUuid()!!, preferences.getDeviceUuid()!!).blockingGet()
                    // Sends the request on with the token just fetched as a Bearer Authorization
                    // header. The fetch blocks this request's thread, and a missing UUID throws
                    // NullPointerException before anything is sent.
                    chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${token.accessToken}").build())
                }
                .addInterceptor(ResponseInterceptor(eventBus))
                .build()
        )
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()

    /**
     * Each call returns a new service proxy, but all proxies share the one client, interceptors
     * and converter.
     */
    fun <T> create(serviceClass: Class<T>): T = retrofit.create(serviceClass)
}
