/*
 * Copies each outgoing request with its Accept header set to application/json, replacing any
 * earlier Accept value, and passes the copy on.
 */
package io.quasazo.agrelloid.android.api.iterceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks for JSON answers.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
