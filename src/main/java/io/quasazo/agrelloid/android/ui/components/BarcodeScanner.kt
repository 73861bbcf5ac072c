/*
 * Shows a live back-camera preview with a barcode overlay image drawn on top, and reports scanned
 * barcodes to a caller. BarcodeScanner keeps one BarcodeScannerCameraUseCase whose callback drops
 * a barcode equal to the last one reported, then passes it to CameraPreview. CameraPreview builds
 * a PreviewView once, awaits the process camera provider through getCameraProvider in a coroutine,
 * and binds a Preview use case plus the extra use cases to the current lifecycle owner. In
 * inspection mode the camera is skipped and only the overlay is drawn.
 */
package io.quasazo.agrelloid.android.ui.components

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Preview tooling runs in inspection mode, so this renders only the overlay, and the empty
 * callback ignores any barcode.
 */
@androidx.compose.ui.tooling.preview.Preview
@Composable
fun BarcodeScannerPreview() {
    QuasazoThemePreviewSurface {
        BarcodeScanner(
            modifier = Modifier.height(150.dp),
            onBarcodeDetected = { barcode -> },
        )
    }
}

@Composable
fun BarcodeScanner(
    modifier: Modifier = Modifier,
    onBarcodeDetected: (String) -> Unit,
) {
    // The detected barcode, remember to avoid repeated callbacks
    var detectedBarcode by remember { mutableStateOf<String?>(null) }

    // Barcode Scanner Use Case, remembered so that a single instance
    // of this use case is kept across recompositions.
    val barcodeScannerUseCase = remember {
        // The lambda passed to create reads detectedBarcode only when it is invoked, not while the
        // derived value is computed, so no state is tracked and the same use case instance is
        // returned on every read.
        derivedStateOf {
            BarcodeScannerCameraUseCase.create { barcode ->
                if (barcode != detectedBarcode) {
                    detectedBarcode = barcode
                    onBarcodeDetected(barcode)
                }
            }
        }
    }

    // This is true in previews and layout inspection, where no camera is available.
    val isInEditMode = LocalInspectionMode.current

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        if (!isInEditMode) {
            // Display the camera preview
            CameraPreview(
                modifier = modifier.fillMaxSize(),
                useCases = arrayOf(barcodeScannerUseCase.value),
            )
        }
        // Box draws later children above earlier ones, so the overlay sits over the camera
        // preview.
        Image(
            painter = painterResource(id = R.drawable.barcode_scanner_overlay),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(32.dp),
            contentScale = ContentScale.FillWidth
        )
    }
}

@Composable
fun CameraPreview(
    modifier: Modifier = Modifier,
    cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
    useCases: Array<UseCase> = emptyArray()
) {
    // The scope is tied to this composition, so a pending provider lookup is cancelled if the
    // preview leaves the composition first.
    val coroutineScope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    AndroidView(
        factory = { context ->
            PreviewView(context).apply {
                // COMPATIBLE renders through a TextureView rather than a SurfaceView.
                implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                // CameraX Preview UseCase
                val previewUseCase = Preview.Builder().build().also {
                    it.setSurfaceProvider(surfaceProvider)
                }

                // The factory runs once when the view is created, so later changes to
                // cameraSelector or useCases are not rebound.
                coroutineScope.launch {
                    val cameraProvider = context.getCameraProvider()
                    try {
                        // Must unbind the use-cases before rebinding them.
                        cameraProvider.unbindAll()

                        // The camera opens and closes with lifecycleOwner's lifecycle, and the
                        // spread passes each extra use case as a separate argument.
                        cameraProvider.bindToLifecycle(
                            lifecycleOwner,
                            cameraSelector,
                            previewUseCase,
                            *useCases
                        )
                    } catch (ex: Exception) {
                        // Binding failures are only logged, leaving the preview blank.
                        Log.e("CameraPreview", "Use case binding failed", ex)
                    }
                }
            }
        },
        modifier = modifier
    )
}

/**
 * Bridges the provider future into a suspend call; the listener runs on the main thread after the
 * future completes, so get() returns without waiting.
 */
suspend fun Context.getCameraProvider(): ProcessCameraProvider =
    suspendCoroutine { continuation ->
        ProcessCameraProvider.getInstance(this).also { provider ->
            provider.addListener({
                continuation.resume(provider.get())
            }, ContextCompat.getMainExecutor(this))
        }
    }
