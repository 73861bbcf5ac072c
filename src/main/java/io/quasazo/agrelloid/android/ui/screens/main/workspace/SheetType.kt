/*
 * Names which bottom sheet is open, with NONE meaning no sheet.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

enum class SheetType {
    SELECT_WORKSPACE,
    ADD_TO_WORKSPACE,
    NONE
}
