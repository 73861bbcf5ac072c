package io.quasazo.agrelloid.android.ui.model

import androidx.annotation.DrawableRes

/**
 * onClick defaults to a no-op; icon is a drawable resource id or null.
 */
data class MenuItem(
    val title: String,
    val onClick: () -> Unit = {},
    @DrawableRes val icon: Int? = null,
)

/**
 * The same item with the given drawable as its icon.
 */
fun MenuItem.withIcon(@DrawableRes icon: Int) = copy(icon = icon)
