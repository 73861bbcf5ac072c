/*
 * Wraps getter and setter calls on the preferences and locale manager in extension properties, so
 * callers read and assign them like fields. Only deviceUuid is writable, and it accepts null; the
 * rest are read-only.
 */
package io.quasazo.agrelloid.android.api.v2

import io.quasazo.agrelloid.android.core.LocaleManager
import io.quasazo.agrelloid.android.storage.QuasazoPreferences

// The stored values that these services read as properties.
var QuasazoPreferences.deviceUuid: String?
    get() = getDeviceUuid()
    set(value) = setDeviceUuid(value)

val QuasazoPreferences.quasazoUuid: String? get() = getQuasazoUuid()

val QuasazoPreferences.isAgreeToReceiveMarketingEmails: Boolean get() = isAgreeToReceiveMarketingEmails()

val LocaleManager.currentLocale get() = getCurrentLocale()
