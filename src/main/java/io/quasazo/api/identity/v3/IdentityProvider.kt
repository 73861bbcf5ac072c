/*
 * Identity sources that an IdentityClaim can name as its provider.
 */
package io.quasazo.api.identity.v3

enum class IdentityProvider {
    QUASAZO,
    VERIFF,
    NATIONAL_ID,
}
