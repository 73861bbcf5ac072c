package io.quasazo.agrelloid.android.ui.screens.main.space

/**
 * The space screen's pages; TABS gives their order.
 */
internal enum class Tabs(val label: String) {
    DOCUMENTS("Documents"),
    MEMBERS("Members")
}
