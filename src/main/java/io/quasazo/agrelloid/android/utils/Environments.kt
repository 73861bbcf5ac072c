/*
 * Loads the list of selectable environments from a bundled JSON resource and keeps the chosen
 * environment's name in a private preferences file. Lookups parse the resource again on every
 * call, with no caching. An active name that no longer appears in the JSON makes
 * getActiveEnvironment throw.
 */
package io.quasazo.agrelloid.android.utils

import android.content.Context
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.model.Environment
import kotlinx.serialization.json.Json

/**
 * The environments the app can talk to come from res/raw/environments.json; the chosen one's name is
 * kept in its own preferences file, so switching environments does not touch the per-environment files.
 */
object Environments {
    private const val PREFS = "environments"
    private const val ACTIVE = "active"

    /**
     * The resource is read and decoded on each call, and use closes the reader even when decoding
     * throws.
     */
    fun getSupportedEnvironments(context: Context): Array<Environment> =
        context.resources.openRawResource(R.raw.environments).bufferedReader().use {
            Json.decodeFromString<List<Environment>>(it.readText()).toTypedArray()
        }

    fun getSupportedEnvironmentByName(context: Context, name: String): Environment =
        getSupportedEnvironments(context).first { it.name == name }

    /**
     * The stored name wins over defaultName. Either name must match an entry, or first throws
     * NoSuchElementException.
     */
    fun getActiveEnvironment(context: Context, defaultName: String): Environment =
        getSupportedEnvironmentByName(
            context,
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(ACTIVE, null) ?: defaultName
        )

    /**
     * apply writes to disk in the background but updates the in-memory preferences at once, so a
     * following getActiveEnvironment already sees the new name.
     */
    fun setActiveEnvironment(context: Context, environment: Environment) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(ACTIVE, environment.name).apply()
    }
}
