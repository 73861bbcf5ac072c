/*
 * Enumerates four sheet kinds as fixed constants, one of them NONE.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

enum class SheetType {
    SIGNING_PROVIDERS,
    ADD_ACTIONS,
    SK_COUNTRIES,
    NONE
}
