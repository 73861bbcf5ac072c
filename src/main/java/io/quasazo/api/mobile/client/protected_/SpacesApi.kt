package io.quasazo.api.mobile.client.protected_

/**
 * No leading slash, like the login paths, so it stays relative.
 */
private const val V1_SPACES: String = "v1/spaces"
