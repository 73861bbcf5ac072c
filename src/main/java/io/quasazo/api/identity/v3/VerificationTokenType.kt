/*
 * Lists the two kinds of token that verification can be based on.
 */
package io.quasazo.api.identity.v3

enum class VerificationTokenType {
    FIREBASE,
    EMAIL
}
