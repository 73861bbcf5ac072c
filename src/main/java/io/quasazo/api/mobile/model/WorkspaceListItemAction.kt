/*
 * Actions allowed on a workspace list entry, carried in its allowedActions set.
 */
package io.quasazo.api.mobile.model

enum class WorkspaceListItemAction { DELETE, RENAME, LEAVE }
