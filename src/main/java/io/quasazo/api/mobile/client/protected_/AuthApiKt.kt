/*
 * Shared auth-session path prefix; internal, so AuthApi can build URLs.
 */
package io.quasazo.api.mobile.client.protected_

internal const val V1_AUTH = "v1/auth"
