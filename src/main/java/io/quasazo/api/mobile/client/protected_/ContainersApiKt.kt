/*
 * Container endpoint prefix; private, so only this file can use it.
 */
package io.quasazo.api.mobile.client.protected_

private const val V1_CONTAINERS = "v1/containers"
