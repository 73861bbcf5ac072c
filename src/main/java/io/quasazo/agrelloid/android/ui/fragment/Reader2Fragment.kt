/*
 * Scans QR codes with the back camera and returns a matching code to the shared view model.
 * Creating the view requests the camera permission; a grant binds a preview and an image-analysis
 * stream, and a refusal leaves the screen. Each analysed frame goes to an ML Kit scanner limited
 * to QR codes. A raw value starting with "quasazo" has its text after "//" stored in the view
 * model before navigating back. The binding exists only between onCreateView and onDestroyView,
 * and late camera callbacks check it first.
 */
package io.quasazo.agrelloid.android.ui.fragment

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.tbruyelle.rxpermissions2.RxPermissions
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.qualifiers.ApplicationContext
import io.quasazo.agrelloid.android.databinding.FragmentReader2Binding
import io.quasazo.agrelloid.android.model.CodeViewModel
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.Executors
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class Reader2Fragment : Hilt_Reader2Fragment("scanner") {
	@Inject
	@ApplicationContext
	lateinit var applicationContext: Context

	private var _binder: FragmentReader2Binding? = null
	/**
	 * Throws if read before onCreateView or after onDestroyView, so async callbacks must test
	 * _binder instead.
	 */
	private val binder get() = _binder!!

	/**
	 * Scoped to the activity, so the code stored in onBarcodeDetected stays readable by other
	 * fragments of the same activity.
	 */
	private val viewModel: CodeViewModel by activityViewModels()

	private val subscriptions: CompositeDisposable = CompositeDisposable()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binder = FragmentReader2Binding.inflate(inflater, container, false)
		val permissions = RxPermissions(this@Reader2Fragment)
		permissions.setLogging(false)
		subscriptions.add(
			permissions
				.requestEach(Manifest.permission.CAMERA)
				.subscribe { permission ->
					Log.d(TAG, "permission: $permission")
					// Any refusal, whether a rationale could be shown or not, ends in
					// navigateBack; only a grant starts the camera.
					if (permission.granted) bindCameraUseCases()
					else if (permission.shouldShowRequestPermissionRationale) navigateBack()
					else navigateBack()
				}
		)
		return binder.root
	}

	private fun bindCameraUseCases() {
		val cameraProviderFeature = ProcessCameraProvider.getInstance(applicationContext)
		cameraProviderFeature
			.addListener({
				// The provider future may complete after the view is destroyed; returning here
				// keeps binder from throwing.
				if (_binder == null) return@addListener
				val cameraProvider: ProcessCameraProvider = cameraProviderFeature.get()

				// Preview
				val preview: Preview = Preview.Builder()
					.build()

				val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

				preview.setSurfaceProvider(binder.fragmentReader2BarcodePreviewView.surfaceProvider)

				var imageAnalysis: ImageAnalysis = ImageAnalysis.Builder()
					.build()

				val barcodeScanner = BarcodeScanning.getClient(
					BarcodeScannerOptions.Builder()
						.setBarcodeFormats(Barcode.FORMAT_QR_CODE)
						.build()
				)

				// Frames are analysed one at a time on a dedicated thread, and scanner callbacks
				// may arrive on another thread.
				imageAnalysis.setAnalyzer(Executors.newSingleThreadExecutor(), { imageProxy ->
					processImage(barcodeScanner, imageProxy)
				})

				try {
					// Binding to this fragment ties the camera to its lifecycle; on either
					// exception it is only logged and no preview appears.
					cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis)
				} catch (illegalStateException: IllegalStateException) {
					Log.e(TAG, illegalStateException.message ?: "")
				} catch (illegalArgumentException: IllegalArgumentException) {
					Log.e(TAG, illegalArgumentException.message ?: "")
				}

			}, ContextCompat.getMainExecutor(applicationContext))
	}

	private fun processImage(barcodeScanner: BarcodeScanner, imageProxy: ImageProxy) {
		val mediaImage = imageProxy.image
		if(mediaImage != null) {
			val image = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees())

			barcodeScanner.process(image)
				.addOnSuccessListener { barcodes ->
					val rawBarcodeString = barcodes.getOrNull(0)?.rawValue
					if(rawBarcodeString != null) {
						onBarcodeDetected(rawBarcodeString)
					}
				}
				.addOnFailureListener {
					Log.e(TAG, it.message ?: "");
				}
				.addOnCompleteListener {
					// When the image is from CameraX analysis use case, must call image.close() on received images when finished
					mediaImage.close();
					imageProxy.close();
				}
		}
	}

	private fun onBarcodeDetected(barcodeRawValue: String) {
		Log.d(TAG, "rawBarcodeString: $barcodeRawValue")
		if(barcodeRawValue.startsWith("quasazo")) {
			val boardingCode = barcodeRawValue.substring(barcodeRawValue.indexOf("//") + 2)
			Log.d(TAG, "boardingCode: $boardingCode")
			// The view model update and navigation are handed to runOnUiThread because this runs
			// from the scanner callback.
			runOnUiThread({
				viewModel.code = boardingCode
				navigateBack()
			})
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// clear disposes the permission subscription but leaves the container usable if the view
		// is created again.
		subscriptions.clear()
		_binder = null
	}
}
