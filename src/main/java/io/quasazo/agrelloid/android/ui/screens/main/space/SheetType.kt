package io.quasazo.agrelloid.android.ui.screens.main.space

/**
 * Bottom sheet types for space screen.
 */
enum class SheetType {
    CREATE,
    /**
     * NONE stands for no open sheet instead of a nullable type.
     */
    NONE
}
