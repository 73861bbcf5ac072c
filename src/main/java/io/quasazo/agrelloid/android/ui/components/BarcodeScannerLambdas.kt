package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Scanned values are ignored here.
internal val barcodeScannerLambda1: @Composable () -> Unit = {
    BarcodeScanner(modifier = Modifier.fillMaxSize(), onBarcodeSelected = { _ ->  } )
}
