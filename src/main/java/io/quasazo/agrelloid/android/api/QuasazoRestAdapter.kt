/*
 * Builds one shared Retrofit instance once in init, with fixed timeouts, three interceptors, the
 * RxJava2 adapter and a signing-aware converter wrapping Gson. create hands out service proxies
 * and changes only the base URL.
 */
package io.quasazo.agrelloid.android.api

import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import io.quasazo.agrelloid.android.api.iterceptor.RequestInterceptor
import io.quasazo.agrelloid.android.api.iterceptor.ResponseInterceptor
import io.quasazo.agrelloid.android.api.v2.converters.SignedBodyConverterFactory
import io.quasazo.agrelloid.android.service.ProtocolEncryptService
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.greenrobot.eventbus.EventBus
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
class QuasazoRestAdapter @Inject constructor(
    preferences: QuasazoPreferences,
    gson: Gson,
    eventBus: EventBus,
    protocolEncryptService: ProtocolEncryptService
) {

    /**
     * At level NONE this interceptor logs nothing, and because it is added last it would see
     * requests after the other two interceptors.
     */
    private val loggingInterceptor = HttpLoggingInterceptor()
        .apply { level = HttpLoggingInterceptor.Level.NONE }

    private val retrofit: Retrofit


    init {
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(RequestInterceptor())
            .addInterceptor(ResponseInterceptor(eventBus))
            .addInterceptor(loggingInterceptor)
            .build()

        val retrofitBuilder = Retrofit.Builder()
            .client(client)
            .baseUrl(preferences.environment.baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        // The key lambdas run at conversion time, not here, so later-stored keys are used, and a
        // missing key throws from !! during the call.
        retrofit =
            retrofitBuilder
                .addConverterFactory(
                    SignedBodyConverterFactory.create(
                        gson,
                        GsonConverterFactory.create(gson),
                        { preferences.getString("protocolPublicKey")!! },
                        { preferences.getString("protocolPrivateKey")!! },
                        protocolEncryptService
                    )
                )
                .build()
    }


    /**
     * newBuilder keeps the client, adapter and converter and replaces only the base URL, which
     * must end in a slash. Each call builds a fresh Retrofit and proxy.
     */
    fun <T> create(serviceClass: Class<T>, baseUrl: String): T =
        retrofit.newBuilder().baseUrl(baseUrl).build().create(serviceClass)
}
