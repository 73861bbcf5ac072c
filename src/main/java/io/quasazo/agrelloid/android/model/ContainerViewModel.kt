/*
 * Holds the details of one container for the UI, identified either by a container id or by a share
 * token, never both. The two keys live in the SavedStateHandle, and setting either one to a
 * non-null value clears the other. Each public action runs through
 * AsyncJobUtils.runAsyncWithProgress and calls PublicApiService. It then reloads the container and
 * its spaces and publishes them through updateModel into the container LiveData. Actions that end
 * access, such as declining, leaving or deleting, pass null to updateModel, which clears both keys
 * and the LiveData value.
 */
package io.quasazo.agrelloid.android.model

import dagger.hilt.android.lifecycle.HiltViewModel

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.qualifiers.ApplicationContext
import io.quasazo.agrelloid.android.model.FileSizeLimitExceededException
import io.quasazo.agrelloid.android.api.pub.PublicApiService
import io.quasazo.agrelloid.android.api.pub.dto.ContainerPermission
import io.quasazo.agrelloid.android.api.pub.dto.ContainerStatus
import io.quasazo.agrelloid.android.api.pub.dto.File
import io.quasazo.agrelloid.android.api.util.ContainerUtils
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.utils.FileUtils
import io.quasazo.agrelloid.android.utils.LogUtils
import java.io.FileInputStream
import javax.inject.Inject
import kotlinx.coroutines.async

@HiltViewModel
class ContainerViewModel @Inject constructor(
    private val publicApiService: PublicApiService,
    private val savedStateHandle: SavedStateHandle,
    private val preferences: QuasazoPreferences,
    @ApplicationContext private val applicationContext: Context
) : ViewModel() {
    /**
     * Written only by updateModel. It holds the container as fetched by the most recent successful
     * reload, or null after access has ended.
     */
    private var _container: MutableLiveData<ContainerWithSpaces> = MutableLiveData()
    val container: LiveData<ContainerWithSpaces> = _container
    /**
     * Used when the caller passes no error callback. It logs the throwable with an empty message
     * under the TAG supplied by LogUtils for this class.
     */
    private val onErrorDefault: (Throwable) -> Unit = { Log.e(with(LogUtils) { this@ContainerViewModel.TAG }, "", it) }

    /**
     * Backed by the SavedStateHandle, so it survives process recreation. Assigning a non-null id
     * first sets shareToken to null. That null assignment does not reach back into containerId,
     * because the shareToken setter clears containerId only for non-null values, so the two
     * setters cannot loop.
     */
    var containerId: String?
        get() = savedStateHandle.get<String>("containerId")
        set(value) {
            if (value != null) {
                shareToken = null
            }

            savedStateHandle["containerId"] = value
        }

    /**
     * This is the mirror of containerId. A non-null token clears the container id, so
     * fetchContainer knows which endpoint to use.
     */
    var shareToken: String?
        get() = savedStateHandle.get<String>("shareToken")
        set(value) {
            if (value != null) {
                containerId = null
            }

            savedStateHandle["shareToken"] = value
        }

    /**
     * This is the single place where fetched data reaches observers. Every action that changes or
     * leaves the container ends here.
     */
    private fun updateModel(updatedModel: ContainerWithSpaces?) {
        if (updatedModel != null) {
            _container.value = updatedModel
            // When the container was opened through a share token but already lists the current
            // user, the view switches to the container id. The containerId setter also clears the
            // token, so later reloads go through retrieveContainerDetails and include spaces.
            if (with(ContainerUtils) { updatedModel.container.containsUser(preferences.userUuid!!) } && shareToken != null) {
                containerId = updatedModel.container.id
            }
        } else {
            // Both keys are set to null. The setters only cross-clear on non-null values, so
            // clearing them in either order is fine.
            shareToken = null
            containerId = null
            _container.value = null
        }
    }

    fun createContainer(containerName: String, skipExtraPaymentConfirmation: Boolean, spaceId: String? = null,
                        onProgress: (Boolean) -> Unit = {},
                        onError: (Throwable) -> Unit = onErrorDefault) = AsyncJobUtils.runAsyncWithProgress(
        viewModel = this,
        onProgress = onProgress,
        onError = onError
    ) {
        val container = publicApiService.createContainer(containerName, skipExtraPaymentConfirmation, spaceId = spaceId)

        // The id is stored before the reload. If the reload fails, fetchContainer can still retry
        // with the new container.
        this@ContainerViewModel.containerId = container.id
        updateModel(retrieveContainerDetails(container.id))
    }

    fun uploadAndCreateContainerWithFile(fileUri: Uri, skipExtraPaymentConfirmation: Boolean, spaceId: String? = null,
                                         onProgress: (Boolean) -> Unit = {},
                                         onError: (Throwable) -> Unit = onErrorDefault) {
        // The name is taken from the file name without its last extension. For example,
        // "report.final.pdf" becomes "report.final", and "notes" stays "notes". This runs
        // synchronously on the calling thread before the async job starts.
        val containerName = FileUtils.getFileName(applicationContext, fileUri)
            .let { containerName ->
                val indexOfExtension = containerName.lastIndexOf('.')
                if (indexOfExtension != -1) {
                    containerName.substring(0, indexOfExtension)
                } else {
                    containerName
                }
            }

        AsyncJobUtils.runAsyncWithProgress(
            viewModel = this,
            onProgress = onProgress,
            onError = onError
        ) {
            // The upload runs before the container is created. If the size check or the upload
            // throws, no empty container is left behind.
            val file = uploadFile(fileUri)
            val container = publicApiService.createContainer(containerName, skipExtraPaymentConfirmation, spaceId = spaceId)

            this@ContainerViewModel.containerId = container.id
            publicApiService.addContainerFile(container.id, file.id)
            updateModel(retrieveContainerDetails(container.id))
        }
    }

    fun fetchContainer(onProgress: (Boolean) -> Unit = {}, onError: (Throwable) -> Unit = onErrorDefault) = AsyncJobUtils.runAsyncWithProgress(
        viewModel = this,
        onProgress = onProgress,
        onError = onError
    ) {
        // The share token takes precedence over the container id. If neither is set, the job
        // finishes without changing the model.
        shareToken?.let {
            updateModel(retrieveSharedContainerDetails(it))
        } ?: containerId?.let {
            updateModel(retrieveContainerDetails(it))
        }
    }

    fun updateContainerName(name: String, onProgress: (Boolean) -> Unit = {}, onError: (Throwable) -> Unit = onErrorDefault) = AsyncJobUtils.runAsyncWithProgress(
        viewModel = this,
        onProgress = onProgress,
        onError = onError
    ) {
        // The local value shadows the property so the rest of the block uses one non-null
        // snapshot. With no id, the job returns quietly and onError is not called. The same
        // pattern is used in the other container actions.
        val containerId = containerId ?: return@runAsyncWithProgress
        publicApiService.updateContainerName(containerId, name)
        updateModel(retrieveContainerDetails(containerId))
    }

    fun publishContainer(onProgress: (Boolean) -> Unit = {}, onError: (Throwable) -> Unit = onErrorDefault) = AsyncJobUtils.runAsyncWithProgress(
        viewModel = this,
        onProgress = onProgress,
        onError = onError
    ) {
        val containerId = containerId ?: return@runAsyncWithProgress
        publicApiService.publishContainer(containerId)
        updateModel(retrieveContainerDetails(containerId))
    }

    fun addContainerFile(fileId: String, onProgress: (Boolean) -> Unit = {}, onError: (Throwable) -> Unit = onErrorDefault) = AsyncJobUtils.runAsyncWithProgress(
        viewModel = this,
        onProgress = onProgress,
        onError = onError
    ) {
        val containerId = containerId ?: return@runAsyncWithProgress
        publicApiService.addContainerFile(containerId, fileId)
        updateModel(retrieveContainerDetails(containerId))
    }

    fun uploadAndAddFileToContainer(fileUri: Uri, onProgress: (Boolean) -> Unit = {}, onError: (Throwable) -> Unit = onErrorDefault) = AsyncJobUtils.runAsyncWithProgress(
        viewModel = this,
        onProgress = onProgress,
        onError = onError
    ) {
        val containerId = containerId ?: return@runAsyncWithProgress
        val file = uploadFile(fileUri)
        publicApiService.addContainerFile(containerId, file.id)
        updateModel(retrieveContainerDetails(containerId))
    }

    /**
     * The upload rejects oversized input first. It then copies the Uri's data into a file and uses
     * the resolved MIME type, falling back to application/octet-stream. The whole file is read
     * into memory as one byte array for the request.
     */
    private suspend fun uploadFile(fileUri: Uri) : File {
        if (!validateFileSize(applicationContext, fileUri)) {
            throw FileSizeLimitExceededException()
        }

        val file = FileUtils.copyDataToFile(applicationContext, fileUri)
        val fileContentType = FileUtils.getMimeType(applicationContext, fileUri) ?: "application/octet-stream"

        return publicApiService.uploadFile(file.name, fileContentType, FileInputStream(file).readBytes())
    }

    private fun validateFileSize(context: Context, uri: Uri): Boolean {
        val fileSize = FileUtils.getFileSize(context, uri)
        // This is 5 × 1024 × 1024 = 5,242,880 bytes. The comparison is strict, so a file of
        // exactly that size is rejected with FileSizeLimitExceededException.
        val maximumFileSize = 5 * 1024 * 1024L

        return fileSize < maximumFileSize
    }

    fun deleteContainerFile(containerFileId: String, onProgress: (Boolean) -> Unit = {}, onError: (Throwable) -> Unit = onErrorDefault) = AsyncJobUtils.runAsyncWithProgress(
        viewModel = this,
        onProgress = onProgress,
        onError = onError
    ) {
        val containerId = containerId ?: return@runAsyncWithProgress
        publicApiService.deleteContainerFile(containerId, containerFileId)
        updateModel(retrieveContainerDetails(containerId))
    }

    fun claimSharedContainer(onProgress: (Boolean) -> Unit = {}, onError: (Throwable) -> Unit = onErrorDefault) = AsyncJobUtils.runAsyncWithProgress(
        viewModel = this,
        onProgress = onProgress,
        onError = onError
    ) {
        // The shared container is read before the invitation is accepted, to learn its id. After
        // accepting, the view switches from the token to that id and loads the member view with
        // spaces.
        val shareToken = shareToken ?: return@runAsyncWithProgress
        val container = publicApiService.getSharedContainer(shareToken)
        publicApiService.acceptContainerInvitation(shareToken)

        this@ContainerViewModel.containerId = container.id
        updateModel(retrieveContainerDetails(container.id))
    }

    fun declineInvitation(invitationId: String, onProgress: (Boolean) -> Unit = {}, onError: (Throwable) -> Unit = onErrorDefault) = AsyncJobUtils.runAsyncWithProgress(
        viewModel = this,
        onProgress = onProgress,
        onError = onError
    ) {
        // This only acts while the container is viewed through a share token. After declining, the
        // model is cleared rather than reloaded.
        if (shareToken != null) {
            publicApiService.declineContainerInvitation(invitationId)
            updateModel(null)
        }
    }

    fun cancelInvitation(invitationId: String, onProgress: (Boolean) -> Unit = {}, onError: (Throwable) -> Unit = onErrorDefault) = AsyncJobUtils.runAsyncWithProgress(
        viewModel = this,
        onProgress = onProgress,
        onError = onError
    ) {
        // This uses the same decline endpoint as declineInvitation, but for an invitation on a
        // container the user already has by id. The view stays on that container and is reloaded
        // to drop the invitation.
        val containerId = containerId ?: return@runAsyncWithProgress
        publicApiService.declineContainerInvitation(invitationId)
        updateModel(retrieveContainerDetails(containerId))
    }

    fun updateContainerPartyPermissions(
        containerPartyId: String,
        permissions: Set<ContainerPermission>,
        onProgress: (Boolean) -> Unit = {},
        onError: (Throwable) -> Unit = onErrorDefault
    ) = AsyncJobUtils.runAsyncWithProgress(
        viewModel = this,
        onProgress = onProgress,
        onError = onError
    ) {
        val containerId = containerId ?: return@runAsyncWithProgress
        publicApiService.updateContainerPartyPermissions(containerId, containerPartyId, permissions)
        updateModel(retrieveContainerDetails(containerId))
    }

    fun deleteContainerParty(
        containerPartyId: String,
        onProgress: (Boolean) -> Unit = {},
        onError: (Throwable) -> Unit = onErrorDefault
    ) = AsyncJobUtils.runAsyncWithProgress(
        viewModel = this,
        onProgress = onProgress,
        onError = onError
    ) {
        val containerId = containerId ?: return@runAsyncWithProgress
        publicApiService.deleteContainerParty(containerId, containerPartyId)
        updateModel(retrieveContainerDetails(containerId))
    }

    fun removeMeFromContainer(onProgress: (Boolean) -> Unit = {}, onError: (Throwable) -> Unit = onErrorDefault) = AsyncJobUtils.runAsyncWithProgress(
        viewModel = this,
        onProgress = onProgress,
        onError = onError
    ) {
        // This does nothing when only a share token is set. On success both keys are cleared, so
        // observers receive null.
        containerId?.let {
            publicApiService.removeMeFromContainer(it)
            updateModel(null)
        }
    }

    fun deleteContainer(onProgress: (Boolean) -> Unit = {}, onError: (Throwable) -> Unit = onErrorDefault) = AsyncJobUtils.runAsyncWithProgress(
        viewModel = this,
        onProgress = onProgress,
        onError = onError
    ) {
        // This behaves like removeMeFromContainer, but deletes the container instead of leaving
        // it.
        containerId?.let {
            publicApiService.deleteContainer(it)
            updateModel(null)
        }
    }

    fun inviteMember(email: String, permissions: Set<ContainerPermission>, onProgress: (Boolean) -> Unit = {}, onError: (Throwable) -> Unit = onErrorDefault) = AsyncJobUtils.runAsyncWithProgress(
        viewModel = this,
        onProgress = onProgress,
        onError = onError
    ) {
        val containerId = containerId ?: return@runAsyncWithProgress
        // The container is fetched fresh here instead of reading the LiveData, so the mail
        // decision uses the current status.
        val container = publicApiService.getContainer(containerId)
        // Draft containers are not notified by mail
        val sendMail = container.status != ContainerStatus.DRAFT
        publicApiService.inviteToContainer(containerId, email, permissions, sendMail)
        updateModel(retrieveContainerDetails(containerId))
    }

    fun addSpace(spaceId: String,
        onProgress: (Boolean) -> Unit = {},
        onError: (Throwable) -> Unit = onErrorDefault
    ) = AsyncJobUtils.runAsyncWithProgress(
        viewModel = this,
        onProgress = onProgress,
        onError = onError
    ) {
        val containerId = containerId ?: return@runAsyncWithProgress
        publicApiService.addContainerToSpace(containerId, spaceId)
        updateModel(retrieveContainerDetails(containerId))
    }

    fun removeSpace(spaceId: String,
        onProgress: (Boolean) -> Unit = {},
        onError: (Throwable) -> Unit = onErrorDefault
    ) = AsyncJobUtils.runAsyncWithProgress(
        viewModel = this,
        onProgress = onProgress,
        onError = onError
    ) {
        val containerId = containerId ?: return@runAsyncWithProgress
        publicApiService.removeContainerFromSpace(containerId, spaceId)
        updateModel(retrieveContainerDetails(containerId))
    }

    /**
     * The container and its spaces are fetched as two concurrent async calls in viewModelScope and
     * then awaited together. Spaces are ordered by name ignoring case. For example, "beta",
     * "Alpha" and "gamma" become "Alpha", "beta", "gamma".
     */
    private suspend fun retrieveContainerDetails(containerId: String): ContainerWithSpaces {
        val containerResponse = viewModelScope.async { publicApiService.getContainer(containerId) }
        val spacesResponse = viewModelScope.async {
            publicApiService.getContainerSpaces(containerId)
                .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
        }

        return ContainerWithSpaces(
            container = containerResponse.await(),
            spaces = spacesResponse.await()
        )
    }

    /**
     * Through a share token, only the container itself is loaded. Spaces are always an empty list
     * in this view.
     */
    private suspend fun retrieveSharedContainerDetails(shareToken: String): ContainerWithSpaces {
        val containerResponse = viewModelScope.async { publicApiService.getSharedContainer(shareToken) }

        val container = containerResponse.await()

        return ContainerWithSpaces(
            container = container,
            spaces = emptyList()
        )
    }
}
