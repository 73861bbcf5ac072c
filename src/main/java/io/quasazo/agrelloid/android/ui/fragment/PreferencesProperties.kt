/*
 * Extension properties that forward to the QuasazoPreferences getters and setters on every access,
 * with no caching.
 */
package io.quasazo.agrelloid.android.ui.fragment

import io.quasazo.agrelloid.android.storage.QuasazoPreferences

// The stored values that the older screens read as properties.
val QuasazoPreferences.deviceUuid: String? get() = getDeviceUuid()

var QuasazoPreferences.isAgreeToReceiveMarketingEmails: Boolean
    get() = isAgreeToReceiveMarketingEmails()
    set(value) = setAgreeToReceiveMarketingEmails(value)
