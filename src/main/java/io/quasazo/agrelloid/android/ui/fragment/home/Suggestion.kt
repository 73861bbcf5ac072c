/*
 * Holds one suggestion row's title, subtitle, optional click action and drawable icon, which is
 * zero when unset.
 */
package io.quasazo.agrelloid.android.ui.fragment.home

import android.view.View

import androidx.annotation.DrawableRes

class Suggestion(
    val title: String,
    val subtitle: String,
    val action: View.OnClickListener? = null,
    @DrawableRes val icon: Int = 0
)
