/*
 * Lets the request run down the chain first and then checks the status code. A 417 posts an event
 * on the bus before returning. Every response, a 417 included, goes back to the caller unchanged.
 */
package io.quasazo.agrelloid.android.api.iterceptor

import io.quasazo.agrelloid.android.core.events.VersionUpgradeEvent
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

/**
 * Posts VersionUpgradeEvent when the server answers 417 (this app version is no longer served).
 */
class ResponseInterceptor(private val eventBus: EventBus) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 417) eventBus.post(VersionUpgradeEvent())
        return response
    }
}
