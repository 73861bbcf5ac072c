/*
 * Holds, as observable Compose state, which confirmation dialog is open: a non-null value is the
 * container id awaiting delete or leave confirmation.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class DialogState(
    showDeleteConfirmation: String? = null,
    showLeaveConfirmation: String? = null
) {
    var showDeleteConfirmation by mutableStateOf(showDeleteConfirmation)
    var showLeaveConfirmation by mutableStateOf(showLeaveConfirmation)
}
