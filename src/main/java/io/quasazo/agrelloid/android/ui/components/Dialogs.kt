/*
 * Builds the app's Compose dialogs: plain alert and confirmation dialogs, text-input and
 * custom-content dialogs with Cancel and Confirm buttons, and fixed-text wrappers for workspace,
 * quota, party-invite, output-type and identity prompts. Most wrappers go through one of the two
 * ConfirmationDialog overloads or through SimpleInputDialog, which itself sits on
 * ConfirmationDialogWithContent. Apart from ExitConfirmation and the second step inside the first
 * ConfirmationDialog, these dialogs do not hide themselves. Each stays on screen while the caller
 * keeps composing it, so the caller's onOk, onConfirm or onCancel has to clear the caller's own
 * visibility flag. Choices made inside a dialog, such as typed text, the selected output type or
 * checkbox ticks, live in remembered state and reach the caller only through the confirm callback.
 * The cancellable flags decide whether a back press or a tap outside runs the cancel path or is
 * ignored.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.PreviewThemes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.ui.theme.secondaryText
import kotlinx.coroutines.delay
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.ui.window.Dialog
import androidx.compose.foundation.clickable
import androidx.compose.material.RadioButton
import androidx.compose.ui.text.font.FontWeight
import io.quasazo.api.container.v3.ContainerOutputType
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.input.KeyboardType
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.api.mobile.model.ContainerPartyRole
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import io.quasazo.agrelloid.android.model.SkCountry
import io.quasazo.agrelloid.android.model.SkIdentity
import io.quasazo.api.container.v3.SignatureProvider
import androidx.compose.material.Checkbox
import androidx.activity.compose.BackHandler
import io.quasazo.agrelloid.android.utils.LocalActivity

/**
 * With a whole-string match such as matches(), text passes only when every character is an ASCII
 * letter, digit, underscore, @, hyphen, plus or dot. The * quantifier also lets zero characters
 * pass.
 */
val emailChars = "[A-Za-z0-9_@\\-+.]*".toRegex()
/**
 * Zero or more digits 0-9: with a whole-string match "120" passes and "12a" fails.
 */
val numbersPattern = "[0-9]*".toRegex()

@PreviewThemes
@Composable
private fun ConfirmationDialogPreview() {
    QuasazoThemePreviewSurface {
        ConfirmationDialog(
            title = "Title",
            text = "Text"
        )
    }
}

@PreviewThemes
@Composable
private fun SimpleAlertDialogPreview() {
    QuasazoThemePreviewSurface {
        SimpleAlertDialog(
            title = "Title",
            text = "Text",
            okButtonText = "OK"
        )
    }
}

/**
 * Shows a simple alert dialog with a single dismiss button
 *
 * @param title the title text of the alert dialog
 * @param text the main body text of the alert dialog
 * @param okButtonText the dismiss button text
 * @param onOk trigger to be called when the OK button is pressed
 * @param cancellable whether dismissing the dialog (back press or outside tap) also calls [onOk]
 */
@Composable
fun SimpleAlertDialog(
    title: String,
    text: String,
    okButtonText: String,
    onOk: () -> Unit = {},
    cancellable: Boolean = false
) {
    // Only a confirm button is supplied, so the dialog has one button. A back press or outside tap
    // reaches onOk only when cancellable is true; otherwise it does nothing and the dialog stays
    // up.
    AlertDialog(
        onDismissRequest = {
            if (cancellable) {
                onOk()
            }
        },
        confirmButton = {
            TextButton(onClick = { onOk() }) {
                Text(okButtonText)
            }
        },
        title = { Text(title) },
        text = { Text(text) },
        backgroundColor = MaterialTheme.colors.surface,
        contentColor = MaterialTheme.colors.onSurface
    )
}

/**
 * Shows a confirmation dialog with an OK button and an optional cancel button
 *
 * @param title the title text of the alert dialog
 * @param text the main body text of the alert dialog
 * @param okButtonText the dismiss button text. default [android.R.string.ok]
 * @param onOk trigger to be called when a dismiss is desired
 * @param cancellable whether dismissing the dialog (back press or outside tap) calls [onCancel]. Defaults to false
 * @param enableCancelButton whether to enable a cancel button. Defaults to true
 * @param cancelText the cancel button text. Defaults to [android.R.string.cancel]
 * @param onCancel trigger to be called when a cancel is desired. Defaults to [onOk]
 * @param confirmationMessage if provided then a confirmation dialog will be shown when the OK is pressed
 *
 * @param confirmationTitle the title of the confirmation dialog. Only applies if [confirmationMessage] is provided
 * @param showDontAskMeAgain when [true] a 'Don't ask me again' checkbox will be shown in the confirmation dialog
 * @param dontAskMeAgainText the text to display next to the 'Don't ask me again'. Only applies if [showDontAskMeAgain]
 * @param confirmDialogOkButtonText the OK button text of the confirm dialog. defaults to [android.R.string.ok]
 * @param confirmDialogCancelButtonText the Cancel button text of the confirm dialog. defaults to [android.R.string.cancel]
 * @param processLogic told when the 'Don't ask me again' checkbox was ticked; null remembers nothing
 */
@Composable
fun ConfirmationDialog(
    title: String,
    text: String,
    okButtonText: String = stringResource(android.R.string.ok),
    onOk: () -> Unit = {},
    cancellable: Boolean = false,
    enableCancelButton: Boolean = true,
    cancelText: String = stringResource(android.R.string.cancel),
    onCancel: () -> Unit = onOk,
    confirmationMessage: String? = null,
    confirmationTitle: String = stringResource(R.string.please_confirm),
    showDontAskMeAgain: Boolean = false,
    dontAskMeAgainText: String = stringResource(R.string.dont_ask_me_again),
    confirmDialogCancelButtonText: String = stringResource(android.R.string.cancel),
    confirmDialogOkButtonText: String = stringResource(android.R.string.ok),
    processLogic: ProcessLogic? = null
) {
    // True while the ContinueConfirmationDialog second step is shown over this dialog. It uses
    // plain remember, so it starts false again whenever the composition is rebuilt, for example
    // after the activity is recreated.
    var showConfirmDialog by remember { mutableStateOf(false) }
    // Set only on the direct OK path, when there is no confirmationMessage. It is also part of the
    // guard that decides whether the second step may appear.
    var hasConfirmed by remember { mutableStateOf(false) }
    // This main dialog stays composed underneath while the second step is open, so both windows
    // exist at once.
    AlertDialog(
        onDismissRequest = {
            if (!showConfirmDialog && cancellable) {
                // A back press or outside tap is ignored while the second step is open, and
                // otherwise cancels only when cancellable is true. With the default onCancel,
                // which is onOk, a caller that passes only onOk gets that same callback from OK,
                // from Cancel and from dismissal.
                onCancel()
            }
        },
        confirmButton = {
            val okButtonAction = {
                if (confirmationMessage != null) {
                    // With a confirmationMessage set, OK only opens the second step; onOk waits
                    // until that step's own OK is pressed.
                    showConfirmDialog = true
                } else {
                    // No second step: mark the dialog confirmed and report straight to the caller.
                    hasConfirmed = true
                    onOk()
                }
            }
            TextButton(onClick = okButtonAction) {
                Text(okButtonText)
            }
        },
        dismissButton = {
            if (enableCancelButton) {
                // Calls onCancel directly, whatever cancellable is. Cancellable only governs back
                // press and outside tap.
                TextButton(onClick = onCancel) {
                    Text(cancelText)
                }
            }
        },
        title = { Text(title) },
        text = { Text(text) },
        backgroundColor = MaterialTheme.colors.surface,
        contentColor = MaterialTheme.colors.onSurface
    )
    // The second step appears only after OK was pressed with a message set. Its Cancel button and
    // its dismissal just clear showConfirmDialog, which returns to the main dialog without calling
    // onCancel.
    if (showConfirmDialog && !hasConfirmed && confirmationMessage != null) {
        ContinueConfirmationDialog(
            showConfirmDialog,
            confirmationMessage,
            confirmationTitle,
            showDontAskMeAgain,
            dontAskMeAgainText,
            confirmDialogCancelButtonText,
            confirmDialogOkButtonText,
            { showConfirmDialog = false },
            { neverShowAgain ->
                if (neverShowAgain) {
                    // A ticked 'Don't ask me again' is reported before onOk, and with processLogic
                    // null the choice is dropped. For example, a ticked box plus OK gives
                    // neverWarnAgain() and then onOk(), while an unticked box gives only onOk().
                    processLogic?.neverWarnAgain()
                }
                // Hides the second step before handing control to the caller, so it is gone even
                // if the caller keeps this dialog composed.
                showConfirmDialog = false
                onOk()
            }
        )
    }
}

/**
 * Generic dialog, which asks for a confirmation.
 */
@Composable
fun ConfirmationDialog(
	title: String,
	text: String,
	confirmButtonText: String = stringResource(R.string.btn_confirm),
	onConfirm: () -> Unit = {},
	cancelButtonText: String = stringResource(R.string.btn_cancel),
	onCancel: () -> Unit = {},
	cancellable: Boolean = true
) {
	// Unlike the first overload, cancellable defaults to true here and both buttons always show. A
	// back press or outside tap calls onCancel, and each button calls only its own callback.
	AlertDialog(
		title = { Text(title) },
		text = { Text(text) },
		dismissButton = {
			TextButton(onClick = { onCancel() }) {
				Text(cancelButtonText)
			}
		},
		confirmButton = {
			TextButton(onClick = { onConfirm() }) {
				Text(confirmButtonText)
			}
		},
		onDismissRequest = { if (cancellable) onCancel() },
		backgroundColor = MaterialTheme.colors.surface,
		contentColor = MaterialTheme.colors.onSurface
	)
}

@Suppress("unused")
@PreviewThemes
@Composable
private fun SimpleInputDialogPreview() {
	QuasazoThemePreviewSurface {
		ConfirmationDialog(
			title = "Confirmation required",
			text = "What a length of text, wow!",
			cancelButtonText = "Don't dare to"
		)
	}
}

// Confirmation dialog built around a text field with an optional character counter.
@Composable
fun SimpleInputDialog(
    title: String,
    initialValue: String = "",
    confirmButtonText: String,
    onConfirm: (String) -> Unit = {},
    cancelButtonText: String,
    onCancel: () -> Unit = {},
    placeholder: String = "",
    cancellable: Boolean = true,
    showCounter: Boolean = false,
    maxLength: Int = Int.MAX_VALUE,
    minLength: Int = 0,
    autoFocus: Boolean = true,
    singleLine: Boolean = false,
) {
    // TextFieldValue.Saver keeps both the text and the cursor across configuration changes. The
    // cursor starts collapsed after initialValue, so an initial "Draft" puts it at offset 5. There
    // is no key, so initialValue is read only on first composition and later changes to the
    // argument are ignored.
    var textFieldState by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(
            TextFieldValue(
                text = initialValue,
                selection = TextRange(initialValue.length)
            )
        )
    }

    val focusRequester = remember { FocusRequester() }
    // When autoFocus is false the effect is never launched, and the field gets focus only when
    // tapped.
    if (autoFocus)
        LaunchedEffect(Unit) {
            // The 200 ms pause gives the dialog window time to lay out the field that carries this
            // focusRequester before requestFocus is called. LaunchedEffect(Unit) runs once each
            // time this enters composition.
            delay(200)
            focusRequester.requestFocus()
        }

    // Confirm is enabled from minLength characters upward, while maxLength is enforced during
    // typing instead. With minLength 3, "ab" disables Confirm and "abc" enables it; the default of
    // 0 always enables it.
    val isConfirmAvailable = textFieldState.text.length >= minLength

    // onConfirm receives the text as it is at click time, because the lambda reads textFieldState
    // only when it is invoked.
    ConfirmationDialogWithContent(
        title,
        confirmButtonText,
        isConfirmAvailable,
        { onConfirm(textFieldState.text) },
        cancelButtonText,
        onCancel,
        cancellable
    ) {
        QuasazoTextField(
            Modifier.focusRequester(focusRequester),
            textFieldState,
            {
                // Input at or over maxLength is cut to its first maxLength characters, and the
                // previous selection is kept, clamped into 0..maxLength. For example, with
                // maxLength 32, pasting up to 40 characters while the old cursor is at 30 leaves
                // 32 characters with the cursor still at 30.
                if (it.text.length >= maxLength) {
                    val newText = it.text.take(maxLength)
                    val oldSelection = textFieldState.selection
                    textFieldState = it.copy(
                        text = newText,
                        selection = TextRange(oldSelection.start.coerceIn(0, maxLength),
                                              oldSelection.end.coerceIn(0, maxLength))
                    )
                } else {
                    // Under the limit, the field's new value, selection included, is taken as it
                    // is.
                    textFieldState = it
                }
            },
            placeholder,
            singleLine
        )
        // The counter shows the current length over maxLength, for example "12/32". With the
        // default maxLength it prints Int.MAX_VALUE as the limit.
        if (showCounter) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 4.dp, end = 8.dp, bottom = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                WSpace()
                Caption("${textFieldState.text.length}/${maxLength}", color = MaterialTheme.colors.secondaryText)
            }
        }
    }
}

/**
 * A titled dialog with caller-supplied content and no buttons. The content must offer its own way
 * out unless cancellable lets a back press or outside tap call onCancel.
 */
@Composable
fun DialogWithContent(
    title: String,
    onCancel: () -> Unit = {},
    cancellable: Boolean = true,
    content: @Composable ColumnScope.() -> Unit
) {
    // The dismiss lambda is remembered for each cancellable and onCancel pair, so Dialog gets the
    // same instance across recompositions. With cancellable false, a back press or outside tap
    // does nothing.
    val onDismissRequest = remember(cancellable, onCancel) { { if (cancellable) onCancel() } }
    Dialog(onDismissRequest = onDismissRequest) {
        Surface(
            shape = RoundedCornerShape(4.dp)
        ) {
            DialogWithContentBody(title, content)
        }
    }
}

/**
 * Same frame as DialogWithContent, with a Cancel and a Confirm button under the content.
 * SimpleInputDialog, OutputTypeDialog, InvitePartyDialog and SkIdentityDialog build on it.
 */
@Composable
fun ConfirmationDialogWithContent(
    title: String,
    confirmButtonText: String = stringResource(R.string.btn_confirm),
    confirmButtonEnabled: Boolean = true,
    onConfirm: () -> Unit = {},
    cancelButtonText: String = stringResource(R.string.btn_cancel),
    onCancel: () -> Unit = {},
    cancellable: Boolean = true,
    content: @Composable ColumnScope.() -> Unit
) {
    // Only back press and outside tap depend on cancellable; the Cancel button in the body always
    // calls onCancel.
    val onDismissRequest = remember(cancellable, onCancel) { { if (cancellable) onCancel() } }
    Dialog(onDismissRequest = onDismissRequest) {
        Surface(
            shape = RoundedCornerShape(4.dp)
        ) {
            ConfirmationDialogWithContentBody(
                title = title,
                content = content,
                onCancel = onCancel,
                onConfirm = onConfirm,
                confirmButtonEnabled = confirmButtonEnabled,
                cancelButtonText = cancelButtonText,
                confirmButtonText = confirmButtonText,
            )
        }
    }
}

/**
 * Shared layout: a subtitle2 title, then the caller's content in a full-width column indented 8 dp
 * from the start and top, all inside 10 dp padding.
 */
@Composable
private fun DialogWithContentBody(
    title: String,
    content: @Composable ColumnScope.() -> Unit,
) = Column(Modifier.padding(10.dp)) {
    Text(
        modifier = Modifier.padding(vertical = 8.dp),
        text = title,
        style = MaterialTheme.typography.subtitle2,
        color = MaterialTheme.colors.onBackground,
    )

    Column(
        modifier = Modifier
            .padding(start = 8.dp, top = 8.dp)
            .fillMaxWidth(),
        content = content,
    )
}

/**
 * The same title and content layout as DialogWithContentBody, followed by an end-aligned button
 * row.
 */
@Composable
private fun ConfirmationDialogWithContentBody(
    title: String,
    content: @Composable ColumnScope.() -> Unit,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    confirmButtonEnabled: Boolean,
    cancelButtonText: String,
    confirmButtonText: String,
) = Column(Modifier.padding(10.dp)) {
    Text(
        modifier = Modifier.padding(vertical = 8.dp),
        text = title,
        style = MaterialTheme.typography.subtitle2,
        color = MaterialTheme.colors.onBackground,
    )

    Column(
        modifier = Modifier
            .padding(start = 8.dp, top = 8.dp)
            .fillMaxWidth(),
        content = content,
    )

    // Cancel and confirm buttons aligned to the end of the dialog
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
    ) {
        // Cancel is always enabled and only Confirm follows confirmButtonEnabled, so a failed
        // length or email check still leaves a way out.
        TextButton(onClick = onCancel) {
            Text(text = cancelButtonText)
        }
        TextButton(onClick = onConfirm, enabled = confirmButtonEnabled) {
            Text(text = confirmButtonText)
        }
    }
}

/**
 * Space names must have 3 to 100 characters: Confirm is off below 3, and input is cut at 100.
 */
@Composable
fun CreateSpaceDialog(
    onConfirm: (String) -> Unit = {},
    onCancel: () -> Unit = {}
) {
    SimpleInputDialog(
        title = "Create a space",
        confirmButtonText = "Create",
        onConfirm = onConfirm,
        cancelButtonText = "Cancel",
        onCancel = onCancel,
        placeholder = "Space name",
        autoFocus = true,
        maxLength = 100,
        minLength = 3,
    )
}

/**
 * With the default empty initialValue, Confirm starts disabled because 0 is below minLength 3. An
 * existing name of 3 to 100 characters enables it at once. A longer initialValue is shown whole
 * until the next edit, which cuts it to 100.
 */
@Composable
fun ContainerRenameDialog(
    initialValue: String = "",
    onConfirm: (String) -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // autoFocus is left to its default, whereas space creation sets it true and workspace
    // creation sets it false.
    SimpleInputDialog(
        title = "Document name",
        initialValue = initialValue,
        confirmButtonText = "Rename",
        onConfirm = onConfirm,
        cancelButtonText = "Cancel",
        onCancel = onCancel,
        placeholder = "Document name",
        maxLength = 100,
        minLength = 3,
    )
}

/**
 * The default name "My Workspace" has 12 characters, inside the 3..32 range, so Confirm starts
 * enabled. With autoFocus false, no focus request runs when the dialog opens.
 */
@Composable
fun WorkspaceCreateDialog(
    initialValue: String = "My Workspace",
    onConfirm: (String) -> Unit = {},
    onCancel: () -> Unit = {}
) {
    SimpleInputDialog(
        title = "Create workspace",
        initialValue = initialValue,
        confirmButtonText = "Create",
        onConfirm = onConfirm,
        cancelButtonText = "Cancel",
        onCancel = onCancel,
        placeholder = "Workspace name",
        autoFocus = false,
        maxLength = 32,
        minLength = 3,
    )
}

/**
 * Relies on the first overload's defaults. Cancellable is false, so only Yes (onConfirm) or No
 * (onCancel) reports back. There is no confirmationMessage, so Yes reports at once.
 */
@Composable
fun WorkspaceTrialConfirmationDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    ConfirmationDialog(
        title = "Start trial",
        text = "This will start a one-time trial for the new workspace. " +
            "Once used you will not be able to start a trial for any workspace again.\n\n" +
            "Are you sure?",
        okButtonText = "Yes",
        onOk = onConfirm,
        cancelText = "No",
        onCancel = onCancel,
    )
}

/**
 * With the Cancel button off and cancellable left false, OK is the only control that reports back,
 * so onCancel is never reached from this dialog.
 */
@Composable
fun SpaceCreateUpgradePlanDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // This is the only dialog here that passes enableCancelButton = false, yet it still supplies a dismiss
    // label and onCancel.
    ConfirmationDialog(
        title = stringResource(R.string.create_space_failed_title),
        text = stringResource(R.string.create_space_failed_message),
        okButtonText = stringResource(R.string.create_space_failed_positive_button),
        onOk = onConfirm,
        cancelText = stringResource(R.string.create_space_failed_negative_button),
        onCancel = onCancel,
        enableCancelButton = false,
    )
}

// Confirmation dialogs for subscription, signature and container quota limits, each built on
// ConfirmationDialog.
@Composable
fun ActiveSubscriptionPaymentRequiredDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    // Cancellable is false, so a back press or outside tap is ignored and the user has to pick one
    // of the two buttons.
    ConfirmationDialog(
        title = stringResource(R.string.active_subscription_required_error_title),
        text = stringResource(R.string.active_subscription_required_error_message),
        okButtonText = stringResource(R.string.active_subscription_required_error_positive_button),
        onOk = onConfirm,
        cancelText = stringResource(R.string.active_subscription_required_error_negative_button),
        onCancel = onCancel,
        cancellable = false,
    )
}

@Composable
fun SubscriptionLimitReachedDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    // Uses the same cancellable = false setting as the payment-required dialog; only the string
    // resources differ.
    ConfirmationDialog(
        title = stringResource(R.string.subscription_limit_reached_error_title),
        text = stringResource(R.string.subscription_limit_reached_error_message),
        okButtonText = stringResource(R.string.subscription_limit_reached_error_positive_button),
        onOk = onConfirm,
        cancelText = stringResource(R.string.subscription_limit_reached_error_negative_button),
        onCancel = onCancel,
        cancellable = false,
    )
}

@Composable
fun FreeSignatureQuotaReachedConfirmationDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    ConfirmationDialog(
        title = stringResource(R.string.sign_free_quota_reached_title),
        text = stringResource(R.string.sign_free_quota_reached_message),
        okButtonText = stringResource(R.string.sign_free_quota_reached_positive_button),
        onOk = onConfirm,
        cancelText = stringResource(R.string.sign_free_quota_reached_negative_button),
        onCancel = onCancel,
        cancellable = false,
    )
}

@Composable
fun SignatureQuotaReachedConfirmationDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    ConfirmationDialog(
        title = stringResource(R.string.sign_quota_reached_title),
        text = stringResource(R.string.sign_quota_reached_message),
        okButtonText = stringResource(R.string.sign_quota_reached_positive_button),
        onOk = onConfirm,
        cancelText = stringResource(R.string.sign_quota_reached_negative_button),
        onCancel = onCancel,
        cancellable = false,
    )
}

@Composable
fun FreeQuotaReachedConfirmationDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},

    ) {
    // This is the only dialog in this file that passes cancellable = true; the other four pass
    // false, so changing it here changes only the container free-quota case.
    ConfirmationDialog(
        title = stringResource(R.string.container_free_quota_reached_title),
        text = stringResource(R.string.container_free_quota_reached_message),
        okButtonText = stringResource(R.string.container_free_quota_reached_positive_button),
        onOk = onConfirm,
        cancelText = stringResource(R.string.container_free_quota_reached_negative_button),
        onCancel = onCancel,
        cancellable = true,
    )
}

/**
 * Cancellable stays at its default of false and both buttons are shown, so only Retry-style OK or
 * Cancel reports back.
 */
@Composable
fun VariableErrorDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    ConfirmationDialog(
        title = stringResource(R.string.sign_variable_error_title),
        text = stringResource(R.string.sign_variable_error_message),
        okButtonText = stringResource(R.string.sign_variable_error_positive_button),
        onOk = onConfirm,
        cancelText = stringResource(R.string.container_free_quota_reached_negative_button),
        onCancel = onCancel,
        enableCancelButton = true
    )
}

@Composable
fun QuotaReachedConfirmationDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // Unlike the other wrappers here, this one passes enableCancelButton = false. Its cancel text and
    // onCancel are still passed through.
    ConfirmationDialog(
        title = stringResource(R.string.container_quota_reached_title),
        text = stringResource(R.string.container_quota_reached_message),
        okButtonText = stringResource(R.string.container_quota_reached_positive_button),
        onOk = onConfirm,
        cancelText = stringResource(R.string.container_quota_reached_negative_button),
        onCancel = onCancel,
        enableCancelButton = false
    )
}

/**
 * Cancellable is left false and no confirmationMessage is set, so Remove calls onConfirm at once,
 * while a back press or outside tap is ignored.
 */
@Composable
fun ContainerLeaveConfirmationDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    ConfirmationDialog(
        title = stringResource(R.string.remove_me_confirmation_title),
        text = stringResource(R.string.remove_me_confirmation_message),
        okButtonText = stringResource(R.string.btn_remove),
        onOk = onConfirm,
        cancelText = stringResource(R.string.btn_cancel),
        onCancel = onCancel,
        enableCancelButton = true
    )
}

/**
 * Follows the same rules as the leave dialog: Delete reports at once, and a back press or outside
 * tap is ignored.
 */
@Composable
fun DocumentDeleteConfirmationDialog(
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    ConfirmationDialog(
        title = stringResource(R.string.delete_container_confirmation_title),
        text = stringResource(R.string.delete_container_confirmation_message),
        okButtonText = stringResource(R.string.btn_delete),
        onOk = onConfirm,
        cancelText = stringResource(R.string.btn_cancel),
        onCancel = onCancel,
        enableCancelButton = true
    )
}

@Composable
private fun OutputTypeDialogPreview() {
    QuasazoThemePreviewSurface {
        OutputTypeDialog(
            onCancel = {},
            onConfirm = {}
        )
    }
}

/**
 * Pre-selects outputType and reports the chosen ContainerOutputType through onConfirm. Confirm
 * stays enabled because exactly one option is selected at all times.
 */
@Composable
fun OutputTypeDialog(
    outputType: ContainerOutputType = ContainerOutputType.PDF,
    onConfirm: (ContainerOutputType) -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // Keyed on outputType: if the caller passes a different value, the saved choice resets to it;
    // otherwise the choice survives configuration changes.
    var type by rememberSaveable(outputType) { mutableStateOf(outputType) }
    ConfirmationDialogWithContent(
        title = "Output type",
        onConfirm = { onConfirm(type) },
        onCancel = onCancel,
        cancellable = false,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Body2("Choose the output type of the document.\nThis action can not be undone after publishing.")
            VSpace(16.dp)

            // Tapping anywhere on the row and tapping the radio button both select PDF, so the two
            // stay in step. The ASICE row below works the same way.
            Row(
                modifier = Modifier.clickable {
                    type = ContainerOutputType.PDF
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                RadioButton(
                    selected = type == ContainerOutputType.PDF,
                    onClick = { type = ContainerOutputType.PDF }
                )
                HSpace(8.dp)
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Body1(
                        text = stringResource(R.string.container_output_type_pdf_title),
                        fontWeight = FontWeight.Bold
                    )
                    Body2(
                        text = stringResource(R.string.container_output_type_pdf_subtitle),
                        fontWeight = FontWeight.Light
                    )

                }
            }

            VSpace(8.dp)

            Row(
                modifier = Modifier.clickable {
                    type = ContainerOutputType.ASICE
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                RadioButton(
                    selected = type == ContainerOutputType.ASICE,
                    onClick = { type = ContainerOutputType.ASICE }
                )
                HSpace(8.dp)
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Body1(
                        text = stringResource(R.string.container_output_type_asice_title),
                        fontWeight = FontWeight.Bold
                    )
                    Body2(
                        text = stringResource(R.string.container_output_type_asice_subtitle),
                        fontWeight = FontWeight.Light
                    )
                }
            }
        }
    }
}

@PreviewThemes
@Composable
fun InvitePartyDialogPreview() {
    QuasazoThemePreviewSurface {
        // Drawn once for each theme that @PreviewThemes lists.
        InvitePartyDialog()
    }
}

/**
 * Collects one email address and a viewer flag, and reports them as a PartyInvitation only through
 * Invite.
 */
@Composable
fun InvitePartyDialog(
    role: ContainerPartyRole = ContainerPartyRole.SIGNER,
    onConfirm: (invitedParty: PartyInvitation) -> Unit = {},
    onCancel: () -> Unit = {}) {

    // Starts checked when role is VIEWER and unchecked for any other role. It uses plain remember
    // with no key, so a later role argument is ignored, and the tick is lost on recreation while
    // the saveable email survives.
    val isViewer = remember { mutableStateOf(role == ContainerPartyRole.VIEWER) }
    val emailState = rememberSaveable { mutableStateOf("") }
    val email by emailState
    // Recomputed whenever the email text changes, through the remember key. It drives the Invite
    // button's enabled state.
    val emailValid = remember(email) { mutableStateOf(AppHelper.isValidEmail(emailState.value)) }
    val focusRequester  = remember { FocusRequester() }
    // Runs once when the dialog enters composition; after 200 ms, focus moves to the email field.
    LaunchedEffect(Unit) {
        delay(200)
        focusRequester.requestFocus()
    }

    // The confirm lambda is remembered and reads emailState and isViewer only when clicked, so it
    // sends the current values. A ticked box sends VIEWER and an unticked box sends SIGNER, even
    // when the role passed in was something else.
    ConfirmationDialogWithContent(
        title = "Invite person",
        confirmButtonText = "Invite",
        confirmButtonEnabled = emailValid.value,
        onConfirm = remember(onConfirm, emailState, isViewer) {
            {
                // if ui validation is correct, email.value is always non null and valid e-mail
                onConfirm.invoke(PartyInvitation(emailState.value, if (isViewer.value) ContainerPartyRole.VIEWER else ContainerPartyRole.SIGNER))
            }
        },
        onCancel = onCancel,
        cancellable = false
    ) {
        // Stores each change unfiltered; whether Invite is enabled is decided only by emailValid.
        val onEmailChange = remember(emailState) {
            {value: String ->
                emailState.value = value
            }
        }

        val onViewerClick = remember(isViewer) {
            { isViewer.value = !isViewer.value }
        }

        Column(modifier = Modifier.fillMaxWidth()) {
            // isError stays false, so an invalid address shows no error styling; only the disabled
            // Invite button signals it.
            QuasazoTextField(
                modifier = Modifier.focusRequester(focusRequester),
                value = email,
                onValueChange = onEmailChange,
                placeholderText = "Email address",
                isError = false,
                keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Email)
            )

            VSpace(8.dp)

            // The whole row toggles the viewer flag. The checkbox has a null onCheckedChange, so
            // it has no click handling of its own and taps on it reach the row.
            Row(modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onViewerClick),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start) {
                // Turning off minimum touch-target enforcement drops the checkbox's extra touch
                // padding, so it sits close to its label.
                CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
                    Checkbox(checked = isViewer.value, onCheckedChange = null)
                }
                HSpace(8.dp)
                Body2("Viewer")
            }
        }
    }
}

@PreviewThemes
@Composable
fun SkIdentityDialogPreview() {
    QuasazoThemePreviewSurface {
        SkIdentityDialog(provider = SignatureProvider.MOBILE_ID, country = SkCountry.ESTONIA)
    }
}

/**
 * Collects a personal ID and, for Mobile-ID only, a phone number, then passes both as an
 * SkIdentity on Confirm.
 */
@Composable
fun SkIdentityDialog(
    provider: SignatureProvider,
    country: SkCountry,
    onConfirm: (SkIdentity) -> Unit = {},
    onCancel: () -> Unit = {},
) {
    var identityNumber by rememberSaveable { mutableStateOf("") }
    // Stays null until the user types in the phone field, so a Smart-ID identity, which has no
    // such field, is built with a null phone. A field that is emptied after typing yields ""
    // instead.
    var phoneNumber by rememberSaveable { mutableStateOf<String?>(null) }
    val focusRequester = remember { FocusRequester() }

    // Focus the ID field shortly after the dialog is shown
    LaunchedEffect(Unit) {
        delay(200)
        focusRequester.requestFocus()
    }

    // Any provider other than SMART_ID gets the Mobile-ID title.
    val title = if (provider == SignatureProvider.SMART_ID) "Smart-ID" else "Mobile-ID"

    // Confirm is always enabled, and both values go to SkIdentity exactly as typed, empty strings
    // included.
    ConfirmationDialogWithContent(
        title = title,
        onConfirm = { onConfirm(SkIdentity(identityNumber, phoneNumber)) },
        onCancel = onCancel,
        cancellable = false,
    ) {
        QuasazoTextField(
            modifier = Modifier.focusRequester(focusRequester),
            value = identityNumber,
            onValueChange = { identityNumber = it },
            labelText = "Personal ID",
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            placeholderText = "Personal ID",
        )
        VSpace(8.dp)
        // The phone field exists only for MOBILE_ID, so with any other provider phoneNumber is
        // never set.
        if (provider == SignatureProvider.MOBILE_ID) {
            // A visualTransformation changes only what is drawn, so phoneNumber keeps just the
            // typed characters, without whatever PrefixTransformation displays.
            QuasazoTextField(
                value = phoneNumber ?: "",
                onValueChange = { phoneNumber = it },
                labelText = "Phone number",
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                placeholderText = "Phone number",
                visualTransformation = PrefixTransformation(country.prefix),
            )
        }
    }
}

/**
 * Builds the display text as prefix plus number, with an OffsetMapping between the two. With a
 * 4-character prefix and number "5551", originalToTransformed(2) gives 6, transformedToOriginal(1)
 * gives 0 and transformedToOriginal(7) gives 3. Only number.text is copied, so any styles on the
 * input are dropped.
 */
fun prefixFilter(number: AnnotatedString, prefix: String): TransformedText {
    val out = prefix + number.text
    val prefixOffset = prefix.length

    val numberOffsetTranslator = object : OffsetMapping {
        // Shifts every cursor position right by the prefix length; a zero-length prefix leaves
        // offsets unchanged in both directions.
        override fun originalToTransformed(offset: Int): Int = offset + prefixOffset

        override fun transformedToOriginal(offset: Int): Int {
            // Positions inside the prefix map to the start of the number
            if (offset <= prefixOffset - 1) return 0
            return offset - prefixOffset
        }
    }

    return TransformedText(AnnotatedString(out), numberOffsetTranslator)
}

/**
 * Receives the 'Don't ask me again' choice of [ConfirmationDialog]'s confirmation step.
 */
fun interface ProcessLogic {
    /**
     * Called once for each OK press on the second step with the box ticked, and not at all when
     * the box is unticked or the step is cancelled.
     */
    fun neverWarnAgain()
}

/**
 * The second step of [ConfirmationDialog]: asks again with an optional 'Don't ask me again'
 * checkbox, whose state goes to [onOk].
 */
@Composable
fun ContinueConfirmationDialog(
    show: Boolean,
    message: String,
    title: String,
    showDontAskMeAgain: Boolean,
    dontAskMeAgainText: String,
    cancelButtonText: String,
    okButtonText: String,
    onCancel: () -> Unit,
    onOk: (neverShowAgain: Boolean) -> Unit
) {
    // Returning before the remember call means the tick state leaves composition while the dialog
    // is hidden, so each new showing starts unticked.
    if (!show) return
    var neverShowAgain by remember { mutableStateOf(false) }
    // Unlike the main ConfirmationDialog, a back press or outside tap here always runs onCancel.
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(onClick = { onOk(neverShowAgain) }) {
                Text(okButtonText)
            }
        },
        dismissButton = {
            TextButton(onClick = onCancel) {
                Text(cancelButtonText)
            }
        },
        title = { Text(title) },
        text = {
            Column {
                Text(message)
                if (showDontAskMeAgain) {
                    // The row's clickable is the only toggle supplied; QuasazoCheckBox gets a null
                    // handler and only mirrors neverShowAgain.
                    Row(
                        modifier = Modifier.clickable { neverShowAgain = !neverShowAgain },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        QuasazoCheckBox(checked = neverShowAgain, onCheckedChange = null)
                        Text(dontAskMeAgainText)
                    }
                }
            }
        },
        backgroundColor = MaterialTheme.colors.surface,
        contentColor = MaterialTheme.colors.onSurface
    )
}

/**
 * Asks before a back press closes the screen's activity. Back handlers that navigation
 * registers later take the press first, so this one only gets it at the start destination.
 */
@Composable
fun ExitConfirmation() {
    // May be null, in which case confirming only hides the dialog.
    val activity = LocalActivity.current
    var showExitConfirmation by remember { mutableStateOf(false) }
    // Always enabled, so while this is composed, every back press that reaches it opens the dialog
    // instead of leaving.
    BackHandler {
        showExitConfirmation = true
    }
    if (showExitConfirmation) {
        // The onConfirm and onCancel arguments select the second ConfirmationDialog overload,
        // whose cancellable default is true. A back press or outside tap on the dialog therefore
        // just hides it.
        ConfirmationDialog(
            title = "Exit",
            text = "Do you want to close the app?",
            onConfirm = {
                showExitConfirmation = false
                activity?.finish()
            },
            onCancel = { showExitConfirmation = false }
        )
    }
}
