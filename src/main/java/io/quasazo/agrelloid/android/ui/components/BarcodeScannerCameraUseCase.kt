/*
 * Builds a CameraX ImageAnalysis use case that sends camera frames to an ML Kit scanner limited to
 * QR codes. The raw text of the first code found in a frame goes to a callback. create builds the
 * scanner and sets an analyzer on its own single-thread executor. processImage wraps each frame
 * with its rotation and runs the scan asynchronously. The frame is closed only after the scan task
 * finishes.
 */
package io.quasazo.agrelloid.android.ui.components

import android.util.Log
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import io.quasazo.agrelloid.android.utils.LogUtils
import java.util.concurrent.Executors

/** Сканер QR-кодов
 */
object BarcodeScannerCameraUseCase {

    /**
     * Each call creates a new scanner and a new executor, so the frames of one use case are
     * analysed one at a time, in order.
     */
    @OptIn(ExperimentalGetImage::class)
    fun create(
        onBarcodeDetected: (String) -> Unit,
    ): ImageAnalysis {
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()
        val barcodeScanner = BarcodeScanning.getClient(options)
        return ImageAnalysis.Builder().build().also {
            it.setAnalyzer(Executors.newSingleThreadExecutor(), { imageProxy: ImageProxy ->
                processImage(barcodeScanner, imageProxy, onBarcodeDetected)
            })
        }
    }

    @ExperimentalGetImage
    private fun processImage(
        barcodeScanner: BarcodeScanner,
        imageProxy: ImageProxy,
        onBarcodeDetected: (String) -> Unit,
    ) {
        val image = imageProxy.image
        image?.let {
            val rotationDegrees = imageProxy.imageInfo.rotationDegrees
            val inputImage = InputImage.fromMediaImage(it, rotationDegrees)

            // Only the first code is reported. An empty result, or a code without a raw value,
            // calls nothing, and failures are only logged.
            barcodeScanner.process(inputImage)

                .addOnSuccessListener { barcodeList ->
                    barcodeList
                        .getOrNull(0)

                        ?.rawValue?.let(onBarcodeDetected)
                }

                .addOnFailureListener { exception ->
                    Log.e(with(LogUtils) { inputImage.TAG }, exception.message ?: "")
                }

                .addOnCompleteListener {
                    // This runs after success or failure. Closing the proxy releases the frame so
                    // CameraX can deliver the next one to the analyzer.
                    imageProxy.image?.close()
                    imageProxy.close()
                }
        }
    }

}
