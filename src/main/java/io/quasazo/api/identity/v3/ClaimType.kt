/*
 * Plain enum with two claim kinds: email and identity.
 */
package io.quasazo.api.identity.v3

enum class ClaimType {
	EMAIL,
	IDENTITY,
}
