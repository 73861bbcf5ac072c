/*
 * Defines the two inbox tabs, each carrying the text used as its label.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

enum class InboxTab(val label: String) {
    CONTAINERS("Documents"),
    INVITATIONS("Invitations")
}
