/*
 * Gathers the document screen's UI holders (coroutine scope, context, scaffold, dialog flags,
 * bottom-sheet controller, signing state and the optional container) into one DocumentState built
 * by rememberDocumentScreenState. Dialog and signing state are kept with rememberSaveable through
 * map-based savers, and the sheet type is kept in its own saveable value. Each remember call is
 * keyed on its inputs, so a holder is rebuilt whenever any input changes identity. Toasts and
 * snackbars go through DocumentState, so callers need only this one object.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import android.content.Context
import android.widget.Toast

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult

import io.quasazo.agrelloid.android.ui.utils.showToast
import io.quasazo.api.container.v3.ContainerOutputType
import io.quasazo.api.mobile.model.ContainerDto

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import io.quasazo.agrelloid.android.ui.model.SigningRequest
import io.quasazo.api.mobile.model.ContainerPartyRole

class DocumentState(
    val scope: CoroutineScope,
    val context: Context,
    val scaffoldState: ScaffoldState,
    val dialogState: DialogState,
    val documentBottomSheetState: ContainerBottomSheetState,
    val signingState: SigningState,
    val document: ContainerDto?
) {
    /**
     * This is computed once at construction and falls back to PDF when the document is null or has
     * no output type.
     */
    val outputType = document?.outputType ?: ContainerOutputType.PDF
    fun showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
        context.showToast(message, duration)
    }

    suspend fun showSnackbar(
        message: String,
        actionLabel: String? = null,
        duration: SnackbarDuration = SnackbarDuration.Short
    ): SnackbarResult {
        // Suspends until the snackbar is dismissed or its action is tapped, and returns which of
        // these happened, so callers can branch on the result.
        return scaffoldState.snackbarHostState.showSnackbar(
            message = message,
            actionLabel = actionLabel,
            duration = duration
        )
    }
}

/**
 * Each DialogState field is stored under its own key, except showActiveSubscriptionRequired, which
 * is stored under "showPaymentProblem". Restore passes the values by position, so their order must
 * match DialogState's constructor. The Boolean entries are hard-cast and throw if they are
 * missing, while the rename text and the party role fall back to null.
 */
val DialogStateSaver: Saver<DialogState, Any> = mapSaver(
    save = {
        mapOf(
            "showRenameDialog" to it.showRenameDialog,
            "showDeleteConfirmation" to it.showDeleteConfirmation,
            "showLeaveConfirmation" to it.showLeaveConfirmation,
            "showSelectSpace" to it.showSelectSpace,
            "showCreateSpace" to it.showCreateSpace,
            "showSkIdentityDialog" to it.showSkIdentityDialog,
            "showPaymentProblem" to it.showActiveSubscriptionRequired,
            "showVariableError" to it.showVariableError,
            "invitePartyWithRole" to it.invitePartyWithRole
        )
    },
    restore = {
        DialogState(
            it["showRenameDialog"] as? String,
            it["showDeleteConfirmation"] as Boolean,
            it["showLeaveConfirmation"] as Boolean,
            it["showSelectSpace"] as Boolean,
            it["showCreateSpace"] as Boolean,
            it["showSkIdentityDialog"] as Boolean,
            it["showPaymentProblem"] as Boolean,
            it["showVariableError"] as Boolean,
            it["invitePartyWithRole"] as? ContainerPartyRole
        )
    }
)

/**
 * Only signingRequest is saved; a missing entry or one of another type restores as null.
 */
val SigningStateSaver: Saver<SigningState, Any> = mapSaver(
    save = {
        mapOf("signingRequest" to it.signingRequest)
    },
    restore = {
        SigningState(it["signingRequest"] as? SigningRequest)
    }
)

/**
 * The first composition gets a default DialogState(), and after recreation the saver restores the
 * stored flags instead.
 */
@Composable
fun rememberDialogState(): DialogState =
    rememberSaveable(saver = DialogStateSaver) { DialogState() }

@Composable
fun rememberSigningState(): SigningState =
    rememberSaveable(saver = SigningStateSaver) { SigningState() }

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rememberContainerBottomSheetState(
    bottomSheetState: ModalBottomSheetState,
    scope: CoroutineScope
): ContainerBottomSheetState {
    // Only the sheet type is saveable here; the ModalBottomSheetState comes from the caller.
    val type = rememberSaveable { mutableStateOf(SheetType.NONE) }
    // A new ContainerBottomSheetState is built whenever the type value, the sheet state or the
    // scope changes.
    return remember(type.value, bottomSheetState, scope) {
        ContainerBottomSheetState(type.value, scope, bottomSheetState)
    }
}

/**
 * The sheet holder's default reuses the same scope and sheet state that are passed here. dto has
 * no default and is a remember key, so a different document yields a new DocumentState.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rememberDocumentScreenState(
    scope: CoroutineScope = rememberCoroutineScope(),
    context: Context = LocalContext.current,
    state: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    dialogState: DialogState = rememberDialogState(),
    signingState: SigningState = rememberSigningState(),
    containerBottomSheetState: ContainerBottomSheetState = rememberContainerBottomSheetState(
        state,
        scope
    ),
    dto: ContainerDto?
) = remember(
    scope,
    context,
    scaffoldState,
    dialogState,
    signingState,
    containerBottomSheetState,
    dto
) {
    // containerBottomSheetState comes before signingState here to match the constructor's
    // parameter order.
    DocumentState(
        scope,
        context,
        scaffoldState,
        dialogState,
        containerBottomSheetState,
        signingState,
        dto
    )
}
