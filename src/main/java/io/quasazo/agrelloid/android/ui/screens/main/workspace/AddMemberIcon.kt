/*
 * Draws the add-person drawable resource through the shared BaseIcon composable, with no
 * parameters.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.runtime.Composable

import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.BaseIcon

@Composable
fun AddMemberIcon() {
    BaseIcon(iconRes = R.drawable.ic_add_person)
}
