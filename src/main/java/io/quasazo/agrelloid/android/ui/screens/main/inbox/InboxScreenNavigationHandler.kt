package io.quasazo.agrelloid.android.ui.screens.main.inbox

/**
 * Navigation out of the Inbox Screen; MainNavGraph supplies the routes.
 */
data class InboxScreenNavigationHandler(
    val navigateToDocumentView: (containerId: String) -> Unit = {},
    val navigateToDocumentInvitationView: (containerId: String, invitationId: String) -> Unit = { _, _ -> },
    val navigateBack: () -> Unit = {},
)
