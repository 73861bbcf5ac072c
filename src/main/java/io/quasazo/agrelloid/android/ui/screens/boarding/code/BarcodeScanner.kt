/*
 * Shows a camera barcode scanner once the camera permission is granted, and otherwise a message
 * with a button that opens this app's system settings page. The permission state comes from
 * requestPermission on each composition, and the screen branches on its status. Each detected
 * barcode string is passed unchanged to onBarcodeDetected.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding.code

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import io.quasazo.agrelloid.android.ui.components.BarcodeScanner
import io.quasazo.agrelloid.android.ui.components.H6
import io.quasazo.agrelloid.android.ui.components.PrimaryButton
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.components.WSpace
import io.quasazo.agrelloid.android.ui.utils.requestPermission

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun BarcodeScannerScreen(onBarcodeDetected: (String) -> Unit) {

    val context = LocalContext.current

    val cameraPermissionState = requestPermission(Manifest.permission.CAMERA)

    // This runs on every recomposition, so the status can appear many times in the debug log.
    Log.d("BarcodeScannerScreen", "permissions: ${cameraPermissionState.status}")

    // Granted is a single object and is matched directly. Denied is a class carrying rationale
    // data, so it needs an is check; together the two branches cover every status.
    when (cameraPermissionState.status) {

        PermissionStatus.Granted -> {
            BarcodeScanner(modifier = Modifier.fillMaxSize()) {
                onBarcodeDetected.invoke(it)
            }
        }

        is PermissionStatus.Denied -> {
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                WSpace()
                H6(text = "No camera permissions.", modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
                VSpace(32.dp)
                // Opens the system details page for this app, named by a package: URI built from
                // the context's package name. There the user can grant the camera permission by
                // hand.
                PrimaryButton(text = "Open settings", onClick = {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.data = Uri.parse("package:" + context.packageName)
                    context.startActivity(intent)
                })
                WSpace()
            }
        }
    }

}
