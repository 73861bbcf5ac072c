/*
 * Sealed base for account list entries, each with a title and an optional click listener.
 */
package io.quasazo.agrelloid.android.ui.fragment.account

import android.view.View

sealed class IAccountItem {
  abstract val title: String

  abstract val clickListener: View.OnClickListener?
}
