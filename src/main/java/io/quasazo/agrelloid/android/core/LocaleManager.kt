/*
 * Decides which locale the app uses and applies it as the JVM default. A locale the user picked is
 * kept in preferences and wins over the device locale. Otherwise the device default is used if it
 * is supported, else the first supported locale.
 */
package io.quasazo.agrelloid.android.core

import android.content.Context
import android.content.res.Configuration

import io.quasazo.agrelloid.android.storage.QuasazoPreferences

import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocaleManager @Inject constructor(
    private val preferences: QuasazoPreferences,
) {
    /**
     * Applies the first locale from the context's configuration without touching the stored
     * preference.
     */
    fun resetLocale(context: Context) = updateContextWithLocale(context, getSystemLocaleFrom(context))

    private fun getSystemLocaleFrom(context: Context): Locale = context.resources.configuration.locales[0]

    fun getCurrentLocale(): Locale {
        val localeToSet =
            Locale.getDefault().takeIf { isSupportedLocale(it) }
                ?: supportedLocales[0]
        // Example: with no stored choice and a device default of fr-FR, which is not supported,
        // this returns en-GB.
        return preferences.locale ?: localeToSet
    }

    fun isLocaleSetByUser(): Boolean = preferences.locale != null

    fun setLocale(context: Context, locale: Locale) {
        preferences.locale = locale
        updateContextWithLocale(context, locale)
    }

    /**
     * The default argument is resolved at call time, so each call picks up the current preference.
     */
    fun updateContextWithLocale(context: Context, locale: Locale = getCurrentLocale()) {
        // BEWARE OF THIS LINE, IT ALLOWS TO SET LOCALE FOR YOUR WHOLE APPLICATION!
        Locale.setDefault(locale)

        // Create new configuration with desired locale
        val config = Configuration()
        config.setLocale(locale)
        context.createConfigurationContext(config)
    }

    fun isSupportedLocale(locale: Locale) = supportedLocales.contains(locale)

    val supportedLocales: List<Locale>
        get() {
            val languageList = "en-GB"
                .split(",".toRegex())
                .toTypedArray()
            val languages: MutableList<Locale> = ArrayList(languageList.size)
            for (language in languageList) {
                val languageTag = language.trim()
                languages.add(Locale.forLanguageTag(languageTag))
            }
            return languages.toSet().toList()
        }
}
