package io.quasazo.agrelloid.android.ui.screens.main.space

/**
 * Consolidated state for filter and search.
 */
data class FilterState(
    val filter: Set<SpaceContainerFilter>,
    val searchQuery: String
)
