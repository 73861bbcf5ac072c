/*
 * Holds a menu's expanded flag as Compose state, so changing it recomposes readers.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class MenuState(expanded: Boolean = false) {
    var expanded by mutableStateOf(expanded)
}
