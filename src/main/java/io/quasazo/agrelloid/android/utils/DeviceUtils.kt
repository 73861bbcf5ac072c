/*
 * Reads device facts from Android system services: the secure Android ID, its SHA-256 hex, and a
 * country code.
 */
package io.quasazo.agrelloid.android.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager

import androidx.core.content.ContextCompat

import java.util.Locale

object DeviceUtils {
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun getDeviceIdHash(context: Context): String {
        val deviceId = getDeviceId(context)
        val deviceIdHash = with(Sha256Utils) { deviceId.sha256String() }

        return deviceIdHash
    }

    fun getDeviceCountry(context: Context): String {
        val telephonyManager = ContextCompat.getSystemService(context, TelephonyManager::class.java)

        // The SIM country wins, then the network country, then the default locale; null or blank
        // values fall through, so a blank SIM with network "de" gives "DE".
        return telephonyManager?.simCountryIso?.takeUnless { it.isBlank() }?.uppercase(Locale.getDefault())
            ?: telephonyManager?.networkCountryIso?.takeUnless { it.isBlank() }?.uppercase(Locale.getDefault())
            ?: Locale.getDefault().country
    }
}
