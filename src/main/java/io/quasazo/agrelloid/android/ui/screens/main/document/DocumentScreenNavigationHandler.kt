package io.quasazo.agrelloid.android.ui.screens.main.document

import io.quasazo.api.mobile.model.SigningSessionDto

/**
 * Navigation out of the document screen: to a space by its id, back, and to the Smart-ID/Mobile-ID
 * confirmation of a started signing session.
 */
data class DocumentScreenNavigationHandler(
    val navigateToViewSpace: (spaceId: String) -> Unit = {},
    val navigateBack: () -> Unit = {},
    val navigateToSkConfirmation: (session: SigningSessionDto) -> Unit = {}
)
