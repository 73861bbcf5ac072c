/*
 * Sends analytics events and errors to Mixpanel and to Firebase Analytics. Before each send, the
 * user is identified by the stored user UUID in both SDKs. The stored UUIDs and device id are also
 * re-registered as Mixpanel super properties, so they travel with every Mixpanel event while the
 * event's own map holds only its params. Firebase instead gets those defaults merged into its
 * bundle. The screen helpers build actionId and screenId maps with ids of the form
 * screenId:action[:item] and pass them to sendEvent, and errors go to Mixpanel only.
 */
package io.quasazo.agrelloid.android.service

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.utils.LangUtils
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject

@Singleton
class ReportService @Inject constructor(
    private val preferences: QuasazoPreferences,
    private val mixpanel: MixpanelAPI,
    private val firebaseAnalytics: FirebaseAnalytics) {

    /**
     * For example, screenId "login" and errorId "timeout" give the eventId "login:error:timeout".
     * The message and stack trace are added only when they are non-null.
     */
    fun sendError(screenId: String, errorId: String, message: String?, throwable: Throwable?) {
        val eventId = "$screenId:error:$errorId"
        val errorParams = mutableMapOf(
                "actionId" to "error",
                "screenId" to screenId,
                "errorId" to errorId,
                "eventId" to eventId)
        message?.let { errorParams.putAll(mapOf("errorMessage" to it)) }
        throwable?.let { errorParams.putAll(mapOf("errorDetails" to LangUtils.stackTraceString(it))) }
        identifyUser()
        mixpanel.registerSuperProperties(JSONObject(withDefaultParams(emptyMap())))
        mixpanel.track(eventId, JSONObject(errorParams.toMap()))
    }

    fun sendEvent(eventId: String) {
        val params = mapOf("eventId" to eventId)
        identifyUser()
        // Firebase gets the name with each ':' replaced by '_', so "login:show" becomes
        // "login_show", while Mixpanel keeps the original id.
        firebaseAnalytics.logEvent(eventId.replace(':', '_'), withDefaultParams(params).toBundle())
        mixpanel.registerSuperProperties(JSONObject(withDefaultParams(emptyMap())))
        mixpanel.track(eventId, JSONObject(params))
    }

    private fun identifyUser() {
        identifyMixpanelUser()
        identifyFirebaseAnalyticsUser()
    }

    private fun identifyFirebaseAnalyticsUser() {
        // With no stored user UUID, neither SDK is given a user id.
        preferences.userUuid?.let { firebaseAnalytics.setUserId(it) }
    }

    private fun identifyMixpanelUser() {
        preferences.userUuid?.let { mixpanel.identify(it) }
    }

    /**
     * Unlike the send methods, this does not identify the user first. A null value is passed to
     * both SDKs as it is.
     */
    fun setUserProperty(propertyName: String, value: String?) {
        with(mixpanel.people) {
           set(propertyName, value)
        }
        firebaseAnalytics.setUserProperty(propertyName.replace(':', '_'), value)
    }

    fun sendEvent(eventId: String, params: Map<String, String>) {
        // The eventId entry is added last, so it replaces any "eventId" key in params.
        val bodyParams = params + mapOf("eventId" to eventId)
        identifyUser()
        firebaseAnalytics.logEvent(eventId.replace(':', '_'), withDefaultParams(bodyParams).toBundle())
        mixpanel.registerSuperProperties(JSONObject(withDefaultParams(emptyMap())))
        mixpanel.track(eventId, JSONObject(bodyParams))
    }

    private fun Map<String, String>.toBundle(): Bundle {
        val bundle = Bundle()
        for ((key, value) in this) {
            // Both keys and values have ':' replaced, so the value "home:click:menu" arrives as
            // "home_click_menu".
            bundle.putString(key.replace(':', '_'), value.replace(':', '_'))
        }
        return bundle
    }

    fun sendScreenShowEvent(screenId: String) {
        val params = mapOf("actionId" to "show", "screenId" to screenId)
        sendEvent("$screenId:show", params)
    }

    fun sendBackPressedEvent(screenId: String) {
        val params = mapOf("actionId" to "back", "screenId" to screenId)
        sendEvent("$screenId:back", params)
    }

    fun sendItemClickedEvent(screenId: String, itemId: String) {
        val params = mapOf("actionId" to "click", "screenId" to screenId, "itemId" to itemId)
        // For example, screenId "home" and itemId "menu" give the event "home:click:menu".
        sendEvent("$screenId:click:$itemId", params)
    }

    fun sendAction(screenId: String, actionId: String) {
        val params = mapOf("actionId" to actionId, "screenId" to screenId)
        sendEvent("$screenId:$actionId", params)
    }

    /**
     * Defaults are written first and params last, so a caller key such as "userUuid" replaces the
     * stored one. Null UUIDs are left out, but deviceId is always present.
     */
    private fun withDefaultParams(params: Map<String, String>): Map<String, String> {
        val paramsWithUuid = mutableMapOf<String, String>()

        preferences.getDeviceUuid()?.let { paramsWithUuid["deviceUuid"] = it }
        preferences.userUuid?.let { paramsWithUuid["userUuid"] = it }
        preferences.getQuasazoUuid()?.let { paramsWithUuid["quasazoUuid"] = it }
        paramsWithUuid["deviceId"] = preferences.getDeviceId()

        paramsWithUuid.putAll(params)
        return paramsWithUuid
    }

    fun reset() {
        // Only Mixpanel is reset; Firebase Analytics is not called here.
        mixpanel.reset()
    }
}
