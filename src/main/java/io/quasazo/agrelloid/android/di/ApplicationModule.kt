/*
 * Hilt module that wires app-wide services, most of them singletons, for the application context.
 * The mobile API client is the involved part. Two OkHttp engines share redirect and timeout
 * settings through engineDefaults, and only the authenticated engine adds the device's TLS
 * credentials. The two API configurations are identical apart from base URL and engine, so both
 * route HTTP 417 errors into a VersionUpgradeEvent on the injected EventBus. Gson is the only
 * unscoped binding.
 */
package io.quasazo.agrelloid.android.di

import android.app.Application
import android.util.Log

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.core.events.VersionUpgradeEvent
import io.quasazo.agrelloid.android.service.DeviceAuthService
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.api.mobile.client.MobileApi
import io.quasazo.api.mobile.client.MobileApiConfiguration
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.http.HttpStatusCode

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient

import org.greenrobot.eventbus.EventBus

@Module
@InstallIn(SingletonComponent::class)
class ApplicationModule {

    /**
     * Binds the library's process-wide default bus, so code calling EventBus.getDefault() directly
     * shares events with injected users.
     */
    @Provides
    @Singleton
    fun eventBus(): EventBus = EventBus.getDefault()

    @Provides
    fun gson(): Gson = Gson()

    @Provides
    @Singleton
    fun mixpanelApi(context: Application): MixpanelAPI =
            MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN", true)

    @Provides
    @Singleton
    fun firebaseAnalytics(context: Application): FirebaseAnalytics =
            FirebaseAnalytics.getInstance(context)

    @Provides
    @Singleton
    fun appUpdateManager(context: Application): AppUpdateManager =
            AppUpdateManagerFactory.create(context)

    @Provides
    @Singleton
    fun firebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()

    @Provides
    @Singleton
    fun googleSignInClient(context: Application): GoogleSignInClient {
        // Asks for an ID token issued for the web client ID from string resources, plus the
        // account email.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
        return GoogleSignIn.getClient(context, options)
    }


    @Provides
    @Singleton
    fun mobileApiClient(
            preferences: QuasazoPreferences,
            deviceAuthService: DeviceAuthService,
            eventBus: EventBus
    ): MobileApi {
        // Plain engine with only the shared defaults, used for unauthenticated calls.
        val engine = OkHttp.create {
            config {
                engineDefaults(this)
            }
        }

        // Same defaults, but with the device's TLS credentials for authenticated calls
        val authenticatedEngine = OkHttp.create {
            config {
                engineDefaults(this)
                // The socket factory and trust manager are read from DeviceAuthService once, when
                // this singleton is built.
                sslSocketFactory(deviceAuthService.sslSocketFactory, deviceAuthService.trustManager)
            }
        }

        // preferences.environment is read only at construction, so a later environment change does
        // not reach this singleton client.
        val configuration = MobileApiConfiguration(
                baseUrl = preferences.environment.mobileCaApiUrl,
                userAgent = "Quasazo Android v4.0.1",
                version = "android-4.0.1",
                build = "2226",
                engine = engine,
                logger = { Log.v("HTTP", it) },
                headers = emptyMap(),
                onHttpError = { code ->
                    when (code) {
                        // A 417 Expectation Failed posts the upgrade event; every other status
                        // code is ignored here.
                        HttpStatusCode.ExpectationFailed.value -> eventBus.post(VersionUpgradeEvent())
                        else -> {
                        }
                    }
                }
        )


        // The copy keeps user agent, logger and error handler, and swaps in mobileApiUrl and the
        // TLS engine. A 417 from either configuration therefore posts VersionUpgradeEvent.
        return MobileApi(
                configuration = configuration,
                authenticatedConfiguration = configuration.copy(
                        baseUrl = preferences.environment.mobileApiUrl,
                        engine = authenticatedEngine
                )
        )
    }

    /**
     * Mutates the given builder in place. With redirects disabled, 3xx responses are returned to
     * the caller instead of being followed. Timeouts are 10 s for connect, 60 s for read and 30 s
     * for write.
     */
    private fun engineDefaults(config: OkHttpClient.Builder) {
        config.apply {
            followRedirects(false)
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
        }
    }
}
