/*
 * Extension predicates comparing a signature's user by id or username; party matching compares
 * usernames only, never ids.
 */
package io.quasazo.api.container.v3

fun IContainerSignature.eqUserId(userId: String): Boolean = this.user.id == userId

fun IContainerSignature.eqUsername(username: String): Boolean = this.user.username == username

fun IContainerSignature.matchesParty(party: IContainerParty): Boolean = this.eqUsername(party.user.username)
