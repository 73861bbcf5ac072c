/*
 * Enumerates three space list item actions: delete, leave and rename.
 */
package io.quasazo.api.mobile.model

enum class SpaceListItemAction {
    DELETE, LEAVE, RENAME
}
