/*
 * Extension helpers that pick a label for an IdentityInfo, preferring displayName, then fullName,
 * then username, then id.
 */
package io.quasazo.agrelloid.android.api.pub.dto

object IdentityInfoUtils {
    fun IdentityInfo.getName() = displayName ?: fullName
    fun IdentityInfo.getIdentifier() = username ?: id
    fun IdentityInfo.getNameOrIdentifier() = getName() ?: getIdentifier()
    /**
     * For example, displayName "Ann", username null and id "7" give "Ann (7)"; with no name the
     * result is just the identifier.
     */
    fun IdentityInfo.getTitle() = getName()?.plus(" (${getIdentifier()})") ?: getIdentifier()
}
