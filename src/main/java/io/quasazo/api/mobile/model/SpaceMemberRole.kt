/*
 * The two roles a space member can hold: VIEWER or EDITOR.
 */
package io.quasazo.api.mobile.model

enum class SpaceMemberRole {
    VIEWER,
    EDITOR,
}
