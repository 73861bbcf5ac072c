package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.api.mobile.model.ContainerPartyRole
import kotlinx.coroutines.delay

@Composable
fun InvitePartyDialog(
    role: ContainerPartyRole = ContainerPartyRole.SIGNER,
    onConfirm: (invitedParty: PartyInvitation) -> Unit = {},
    onCancel: () -> Unit = {}) {

    // This starts checked only for VIEWER, so every other role becomes SIGNER on confirm. Unlike
    // email, this uses remember, so it resets to role after recreation.
    val isViewer = remember { mutableStateOf(role == ContainerPartyRole.VIEWER) }
    val emailState = rememberSaveable { mutableStateOf("") }
    val email by emailState
    // Validity is recomputed whenever email changes. Invite stays disabled until the address
    // passes AppHelper.isValidEmail.
    val emailValid = remember(email) { mutableStateOf(AppHelper.isValidEmail(emailState.value)) }
    val focusRequester  = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        // Focus is requested once, after a short delay, because LaunchedEffect(Unit) runs only on
        // first composition. The delay lets the text field attach its focusRequester before
        // requestFocus is called.
        delay(200)
        focusRequester.requestFocus()
    }

    ConfirmationDialogWithContent(
        title = "Invite person",
        confirmCaption = "Invite",
        confirmEnabled = emailValid.value,
        onConfirm = remember(onConfirm, emailState, isViewer) {
            {
                // if ui validation is correct, email.value is always non null and valid e-mail
                onConfirm.invoke(PartyInvitation(emailState.value, if (isViewer.value) ContainerPartyRole.VIEWER else ContainerPartyRole.SIGNER))
            }
        },
        onCancel = onCancel,
        dismissOnClickOutside = false
    ) {
        val onEmailChange = remember(emailState) {
            {value: String ->
                emailState.value = value
            }
        }

        val onViewerClick = remember(isViewer) {
            { isViewer.value = !isViewer.value }
        }

        Column(modifier = Modifier.fillMaxWidth()) {
            // The field is never shown as invalid. A bad address only disables Invite.
            QuasazoTextField(
                modifier = Modifier.focusRequester(focusRequester),
                value = email,
                onValueChange = onEmailChange,
                placeholder = "Email address",
                isValid = true,
                keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Email)
            )

            VSpace(8.dp)

            Row(modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onViewerClick),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start) {
                // The touch-target padding is turned off because the whole Row handles clicks.
                CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
                    // A null onCheckedChange leaves toggling to the Row's clickable, so a tap is
                    // never handled twice.
                    Checkbox(checked = isViewer.value, onCheckedChange = null)
                }
                HSpace(8.dp)
                Body2("Viewer")
            }
        }
    }
}
