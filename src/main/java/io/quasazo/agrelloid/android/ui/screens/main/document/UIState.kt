/*
 * Closed hierarchy of UI states: objects for cases without data, and data classes carrying a
 * signing session, a file Uri or a Throwable, so a when over it can be exhaustive.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import android.net.Uri
import io.quasazo.api.mobile.model.SigningSessionDto

sealed class UIState {
    object PaymentError : UIState()
    object FileSizeLimit : UIState()
    object AccessDenied : UIState()
    object NotFound : UIState()
    object VariableError : UIState()
    data class Signing(val session: SigningSessionDto) : UIState()

    object Loading : UIState()
    object Idle : UIState()
    object Deleted : UIState()
    data class FileDownloaded(val uri: Uri) : UIState()
    data class FileSaved(val uri: Uri) : UIState()
    data class Error(val e: Throwable) : UIState()
}
