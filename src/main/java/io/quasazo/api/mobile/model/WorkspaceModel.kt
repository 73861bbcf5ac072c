package io.quasazo.api.mobile.model

/**
 * True, if user is a registered member of workspace.
 */
fun WorkspaceMemberDto.isMember(): Boolean = userId != null

/**
 * True, if user exists in workspace as invited member.
 */
fun WorkspaceMemberDto.isInvitation(): Boolean = inviter != null
