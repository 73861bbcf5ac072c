/*
 * A Throwable carrying a nullable message and an optional exception cause.
 */
package io.quasazo.agrelloid.android.fcm

class NoTokenFirebaseException(message: String?, throwable: java.lang.Exception?) : Throwable(message, throwable)
