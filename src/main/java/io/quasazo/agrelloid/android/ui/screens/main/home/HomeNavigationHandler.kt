package io.quasazo.agrelloid.android.ui.screens.main.home

/**
 * Navigation out of the Home Screen; MainNavGraph supplies the routes.
 */
data class HomeNavigationHandler(
    val navigateToWorkspace: (workspaceId: String) -> Unit = {},
    val navigateToDocumentList: () -> Unit = {},
    val navigateToViewDocument: (containerId: String) -> Unit = {},
    val navigateToInvitationList: () -> Unit = {},
    val navigateToContainerInvitation: (containerId: String, invitationId: String) -> Unit = { _, _ -> },
    val navigateToCreateSignature: () -> Unit = {},
    val navigateToDisplayName: () -> Unit = {},
)
