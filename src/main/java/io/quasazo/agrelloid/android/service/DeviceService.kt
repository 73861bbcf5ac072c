/*
 * Drives registration with the CA. registerDevice gathers device info, builds a CSR for the device
 * key off the main thread, sends both, and then keeps the issued chain and the device id;
 * updateDevice resends fresh info later. isRegistered reads only local state, so it does not
 * notice a device removed on the backend.
 */
package io.quasazo.agrelloid.android.service

import android.app.Application
import android.os.Build
import io.quasazo.agrelloid.android.core.LocaleManager
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.utils.DeviceUtils
import io.quasazo.api.mobile.client.MobileApi
import io.quasazo.api.mobile.model.CertificateSigningRequest
import io.quasazo.api.mobile.model.DeviceDto
import io.quasazo.api.mobile.model.DeviceInfoDto
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Registers this device with the backend's CA (which gives the device its TLS client certificate, see
 * DeviceAuthService) and keeps the device's record there up to date.
 */
@Singleton
class DeviceService @Inject constructor(
    private val context: Application,
    private val preferences: QuasazoPreferences,
    private val localeManager: LocaleManager,
    private val deviceAuthService: DeviceAuthService,
    private val mobileApi: MobileApi,
) {

    /**
     * Local check only: the device counts as registered once it holds its device id and certificate.
     */
    fun isRegistered(): Boolean = preferences.getDeviceUuid() != null && deviceAuthService.hasCertificate()

    /**
     * Sends a CSR for the device key with the device info to v1/ca; nothing is kept unless the CA
     * answers, so a failed call leaves the device unregistered.
     */
    suspend fun registerDevice(pushToken: String?): DeviceDto {
        val deviceInfo = createDeviceInfo(pushToken)
        // Building the CSR may generate a key pair and sign with it, CPU work that runs on
        // Dispatchers.Default.
        val csr = withContext(Dispatchers.Default) {
            deviceAuthService.createCertificateSigningRequest(deviceInfo.identifier)
        }
        // If this call throws, nothing after it runs, but the key pair made for the CSR stays in
        // the key store and is reused on the next attempt.
        val response = mobileApi.ca.registerDevice(CertificateSigningRequest(deviceInfo, csr))
        // The chain is kept before the device id; if setCertificates throws, no id is stored and
        // isRegistered stays false.
        deviceAuthService.setCertificates(response.cert, response.caCerts)
        preferences.setDeviceUuid(response.device.id)
        return response.device
    }

    /**
     * PUT v1/devices/me with the current device info and push token; the certificate says which device.
     */
    suspend fun updateDevice(pushToken: String?): DeviceDto =
        mobileApi.devices.updateDevice(createDeviceInfo(pushToken))

    /**
     * Built fresh on each call, so locale, timezone and push token are current; its identifier is
     * also the CSR's common name in registerDevice.
     */
    private fun createDeviceInfo(pushToken: String?): DeviceInfoDto {
        return DeviceInfoDto(
            identifier = DeviceUtils.getDeviceIdHash(context),
            // For example, MANUFACTURER "Acme", BRAND "acme" and MODEL "X1" give "Acme acme X1".
            name = String.format("%s %s %s", Build.MANUFACTURER, Build.BRAND, Build.MODEL),
            locale = localeManager.getCurrentLocale().toString(),
            timezone = TimeZone.getDefault().id,
            osType = "ANDROID",
            // An empty token would fail the DTO's check; no token is sent as none.
            firebaseId = pushToken?.takeIf { it.isNotEmpty() },
        )
    }
}
