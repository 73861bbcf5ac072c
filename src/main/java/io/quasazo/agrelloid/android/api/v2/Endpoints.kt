/*
 * Creates the identity-service client once, using the base URL of the environment that is stored
 * in preferences when the singleton is built.
 */
package io.quasazo.agrelloid.android.api.v2

import io.quasazo.agrelloid.android.api.QuasazoIdEndpoints
import io.quasazo.agrelloid.android.api.QuasazoRestAdapter
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Endpoints @Inject constructor(
        adapter: QuasazoRestAdapter,
        preferences: QuasazoPreferences) {

    /**
     * Later changes to the environment do not reach this instance.
     */
    val quasazoIdEndpoints: QuasazoIdEndpoints = adapter.create(
            QuasazoIdEndpoints::class.java,
            preferences.environment.baseUrl)

}
