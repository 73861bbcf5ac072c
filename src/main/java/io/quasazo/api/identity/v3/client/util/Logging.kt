/*
 * Both extensions return an SLF4J logger for the receiver's compile-time type, via reified
 * generics.
 */
package io.quasazo.api.identity.v3.client.util

import org.slf4j.Logger
import org.slf4j.LoggerFactory

inline fun <reified T : Any> T.getLog(): Logger = LoggerFactory.getLogger(T::class.java)

inline fun <reified T : Any> T.logger(): Logger = LoggerFactory.getLogger(T::class.java)
