package io.quasazo.api.mobile.client.protected_

/**
 * Base path shared by all workspace endpoints, with no leading slash.
 */
private const val V1_WORKSPACES = "v1/workspaces"
