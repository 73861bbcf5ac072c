/*
 * ApplicationException that carries the caller's message with status 409.
 */
package io.quasazo.api

class ConflictException(message: String) : ApplicationException(message, 409)
