/*
 * Converts objects to JSON and back, using a new default Gson instance on every call.
 */
package io.quasazo.agrelloid.android.utils

import com.google.gson.Gson

object JsonUtils {

    inline fun <reified T> String.fromJson(): T = Gson().fromJson(this, T::class.java)

    fun Any.toJson() = Gson().toJson(this)

    @JvmName("toJsonOf") fun toJson(value: Any): String = value.toJson()
}
