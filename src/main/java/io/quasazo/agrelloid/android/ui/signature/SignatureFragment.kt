/*
 * Collects a hand-drawn signature, writes it to cache as PNG files, uploads the Base64 of the
 * downscaled copy through the injected service, and closes the host activity with RESULT_OK or
 * RESULT_CANCELED. Layout, listeners and the skip/cancel mode are set up in onCreateView. The save
 * flow runs off the main thread and toggles the buttons through setLoading. The activity-scoped
 * AccountViewModel is shared with other screens, and a successful upload marks it expired.
 */
package io.quasazo.agrelloid.android.ui.signature

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.github.gcacace.signaturepad.views.SignaturePad
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.v2.QuasazoIdService
import io.quasazo.agrelloid.android.databinding.FragmentSignatureBinding
import io.quasazo.agrelloid.android.model.AccountViewModel
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import io.quasazo.agrelloid.android.utils.toBase64String
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@AndroidEntryPoint(BaseFragment::class)
class SignatureFragment : Hilt_SignatureFragment("createVisualSignature"), SignaturePad.OnSignedListener {

    @Inject
    lateinit var quasazoIdService: QuasazoIdService

    @Inject
    lateinit var preferences: QuasazoPreferences

    private val accountViewModel: AccountViewModel by activityViewModels()
    private lateinit var binder: FragmentSignatureBinding

    /**
     * Read from the "skippable" argument, defaulting to false when the argument or the bundle is
     * absent; it decides the cancel button's label.
     */
    private var skippable: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binder = FragmentSignatureBinding.inflate(inflater, container, false)

        skippable = arguments?.getBoolean("skippable") ?: false

        binder.signaturePad.setOnSignedListener(this)
        binder.cancelButton.setText(
            if (skippable) R.string.fragment_signature_skip
            else R.string.fragment_signature_cancel
        )

        binder.clearButton.setOnClickListener { onClearClicked() }
        binder.cancelButton.setOnClickListener { onCloseClicked() }
        binder.saveButton.setOnClickListener { onSaveClicked() }

        // The skip flag is stored as soon as a skippable view is created, before the user presses
        // skip or saves.
        if (skippable) {
            preferences.setVisualSignatureSkipped(true)
        }

        setLoading(false)
        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the pad's drawing when the view is torn down.
        binder.signaturePad.clearView()
    }

    override fun onStartSigning() {

    }

    override fun onSigned() {

    }

    override fun onClear() {

    }

    private fun onClearClicked() {
        binder.signaturePad.clear()
    }

    private fun onCloseClicked() {
        reportButtonClickedEvent("skip")
        withActivity {
            it.setResult(Activity.RESULT_CANCELED, null)
            it.finish()
        }
    }

    /**
     * Runs only after the upload returns; marking the shared account state expired lets other
     * observers of the activity-scoped model react.
     */
    private fun onSignatureUpdated() {
        accountViewModel.expired = true
        withActivity {
            it.setResult(Activity.RESULT_OK, null)
            it.finish()
        }
    }

    private fun onSaveClicked() {
        reportButtonClickedEvent("save")

        // The first lambda drives the button and progress state, the second logs failures, and the
        // third is the job; if bitmap work or upload throws, onSignatureUpdated is never reached.
        AsyncJobUtils.runAsyncWithProgress(this, {
            setLoading(it)
        }, {
            Log.e(TAG, "", it)
        }, {
            // Bitmap compression, file writes and Base64 encoding happen on Dispatchers.Default.
            val image = withContext(Dispatchers.Default) {
                val signatureBitmap = binder.signaturePad.getTransparentSignatureBitmap(false)
                val file = saveToFile(signatureBitmap)
                file.toBase64String()
            }

            createVisualSignature(image)

            // finish success
            onSignatureUpdated()
        })
    }

    private suspend fun createVisualSignature(image: String) {
        // Both identifiers must already be stored; a null value throws here, before any network
        // call.
        val quasazoUuid = preferences.getQuasazoUuid()!!
        val deviceUuid = preferences.getDeviceUuid()!!

        quasazoIdService.createVisualSignature(
            encodedImage = image,
            mimeType = "image/png",
            quasazoIdUuid = quasazoUuid,
            deviceUuid = deviceUuid
        )
    }

    /**
     * Writes two files: the full-size original, and a copy forced to 600x300 without filtering.
     * Only the scaled file is returned and uploaded.
     */
    private fun saveToFile(bitmap: Bitmap): File {
        val origSignatureFile = prepareFile("signature_orig.png")
        val signatureFile = prepareFile("signature.png")

        FileOutputStream(origSignatureFile).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 600, 300, false)
        FileOutputStream(signatureFile).use {
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 60, it)
        }
        return signatureFile
    }

    /**
     * Always resolves to cacheDir/signatures/name; mkdirs creates the directory when needed.
     */
    private fun prepareFile(name: String): File {
        // create file in the cacheDir/signatures
        val cacheDir = requireActivity().cacheDir
        val signatureDir = File(cacheDir, "signatures").apply {
            mkdirs()
        }

        val file = File(signatureDir.path, name)
        // A stale file is deleted so the later FileOutputStream writes a fresh one; a missing file
        // is created empty first.
        if (!file.exists()) {
            // new file needed - create
            file.createNewFile()
        } else {
            // old file exists, delete it
            file.delete()
        }
        return file
    }

    /**
     * While loading, all three buttons are disabled so save cannot be started twice and the screen
     * cannot be closed mid-upload.
     */
    private fun setLoading(loading: Boolean) {
        binder.saveButton.isEnabled = !loading
        binder.cancelButton.isEnabled = !loading
        binder.clearButton.isEnabled = !loading

        binder.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
