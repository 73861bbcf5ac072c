package io.quasazo.agrelloid.android.ui.screens.main.space

/**
 * Private, so only code in this file can use these labels.
 */
private enum class Tabs(val label: String) {
    DOCUMENTS("Documents"),
    MEMBERS("Members")
}
