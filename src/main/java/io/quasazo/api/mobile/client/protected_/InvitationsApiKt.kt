/*
 * Holds the relative base path shared by every invitations request.
 */
@file:JvmName("InvitationsApiKt")

package io.quasazo.api.mobile.client.protected_

const val V1_INVITATIONS = "v1/invitations"
