package io.quasazo.agrelloid.android.ui.screens.main.profile

import dagger.hilt.android.lifecycle.HiltViewModel

import android.app.Application
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.quasazo.agrelloid.android.core.AppManager
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import io.quasazo.api.mobile.client.MobileApi
import io.quasazo.api.mobile.model.UpdateDisplayNameRequest
import io.quasazo.api.mobile.model.UserDto
import io.quasazo.api.mobile.model.UserProfile
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@HiltViewModel
class AccountViewModel @Inject constructor(
    preferences: QuasazoPreferences,
    private val mobileApi: MobileApi,
    private val appManager: AppManager,
    private val context: Application,
) : ViewModel() {

    companion object {
        /**
         * Cached account data counts as stale 60,000 ms (one minute) after the last update.
         */
        private const val TTL = 60_000L
    }

    /**
     * When a user UUID is stored, observers get a placeholder user built from the stored UUID and
     * email with an empty profile before any fetch; otherwise they start with null.
     */
    private val _account: MutableLiveData<UserDto?> = MutableLiveData(
        if (preferences.userUuid != null)
            UserDto(
                preferences.userUuid!!,
                preferences.userEmail!!, UserProfile(), false
            )
        else null
    )

    /**
     * The -1 start value makes the first check expired: now minus -1 is far above TTL. A null
     * value also counts as expired.
     */
    private var updatedAt: Long? = -1L

    val user: LiveData<UserDto?>
        get() = _account

    private val onErrorDefault: (Throwable) -> Unit = {
        Log.e(TAG, "", it)
    }

    fun updateAccountInfo(
        forceUpdate: Boolean = false,
        onProgress: (Boolean) -> Unit = {},
        onError: (Throwable) -> Unit = onErrorDefault,
    ) {
        AsyncJobUtils.runAsyncWithProgress(this, onProgress, onError) {
            // When the cached data is still fresh and no force is requested, no network call is
            // made.
            if (forceUpdate || expired)
                updateModel(user())
        }
    }

    internal fun updateModel(account: UserDto?) {
        // The timestamp is set before publishing, so a new TTL window starts with every update,
        // including a null one. LiveData's value setter must run on the main thread.
        updatedAt = System.currentTimeMillis()
        _account.value = account
    }

    var expired: Boolean
        get() {
            // Example: updatedAt 10,000 and now 75,000 gives 65,000, which is above 60,000, so the
            // data is expired.
            return updatedAt?.run {
                System.currentTimeMillis() - this > TTL
            } ?: true
        }
        set(value) {
            // Setting true clears the timestamp so the next check reports expired. Setting false
            // marks the data fresh as of now.
            updatedAt = if (value) null else System.currentTimeMillis()
        }

    internal suspend fun user() = mobileApi.users.getUser()

    fun updateDisplayName(
        displayName: String,
        onProgress: (Boolean) -> Unit = {},
        onError: (Throwable) -> Unit = onErrorDefault,
    ) {
        AsyncJobUtils.runAsyncWithProgress(this, onProgress, onError) {
            // The user returned by the server replaces the cached one and restarts the TTL.
            updateModel(mobileApi.users.updateDisplayName(UpdateDisplayNameRequest(displayName)))
        }
    }

    fun deleteAccount(
        onProgress: (Boolean) -> Unit = {},
        onError: (Throwable) -> Unit = onErrorDefault,
    ) {
        AsyncJobUtils.runAsyncWithProgress(this, onProgress, onError) {
            // The server deletion runs first. If it throws, the local account is not cleared and
            // the app is not reset.
            mobileApi.users.deleteUser()
            updateModel(null)
            appManager.clearAndReset(true)
        }
    }

    suspend fun createVisualSignature(bitmap: Bitmap) {
        // Encoding and scaling run on the Default dispatcher. Only the scaled file's bytes are
        // uploaded.
        val file = withContext(Dispatchers.Default) { bitmap.saveToFile() }
        mobileApi.users.updateVisualSignature(file.readBytes())
    }

    /**
     * Helper to save bitmap to PNG file in cache directory - `cache/signatures/signature.png`
     */
    private fun Bitmap.saveToFile(): File {
        // A full-quality copy is kept as signature_orig.png, but only signature.png is returned.
        val originalFile: File = prepareFile("signature_orig.png")
        val signatureFile: File = prepareFile("signature.png")
        originalFile.outputStream().use { out ->
            compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        // The image is stretched to exactly 600x300 whatever its aspect ratio, without filtering.
        val scaled = Bitmap.createScaledBitmap(this, 600, 300, false)
        signatureFile.outputStream().use { out ->
            scaled.compress(Bitmap.CompressFormat.PNG, 60, out)
        }
        return signatureFile
    }

    private fun prepareFile(name: String): File {
        val file = File(context.cacheDir, "signatures")
        file.mkdirs()

        val signaturePath = File(file.path, name)
        // Each write starts from an empty file, whether this call creates it or deletes the old
        // one.
        if (!signaturePath.exists()) {
            signaturePath.createNewFile()
        } else {
            signaturePath.delete()
        }

        return signaturePath
    }
}
