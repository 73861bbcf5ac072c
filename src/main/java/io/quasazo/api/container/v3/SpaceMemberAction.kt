package io.quasazo.api.container.v3

/**
 * Viewer and editor actions assign one role; DELETE removes the membership.
 */
enum class SpaceMemberAction {
  /**
   * Sets user as only viewer of space.
   */
  SET_AS_VIEWER,

  /**
   * Sets user as only editor of space.
   */
  SET_AS_EDITOR,

  /**
   * Deletes user from space.
   */
  DELETE,
}
