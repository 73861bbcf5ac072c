/*
 * Registers this Android device with the identity backend and keeps the device UUID that the
 * server returns in preferences. isRegistered only checks whether that UUID is stored.
 * registerDevice sends the device description and an RSA public key from ProtocolEncryptService,
 * then stores both the UUID and the server's public key. updateDevice and updateDevicePushToken
 * send the same description tagged with the stored UUID, and they do nothing until registerDevice
 * has succeeded at least once. Both request builders read locale, time zone and build fields at
 * the moment they are called.
 */
package io.quasazo.agrelloid.android.api.v2

import android.content.Context
import android.os.Build
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import io.quasazo.agrelloid.android.api.v2.dto.Device
import io.quasazo.agrelloid.android.api.v2.dto.DeviceRegisterSkipConfirmRequest
import io.quasazo.agrelloid.android.api.v2.dto.DeviceRegisterSkipConfirmResponse
import io.quasazo.agrelloid.android.api.v2.dto.DeviceUpdateRequest
import io.quasazo.agrelloid.android.core.LocaleManager
import io.quasazo.agrelloid.android.fcm.QuasazoFirebaseMessagingService
import io.quasazo.agrelloid.android.service.ProtocolEncryptService
import io.quasazo.agrelloid.android.service.ReportService
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.utils.CryptoUtil
import io.quasazo.agrelloid.android.utils.DeviceUtils
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeviceService @Inject constructor(
        @ApplicationContext private val context: Context,
        private val preferences: QuasazoPreferences,
        private val endpoints: Endpoints,
        private val localeManager: LocaleManager,
        private val protocolEncryptService: ProtocolEncryptService,
        private val reportService: ReportService) {

    /**
     * Both update paths replace the stored UUID with the one in the server response, so this stays
     * true once registration has succeeded.
     */
    fun isRegistered(): Boolean {
        return preferences.deviceUuid != null
    }

    suspend fun registerDevice(): Device {
        val pushToken = QuasazoFirebaseMessagingService.requestPushToken()
        val createDeviceRegistrationSkipConfirmRequest = createDeviceRegistrationSkipConfirmRequest(
                pushToken,
                CryptoUtil.serializeRSAPublicKey(protocolEncryptService.getOrCreateKey()))
        val deviceConfirmationResponse = endpoints.quasazoIdEndpoints.registerSkipConfirm(createDeviceRegistrationSkipConfirmRequest)
        // Storage happens only after the call returns; if registerSkipConfirm throws, nothing is
        // saved and isRegistered stays false.
        onDeviceConfirmationSuccess(deviceConfirmationResponse)
        return deviceConfirmationResponse.device
    }

    suspend fun updateDevice() {
        // A device that is not yet registered returns here silently, without asking for a push
        // token or calling the server.
        val deviceUuid = preferences.deviceUuid ?: return
        val pushToken = QuasazoFirebaseMessagingService.requestPushToken()
        val updateRequest = createDeviceUpdateRequest(pushToken, deviceUuid)
        val response = endpoints.quasazoIdEndpoints.updateDevice(updateRequest)
        preferences.deviceUuid = response.device.uuid
    }

    /**
     * Same flow as updateDevice, but it uses the caller's token instead of requesting one.
     */
    suspend fun updateDevicePushToken(token: String) {
        val deviceUuid = preferences.deviceUuid
        if (deviceUuid != null) {
            val updateRequest = createDeviceUpdateRequest(token, deviceUuid)
            val response = endpoints.quasazoIdEndpoints.updateDevice(updateRequest)
            preferences.deviceUuid = response.device.uuid
        }
    }

    private fun onDeviceConfirmationSuccess(confirmation: DeviceRegisterSkipConfirmResponse) {
        Log.d(TAG, "onDeviceRegistrationComplete: $confirmation")
        preferences.deviceUuid = confirmation.device.uuid
        // Any code that reads the server key must use this exact preference name.
        preferences.putString("protocolPublicKey", confirmation.serverPublicKey)
    }


    /**
     * Mirrors the registration request but carries the device UUID and a millisecond timestamp
     * instead of a public key; for an en_US locale it sends "en_US" and "US".
     */
    private fun createDeviceUpdateRequest(pushToken: String?, deviceUuid: String): DeviceUpdateRequest {
        val currentLocale = localeManager.currentLocale
        return DeviceUpdateRequest(
                DeviceUtils.getDeviceIdHash(context),
                buildDeviceName(),
                currentLocale.toString(),
                currentLocale.country,
                TimeZone.getDefault().id,
                "ANDROID",
                pushToken,
                deviceUuid,
                System.currentTimeMillis())
    }

    private fun buildDeviceName(): String {
        // Fields are joined with single spaces, for example "Google google Pixel 7".
        return String.format("%s %s %s", Build.MANUFACTURER, Build.BRAND, Build.MODEL)
    }

    /**
     * The arguments are positional, so their order must match the DTO constructor.
     */
    private fun createDeviceRegistrationSkipConfirmRequest(pushToken: String?, devicePublicKey: String): DeviceRegisterSkipConfirmRequest {
        val currentLocale = localeManager.currentLocale
        return DeviceRegisterSkipConfirmRequest(
                DeviceUtils.getDeviceIdHash(context),
                buildDeviceName(),
                currentLocale.toString(),
                currentLocale.country,
                TimeZone.getDefault().id,
                "ANDROID",
                devicePublicKey,
                pushToken
        )
    }
}
