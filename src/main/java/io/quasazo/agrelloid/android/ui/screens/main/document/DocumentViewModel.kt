package io.quasazo.agrelloid.android.ui.screens.main.document

import dagger.hilt.android.lifecycle.HiltViewModel

import android.app.Application
import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import io.quasazo.agrelloid.android.model.FileSizeLimitExceededException
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.model.SigningRequest
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.utils.FileUtils
import io.quasazo.agrelloid.android.utils.FileUtils.saveToFile
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import io.quasazo.api.container.v3.ContainerOutputType
import io.quasazo.api.container.v3.CountryCode
import io.quasazo.api.container.v3.SignatureProvider
import io.quasazo.api.mobile.client.FileResource
import io.quasazo.api.mobile.client.MobileApi
import io.quasazo.api.mobile.client.MobileApiException
import io.quasazo.api.mobile.model.ContainerDto
import io.quasazo.api.mobile.model.ContainerInviteeDto
import io.quasazo.api.mobile.model.ContainerPartyRole

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * 5 * 1024 * 1024 = 5,242,880 bytes. validateFileSize uses a strict less-than, so a file of
 * exactly this size is rejected.
 */
private const val MAX_FILE_SIZE_BYTES = 5 * 1024 * 1024

/**
 * Loads and changes the single container identified by containerId. Every operation sets Loading
 * first and ends in Idle, a result state or a mapped error state.
 */
@HiltViewModel
class DocumentViewModel @Inject constructor(
    preferences: QuasazoPreferences,
    savedStateHandle: SavedStateHandle,
    private val mobileApi: MobileApi,
    private val application: Application
) : ViewModel() {

    /**
     * Holds one state at a time. Loading, results and errors all overwrite each other, so the last
     * write wins.
     */
    private val _state = MutableStateFlow<UIState>(UIState.Idle)

    /**
     * StateFlow of [UIState]
     */
    val state: StateFlow<UIState> = _state.asStateFlow()

    /**
     * Null until the first successful load, and set back to null after the container is deleted,
     * declined or left.
     */
    private val _container = MutableStateFlow<ContainerDto?>(null)

    /**
     * StateFlow of [ContainerDto]
     */
    val container: StateFlow<ContainerDto?> = _container.asStateFlow()

    /**
     * Construction fails with IllegalStateException if no containerId is in the saved state, so
     * every operation can rely on it.
     */
    val containerId: String = checkNotNull(savedStateHandle["containerId"])
    /**
     * Optional; when null, acceptInvitation and declineInvitation send no request.
     */
    private val invitationId: String? = savedStateHandle["invitationId"]
    val shareToken: String? = savedStateHandle["shareToken"]

    /**
     * Default handler for any API errors that may occur while communicating with server.
     * Errors are mapped to a [UIState] which is set as the current state.
     */
    private val onErrorDefault: (Throwable) -> Unit = { error ->
        _state.value = errorToState(error)
    }

    /**
     * Maps [error] to the matching error [UIState].
     */
    private fun errorToState(error: Throwable): UIState {
        // Specific types must be matched before the else branch; any other Throwable becomes a
        // generic Error state.
        return when (error) {
            is MobileApiException -> error.toErrorState()
            is FileSizeLimitExceededException -> UIState.FileSizeLimit
            else -> UIState.Error(error)
        }
    }

    /**
     * Maps [MobileApiException] to [UIState].
     */
    private fun MobileApiException.toErrorState(): UIState {
        // MobileApiException subtypes not listed here fall through to a generic Error state.
        return when (this) {
            is MobileApiException.ActiveSubscriptionRequiredException -> UIState.PaymentError
            is MobileApiException.ContainerFileVariablesNotFilledException -> UIState.VariableError
            is MobileApiException.ForbiddenException -> UIState.AccessDenied
            is MobileApiException.NotFoundException -> UIState.NotFound
            else -> UIState.Error(this)
        }
    }

    // Progress is shown through UIState.Loading, so the shared helper gets no progress callback.
    private fun runAsyncWithProgress(onError: (Throwable) -> Unit, task: suspend CoroutineScope.() -> Unit) =
        AsyncJobUtils.runAsyncWithProgress(this, {}, onError, task)

    /**
     * Set currently displayed [ContainerDto]
     */
    private fun updateModel(updatedContainer: ContainerDto?) {
        // Passing null clears the displayed container after it has been deleted or left.
        _container.value = updatedContainer
    }

    /**
     * Attempt to upload [fileUri] to server and create new container based on file.
     * This includes following steps:
     * 1. Upload [fileUri] to server and request to server to create container based on uploaded file.
     * 2. Display [UIState.Loading] in UI.
     * 3. On success set [ContainerDto] of newly created container to [container].
     * 4. On error set error [UIState].
     *
     * @param fileUri [Uri] of file to be uploaded
     * @param outputType desired output format of container
     */
    fun uploadAndCreateContainerWithFile(
        spaceId: String,
        fileUri: Uri,
        outputType: ContainerOutputType
    ) {
        // The name is resolved on the calling thread, before the job starts, so a failure here is
        // thrown to the caller and never reaches onErrorDefault.
        val containerName = fileUri
            .let { uri -> FileUtils.getFileName(application, uri) }
            .let { name ->
                val indexOfLastDot = name.lastIndexOf('.')
                // Only the last extension is dropped, e.g. "report.final.pdf" becomes
                // "report.final"; a name without a dot is kept whole.
                if (indexOfLastDot == -1) name else name.substring(0, indexOfLastDot)
            }

        runAsyncWithProgress(onError = onErrorDefault) {
            setLoading(true)
            mobileApi.spaces
                .createContainer(
                    spaceId = spaceId,
                    name = containerName,
                    outputType = outputType,
                    file = fileUriToFileResource(fileUri)
                )
                .also(::updateModel)
                .also { setLoading(false) }
        }
    }

    /**
     * Refresh container currently displayed on screen.
     * This includes following steps:
     * 1. Update container currently displayed on screen.
     * 2. Display [UIState.Loading] in UI.
     * 3. On success update [container].
     * 4. On error set error [UIState].
     */
    fun fetchContainer() {
        // Reloads by containerId. The returned container replaces the model, then Idle is set.
        runAsyncWithProgress(onError = onErrorDefault) {
            setLoading(true)
            mobileApi.containers
                .getContainer(containerId = containerId)
                .also(::updateModel)
                .also { setLoading(false) }
        }
    }

    /**
     * Update currently displayed [container]'s name.
     * This includes following steps:
     * 1. Attempt to update currently opened container's name with [name].
     * 2. Display [UIState.Loading] in UI.
     * 3. On success set [ContainerDto] of updated container to [container].
     * 4. On error set error [UIState].
     *
     * @param name container's new name
     */
    fun updateContainerName(name: String) {
        runAsyncWithProgress(onError = onErrorDefault) {
            setLoading(true)
            mobileApi.containers
                .renameContainer(containerId = containerId, name = name)
                .also(::updateModel)
                .also { setLoading(false) }
        }
    }

    /**
     * Publish currently displayed [container] to all its invitees.
     * This includes following steps:
     * 1. Request to server to publish currently opened container to invitees.
     * 2. Display [UIState.Loading] in UI.
     * 3. On success set [ContainerDto] of published container to [container].
     * 4. On error set error [UIState].
     */
    fun publishContainer() {
        runAsyncWithProgress(onError = onErrorDefault) {
            setLoading(true)
            // No message is passed, so only publishing is requested here.
            mobileApi.containers
                .publishContainer(
                    containerId = containerId,
                    message = null,
                )
                .also(::updateModel)
                .also { setLoading(false) }
        }
    }

    /**
     * Attempt to upload [fileUri] to server and add it to currently opened container.
     * This includes following steps:
     * 1. Upload [fileUri] to server and request server to add it to currently opened container.
     * 2. Display [UIState.Loading] in UI.
     * 3. On success set updated [ContainerDto] to [container].
     * 4. On error set error [UIState].
     *
     * @param fileUri  [Uri] of file to be added to container
     */
    fun uploadAndAddFileToContainer(fileUri: Uri) {
        // One file is wrapped in a single-element list for the batch endpoint.
        runAsyncWithProgress(onError = onErrorDefault) {
            setLoading(true)
            mobileApi.containers
                .addFiles(
                    containerId = containerId,
                    files = listOf(fileUriToFileResource(fileUri))
                )
                .also(::updateModel)
                .also { setLoading(false) }
        }
    }

    /**
     * Maps [fileUri] to [FileResource].
     *
     * @param fileUri [Uri] of file to map to [FileResource]
     * @throws [FileSizeLimitExceededException] if [fileUri] exceeds file size limit.
     * @return [FileResource] version of [fileUri]
     */
    private suspend fun fileUriToFileResource(fileUri: Uri): FileResource {
        // Checking the size before copying avoids copying an oversized file. The thrown exception
        // is mapped to UIState.FileSizeLimit by errorToState.
        if (!validateFileSize(application, fileUri)) {
            throw FileSizeLimitExceededException()
        }
        // Copying from the content Uri is moved to the IO dispatcher. The copy is then read fully
        // into memory, which the size limit keeps bounded.
        val file = withContext(Dispatchers.IO) {
            FileUtils.copyDataToFile(application, fileUri)
        }
        // The MIME type falls back to generic binary when it can't be determined. The file name
        // comes from the local copy, not from the Uri's display name.
        return FileResource(
            contentType = FileUtils.getMimeType(application, fileUri) ?: "application/octet-stream",
            filename = file.name,
            content = file.readBytes()
        )
    }

    /**
     * Ensures file's size is within file size limit.
     *
     * @param context
     * @param uri URI of file to query
     * @return [Boolean] indicating whether file meets file size requirements
     */
    private fun validateFileSize(context: Context, uri: Uri): Boolean {
        return FileUtils.getFileSize(context, uri) < MAX_FILE_SIZE_BYTES
    }

    /**
     * Delete [ContainerFileDto] from currently opened [ContainerDto].
     * This includes following steps:
     * 1. Request to server to delete file from currently opened container.
     * 2. Display [UIState.Loading] in UI.
     * 3. On success update model.
     * 4. On error set error [UIState].
     *
     * @param containerFileId ID of file to delete.
     */
    fun deleteContainerFile(containerFileId: String) {
        runAsyncWithProgress(onError = onErrorDefault) {
            setLoading(true)
            mobileApi.containers
                .deleteFile(containerId = containerId, fileId = containerFileId)
            // deleteFile's result is not used, and the container is fetched again afterwards. If
            // that fetch fails, an error state is shown even though the delete already succeeded.
            retrieveContainer(containerId).also(::updateModel)
                .also { setLoading(false) }
        }
    }

    /**
     * Accepts the pending invitation to this container, then reloads the container so the model
     * shows the new membership. On error the mapped error UIState is set.
     */
    fun acceptInvitation() {
        runAsyncWithProgress(onError = onErrorDefault) {
            setLoading(true)
            // Without an invitation ID nothing is requested and the state goes back from Loading
            // to Idle.
            val invitationId = invitationId ?: run {
                setLoading(false)
                return@runAsyncWithProgress
            }

            // Accept invitation and retrieve container after.
            mobileApi.invitations
                .acceptContainerInvitation(invitationId = invitationId)
            // The accept call's result is ignored; the container is fetched separately.
            retrieveContainer(containerId)
                .also(::updateModel)
                .also { setLoading(false) }
        }
    }

    /**
     * Attempt to decline invitation to currently opened container.
     * This includes following steps:
     * 1. Request server to decline invitation.
     * 2. Display [UIState.Loading] in UI.
     * 3. On success set model to null. Set [UIState.Deleted] state to indicate to UI layer that container
     * was successfully deleted and UI layer may remove it from its views.
     * 4. On error set error [UIState].
     */
    fun declineInvitation() {
        runAsyncWithProgress(onError = onErrorDefault) {
            setLoading(true)
            // This reads the nullable property captured at construction; a null value skips the
            // decline request.
            val invitationId = this@DocumentViewModel.invitationId
            invitationId?.let {
                mobileApi.invitations
                    .declineContainerInvitation(invitationId = it)
                updateModel(null)
            }
            // Deleted is set even when invitationId is null. In that case no request is made and
            // the current container model is kept.
            _state.value = UIState.Deleted
        }
    }

    /**
     * Attempt to cancel invitation to currently opened container.
     * This includes following steps:
     * 1. Request server to cancel invitation.
     * 2. Display [UIState.Loading] in UI.
     * 3. On success set updated model.
     * 4. On error set error [UIState].
     *
     * @param invitationId ID of invitation to cancel
     */
    fun cancelInvitation(invitationId: String) {
        runAsyncWithProgress(onError = onErrorDefault) {
            setLoading(true)
            mobileApi.containers
                .cancelInvitation(containerId = containerId, invitationId = invitationId)
            // The container is re-fetched because cancelInvitation's result is not used for the
            // model.
            retrieveContainer(containerId)
                .also(::updateModel)
                .also { setLoading(false) }
        }
    }

    /**
     * Attempt to update [role] of [containerPartyId] in currently opened container.
     * This includes following steps:
     * 1. Request to server to update party's [role] in currently opened container.
     * 2. Display [UIState.Loading] in UI.
     * 3. On success set updated model.
     * 4. On error set error [UIState].
     *
     * @param containerPartyId ID of container party to update
     * @param role new permissions of container party
     */
    fun updateContainerPartyPermissions(containerPartyId: String, role: ContainerPartyRole) {
        runAsyncWithProgress(onError = onErrorDefault) {
            setLoading(true)
            mobileApi.containers
                .updatePartyRole(
                    containerId = containerId,
                    partyId = containerPartyId,
                    role = role
                )
                .also(::updateModel)
                .also { setLoading(false) }
        }
    }

    /**
     * Attempt to delete [ContainerPartyDto] from currently opened [ContainerDto].
     * This includes following steps:
     * 1. Request to server to delete container party from currently opened container.
     * 2. Display [UIState.Loading] in UI.
     * 3. On success update model.
     * 4. On error set error [UIState].
     *
     * @param containerPartyId ID of container party to delete from container
     */
    fun deleteContainerParty(containerPartyId: String) {
        runAsyncWithProgress(onError = onErrorDefault) {
            setLoading(true)
            mobileApi.containers
                .deleteParty(containerId = containerId, partyId = containerPartyId)
            // As with file deletion, a failed re-fetch here shows an error although the party was
            // already deleted.
            retrieveContainer(containerId).also(::updateModel)
                .also { setLoading(false) }
        }
    }

    /**
     * Attempt to remove me from currently opened [container].
     * This includes following steps:
     * 1. Request server to remove me from currently opened container.
     * 2. Display [UIState.Loading] in UI.
     * 3. On success set model to null and set [UIState.Deleted] state.
     * 4. On error set error [UIState].
     */
    fun removeMeFromContainer() {
        runAsyncWithProgress(onError = onErrorDefault) {
            setLoading(true)
            mobileApi.containers.removeMe(containerId = containerId)
            updateModel(null)
            // Deleted replaces Loading directly, so no setLoading(false) is needed.
            _state.value = UIState.Deleted
        }
    }

    /**
     * Attempt to delete currently opened container.
     * This includes following steps:
     * 1. Request server to delete currently opened container.
     * 2. Display [UIState.Loading] in UI.
     * 3. On success set model to null. Set [UIState.Deleted] state to indicate to UI layer that container
     * was successfully deleted and UI layer may remove it from its views.
     * 4. On error set error [UIState].
     */
    fun deleteContainer() {
        runAsyncWithProgress(onError = onErrorDefault) {
            setLoading(true)
            mobileApi.containers.deleteContainer(containerId = containerId)
            updateModel(null)
            // Deleted replaces Loading directly; the model is cleared first so the UI stops
            // showing the deleted container.
            _state.value = UIState.Deleted
        }
    }

    /**
     * Attempt to invite [email] to currently opened container with [role] permissions.
     * This includes following steps:
     * 1. Request to server to invite [email] to currently opened container with [role] permission.
     * 2. Display [UIState.Loading] in UI.
     * 3. On success set updated model.
     * 4. On error set error [UIState].
     *
     * @param email e-mail of invitee
     * @param role permissions of invitee
     */
    fun inviteMember(email: String, role: ContainerPartyRole) {
        runAsyncWithProgress(onError = onErrorDefault) {
            setLoading(true)
            mobileApi.containers
                .inviteParties(
                    containerId = containerId,
                    invitees = listOf(
                        ContainerInviteeDto(
                            role = role,
                            email = email
                        )
                    )
                )
                .also(::updateModel)
                .also { setLoading(false) }
        }
    }

    /**
     * Attempt to sign currently opened container.
     * This includes following steps:
     * 1. Request to server to sign container
     * 2. If QuasazoId was used and signing was successful set container model to updated container.
     * Otherwise set [UIState.Signing] with the started signing session.
     */
    fun sign(signingRequest: SigningRequest) {
        runAsyncWithProgress(onError = onErrorDefault) {
            when (signingRequest.provider) {
                // Only QuasazoId signing returns an updated container. The other providers return
                // a session, and the container model is left unchanged.
                SignatureProvider.QUASAZO_ID -> {
                    setLoading(true)
                    mobileApi.containers
                        .signContainer(containerId = containerId)
                        .also(::updateModel)
                        .also { setLoading(false) }
                }
                // Both Smart-ID inputs are forced with !!, so a missing country code or identity
                // number throws NullPointerException inside the job before any request is sent.
                SignatureProvider.SMART_ID -> {
                    setLoading(true)
                    mobileApi.containers
                        .signWithSmartId(
                            containerId = containerId,
                            countryCode = signingRequest.country?.code.let { it!! }.let {
                                // Enum valueOf needs an exact constant name, so a country code
                                // with no matching CountryCode constant throws
                                // IllegalArgumentException.
                                CountryCode.valueOf(it)
                            },
                            identityNumber = signingRequest.skIdentity?.identityNumber!!
                        )
                        .also { _state.value = UIState.Signing(session = it) }
                }
                // The phone number is the country prefix with the local number appended, e.g.
                // "+44" and "7700900000" give "+447700900000". Identity number, prefix and local
                // number are all forced with !!.
                SignatureProvider.MOBILE_ID -> {
                    setLoading(true)
                    mobileApi.containers
                        .signWithMobileId(
                            containerId = containerId,
                            identityNumber = signingRequest.skIdentity?.identityNumber!!,
                            phoneNumber = signingRequest.country?.prefix.let { it!! } + signingRequest.skIdentity?.phoneNumber!!
                        )
                        .also { _state.value = UIState.Signing(session = it) }
                }
                SignatureProvider.UNKNOWN -> {}
            }
        }
    }

    /**
     * Download output file of [container].
     * This includes following steps:
     * 1. Request to server to download output file of currently opened [container].
     * 2. Display [UIState.Loading] in UI.
     * 3. On success save file to filesystem. If [uri] is provided save file to given [Uri] and set
     * [UIState.FileSaved]. Otherwise create [Uri] using [FileUtils.getFileUri] and set
     * [UIState.FileDownloaded] with it.
     * 4. On error set error [UIState].
     *
     * @param uri download container output to provided [Uri]. If null, the downloaded file's [Uri]
     * is passed to UI.
     */
    @Suppress("FoldInitializerAndIfToElvis")
    fun downloadContainerOutput(uri: Uri? = null) {
        runAsyncWithProgress(onError = onErrorDefault) {
            setLoading(true)
            val fileParts = mobileApi.containers.downloadOutput(containerId = containerId)
            // All downloaded parts are written to one local file before it is shared or copied.
            val file = fileParts.saveToFile(application)

            Log.d(TAG, "downloaded: $file")
            // With no target Uri, the local file is exposed through getFileUri. Otherwise it is
            // copied to the given Uri. Either state replaces Loading.
            if (uri == null) {
                _state.value = UIState.FileDownloaded(FileUtils.getFileUri(application, file))
            } else {
                FileUtils.copyFileToUri(application, file, uri)
                _state.value = UIState.FileSaved(uri)
            }
        }
    }

    /**
     * Method mirror to [downloadContainerOutput]. See [downloadContainerOutput] method
     * documentation for redundant information. This method is used to download file of container.
     *
     * @param uri download container file to provided [Uri]. If null, the downloaded file's [Uri]
     * is passed to UI.
     * @param preview whether the file is requested for preview; only logged
     */
    @Suppress("FoldInitializerAndIfToElvis")
    fun downloadContainerFile(
        containerFileId: String,
        uri: Uri? = null,
        preview: Boolean = false
    ) {
        // Logged before the job starts; preview has no other effect.
        Log.d(
            TAG,
            "downloadContainerFile: $containerFileId, $uri, $preview"
        )
        runAsyncWithProgress(onError = onErrorDefault) {
            setLoading(true)
            val fileParts = mobileApi.containers.downloadContainerFile(
                containerId = containerId,
                fileId = containerFileId
            )
            val file = fileParts.saveToFile(application)

            Log.d(TAG, "downloaded: $file")
            // Same branching as downloadContainerOutput, so a change to one should be mirrored in
            // the other.
            if (uri == null) {
                _state.value = UIState.FileDownloaded(FileUtils.getFileUri(application, file))
            } else {
                FileUtils.copyFileToUri(application, file, uri)
                _state.value = UIState.FileSaved(uri)
            }
        }
    }

    /**
     * Get container from the backend.
     *
     * @param id container id
     */
    private suspend fun retrieveContainer(id: String): ContainerDto {
        return mobileApi.containers.getContainer(containerId = id)
    }

    /**
     * Starts/stops loading indication in UI by setting [UIState] of ViewModel.
     *
     * @param loading [Boolean] whether to start or stop loading indication in UI
     */
    private fun setLoading(loading: Boolean) {
        // This overwrites whatever state was set before, including error and one-shot states.
        _state.value = if (loading) UIState.Loading else UIState.Idle
    }

    /**
     * Resets to Idle so a state the UI has already shown, such as an error, Deleted or FileSaved,
     * can be dismissed. The container model is not touched.
     */
    fun clearUiState() {
        _state.value = UIState.Idle
    }
}
