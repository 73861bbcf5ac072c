/*
 * Wraps an I/O failure from the client API as an ApplicationException with status 502.
 */
package io.quasazo.api

import java.io.IOException

class ClientIOException(error: IOException) : ApplicationException(
    "Client API I/O exception", 502, error = error
)
