/*
 * Private singleton factory that returns a new MutableState holding an empty String on every call.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object InviteWorkspaceMemberEmailInitializer : () -> MutableState<String> {
    override fun invoke() = mutableStateOf("")
}
