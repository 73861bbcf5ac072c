/*
 * Main-screen state backed by Compose state, so writing invitationCount recomposes every reader.
 */
package io.quasazo.agrelloid.android.ui.screens.main

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class MainScreenState(invitationCount: Int = 0) {
    var invitationCount by mutableStateOf(invitationCount)
}
