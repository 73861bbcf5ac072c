/*
 * Extension helpers on Identity claims: any identity claim marks it verified, and lookups return
 * the newest claim of a type.
 */
package io.quasazo.api.identity.v3

fun IdentityClaim.isIdentity(): Boolean = type == ClaimType.IDENTITY
fun IdentityClaim.isEmail(): Boolean = type == ClaimType.EMAIL
fun Identity.isVerified() = claims.any(IdentityClaim::isIdentity)

private fun Identity.findLastClaim(claimType: ClaimType): IdentityClaim? {
    return claims.asSequence()
        .filter { it.type == claimType }
        .maxByOrNull { it.issuedAt }
}

fun Identity.findIdentityClaim(): IdentityClaim? {
    return findLastClaim(ClaimType.IDENTITY)
}

fun Identity.findEmailClaim(): IdentityClaim? {
    return findLastClaim(ClaimType.EMAIL)
}

fun Identity.partyTitle(): String? {
    // Order: displayName, newest identity claim's fullName, then username.
    return displayName
        ?: findIdentityClaim()?.fullName
        ?: username
}
