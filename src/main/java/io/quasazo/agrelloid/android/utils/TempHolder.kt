/*
 * Holds a value with an absolute expiry time in milliseconds and hides it once that time passes;
 * setValue replaces both.
 */
package io.quasazo.agrelloid.android.utils

class TempHolder<T>(private var value: T, expiresInSeconds: Int) {

    private var expiresAt: Long

    init {
        expiresAt = toExpiresAt(expiresInSeconds)
    }

    // Returns null once the expiry time has passed.
    fun getValue(): T? = if (expiresAt > 0 && System.currentTimeMillis() > expiresAt) null else value

    fun setValue(value: T, expiresIn: Int) {
        this.value = value
        this.expiresAt = toExpiresAt(expiresIn)
    }

    /**
     * For example, 60 seconds requested at time t gives t + 60000; the 1000L multiplier keeps the
     * product in Long.
     */
    private fun toExpiresAt(expiresInSeconds: Int) = System.currentTimeMillis() + expiresInSeconds * 1000L
}
