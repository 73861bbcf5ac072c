/*
 * Extension reporting whether a Device has an identity, judged only by a non-null identityId.
 */
package io.quasazo.api.identity.v3

fun Device.isAttachedToIdentity() = identityId != null
