/*
 * Immutable snapshot of the inbox's active tab, selected container and invitation filters, and
 * search text.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

data class FilterState(
    val activeTab: InboxTab,
    val containerFilters: Set<InboxViewModel.InboxContainerFilter>,
    val invitationFilters: Set<InboxViewModel.InboxInvitationFilter>,
    val searchQuery: String
)
