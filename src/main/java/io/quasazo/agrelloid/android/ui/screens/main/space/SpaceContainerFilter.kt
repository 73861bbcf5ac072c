/*
 * Lists the filters for the space's container list, each tied to the string resource used as its
 * label.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import androidx.annotation.StringRes
import io.quasazo.agrelloid.android.R

enum class SpaceContainerFilter(
    @StringRes
    val labelRes: Int
) {
    DRAFTS(R.string.container_list_filter_draft),
    SIGNED(R.string.container_list_filter_signed),
    IN_PROGRESS(R.string.container_list_filter_waiting_for_signatures)
}
