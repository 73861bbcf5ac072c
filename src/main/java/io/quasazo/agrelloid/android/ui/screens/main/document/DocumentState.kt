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
     * Computed once at construction; falls back to PDF when document or its outputType is null.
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
        // Suspends until the snackbar is dismissed, times out or its action is tapped; concurrent
        // calls queue and show one at a time.
        return scaffoldState.snackbarHostState.showSnackbar(
            message = message,
            actionLabel = actionLabel,
            duration = duration
        )
    }
}
