/*
 * Keeps the flags for a screen's dialogs as Compose state, so changing any one of them triggers
 * recomposition. Each flag starts from its constructor argument. Most are booleans, but the rename
 * entry holds a nullable string and the invite entry holds a nullable ContainerPartyRole.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import io.quasazo.api.mobile.model.ContainerPartyRole

class DialogState(
    showRenameDialog: String? = null,
    showDeleteConfirmation: Boolean = false,
    showLeaveConfirmation: Boolean = false,
    showSelectSpace: Boolean = false,
    showCreateSpace: Boolean = false,
    showSkIdentityDialog: Boolean = false,
    showPaymentProblem: Boolean = false,
    showVariableError: Boolean = false,
    invitePartyWithRole: ContainerPartyRole? = null
) {
    var showRenameDialog by mutableStateOf(showRenameDialog)
    var showDeleteConfirmation by mutableStateOf(showDeleteConfirmation)
    var showLeaveConfirmation by mutableStateOf(showLeaveConfirmation)
    var showSelectSpace by mutableStateOf(showSelectSpace)
    var showCreateSpace by mutableStateOf(showCreateSpace)
    var showSkIdentityDialog by mutableStateOf(showSkIdentityDialog)
    var invitePartyWithRole by mutableStateOf(invitePartyWithRole)
    /**
     * Starts from the showPaymentProblem parameter, whose name differs from this property's.
     */
    var showActiveSubscriptionRequired by mutableStateOf(showPaymentProblem)
    var showVariableError by mutableStateOf(showVariableError)
}
