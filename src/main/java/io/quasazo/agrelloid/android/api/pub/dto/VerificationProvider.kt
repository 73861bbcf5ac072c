/*
 * Fixed set of verification provider constants, including an UNKNOWN member.
 */
package io.quasazo.agrelloid.android.api.pub.dto

enum class VerificationProvider {
    QUASAZO,
    VERIFF,
    NATIONAL_ID,
    UNKNOWN
}
