/*
 * Plain enum with five fixed authentication factor values.
 */
package io.quasazo.api.identity.v3

enum class AuthFactor {
	APP,
	SMS,
	EMAIL_CODE,
	EMAIL_MAGIC_LINK,
	FIREBASE,
}
