/*
 * Holds one account row: a title, two optional subtitles and an optional click listener.
 */
package io.quasazo.agrelloid.android.ui.fragment.account

import android.view.View

data class AccountSubscriptionItem(
    override val title: String,
    val subTitle: String?,
    val subTitle2: String?,
    override val clickListener: View.OnClickListener? = null
) : IAccountItem()
