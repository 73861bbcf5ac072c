/*
 * Describes one account row, where both subtitles and the drawable resource icon default to null.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile

import androidx.annotation.DrawableRes

data class AccountItem(
    val title: String,
    val type: AccountItemType,
    val subTitle: String?= null,
    val subTitle2: String?= null,
    @DrawableRes val icon: Int?= null
)
