package io.quasazo.agrelloid.android.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState

/*
 * Requests the required permission from the user if it is denied
 * and returns the permission state.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun requestPermission(permission: String): PermissionState {
    val permissionState = rememberPermissionState(permission)
    // Denied covers both "not yet asked" and "refused".
    if (permissionState.status is PermissionStatus.Denied) {
        // Keyed on Unit, the request starts once while this composable stays composed, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            permissionState.launchPermissionRequest()
        }
    }
    // Callers read the status from this state; it changes after the user answers, which recomposes
    // them.
    return permissionState
}
