/*
 * Main container list filters, each tied to the string resource shown as its label. IN_PROGRESS
 * uses the waiting-for-signatures label.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import androidx.annotation.StringRes

import io.quasazo.agrelloid.android.R

enum class ContainerFilterType(@StringRes val labelRes: Int) {
  ALL(R.string.container_list_filter_all),
  SIGNED(R.string.container_list_filter_signed),
  WAITING_FOR_MY_SIGNATURE(R.string.container_list_filter_waiting_for_my_signature),
  IN_PROGRESS(R.string.container_list_filter_waiting_for_signatures),
  DRAFT(R.string.container_list_filter_draft),
}
