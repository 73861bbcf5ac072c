/*
 * Plain account row: required title, optional subtitle, icon resource id defaulting to 0 and
 * optional click handler.
 */
package io.quasazo.agrelloid.android.ui.fragment.account

import android.view.View

data class AccountItem(override val title: String, val subTitle: String? = null, val icon: Int = 0, override val clickListener: View.OnClickListener? = null) : IAccountItem()
