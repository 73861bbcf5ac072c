/*
 * Lists the two sub-filters for the container list, each carrying the string resource id for its
 * label.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import androidx.annotation.StringRes
import io.quasazo.agrelloid.android.R

enum class ContainerSubFilterType(@StringRes val labelRes: Int) {
    CREATED_BY_ME(R.string.container_list_filter_created_by_me),
    SHARED_WITH_ME(R.string.container_list_filter_shared_with_me)
}
