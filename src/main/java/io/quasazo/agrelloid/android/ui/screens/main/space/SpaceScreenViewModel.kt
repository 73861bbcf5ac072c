/*
 * Backs the screen for one space: it loads the space and its workspace's members through
 * MobileApi, exposes them as StateFlows, and runs rename, delete, leave, membership and
 * container-creation calls. Every action goes through runAsync, which first waits for a
 * still-running earlier job, so actions run roughly one after another. Each action sets uiState to
 * Loading and then to Idle, Deleted or ContainerCreated. After a change the space is fetched again
 * and written to _space, and filteredContainers is re-derived from it together with the saved
 * search query and the status filter set.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import dagger.hilt.android.lifecycle.HiltViewModel

import android.app.Application
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.quasazo.agrelloid.android.model.FileSizeLimitExceededException
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.screens.main.space.SpaceContainerFilter.DRAFTS
import io.quasazo.agrelloid.android.ui.screens.main.space.SpaceContainerFilter.IN_PROGRESS
import io.quasazo.agrelloid.android.ui.screens.main.space.SpaceContainerFilter.SIGNED
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.utils.FileUtils
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import io.quasazo.api.container.v3.ContainerOutputType
import io.quasazo.api.container.v3.ContainerStatus
import io.quasazo.api.mobile.client.FileResource
import io.quasazo.api.mobile.client.MobileApi
import io.quasazo.api.mobile.client.MobileApiException
import io.quasazo.api.mobile.model.ContainerListItemDto
import io.quasazo.api.mobile.model.SpaceDto
import io.quasazo.api.mobile.model.SpaceMemberRole
import io.quasazo.api.mobile.model.WorkspaceMemberDto
import java.util.function.BiPredicate
import java.util.function.Predicate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class SpaceScreenViewModel @Inject constructor(
    val mobileApi: MobileApi,
    val savedStateHandle: SavedStateHandle,
    val preferences: QuasazoPreferences,
    val application: Application,
) : ViewModel() {

    /**
     * The job most recently started by runAsync; runAsync reads it to decide whether to wait
     * before starting the next one.
     */
    var job: Job? = null

    private val _uiState = MutableStateFlow<UIState>(UIState.Idle)
    val uiState: StateFlow<UIState> = _uiState.asStateFlow()

    /** Space information. */
    private val spaceId: String = checkNotNull(savedStateHandle[SPACE_ID_KEY])
    private val _space = MutableStateFlow<SpaceDto?>(null)
    val space = _space.asStateFlow()

    private val _workspaceMembers = MutableStateFlow<List<WorkspaceMemberDto>>(emptyList())
    val workspaceMembers = _workspaceMembers.asStateFlow()

    /* UI state */
    val searchQuery = savedStateHandle.getStateFlow(SEARCH_QUERY_KEY, "")
    /**
     * All three statuses are selected at start, so every draft, in-progress, published or signed
     * container is shown until the user toggles one off.
     */
    private val _filters = MutableStateFlow(setOf(DRAFTS, IN_PROGRESS, SIGNED))
    val filters = _filters.asStateFlow()

    /** Filtered containers. */
    val filteredContainers = searchQuery.flatMapLatest { query ->
        filters.flatMapLatest { f ->
            space.flatMapLatest { dto ->
                val filteredContainers = dto?.let {
                    filterContainers(dto.containers, f, query)
                }
                MutableStateFlow(filteredContainers)
            }
        }
    }

    /**
     * Passed to runAsyncWithProgress as the handler for failures in any runAsync block; it logs
     * the throwable and turns it into a UI state through errorToState.
     */
    private val onErrorDefault: (Throwable) -> Unit = { error ->
        Log.e(TAG, "error:", error)
        _uiState.value = errorToState(error)
    }

    fun setSearchQuery(searchText: CharSequence) {
        runAsync {
            if (searchText != searchQuery) {
                savedStateHandle[SEARCH_QUERY_KEY] = searchText
            }
        }
    }

    fun toggleFilter(filter: SpaceContainerFilter) {
        // A selected filter is removed and an unselected one is added, so two calls with the same
        // filter restore the original set.
        if (_filters.value.contains(filter)) {
            removeFilter(filter)
        } else {
            addFilter(filter)
        }
    }

    private fun addFilter(filter: SpaceContainerFilter) {
        runAsync {
            _filters.value += filter
        }
    }

    private fun removeFilter(filter: SpaceContainerFilter) {
        runAsync {
            _filters.value -= filter
        }
    }

    /**
     * Only the forbidden and not-found API exceptions get their own states. Any other throwable,
     * including FileSizeLimitExceededException, becomes a generic Error.
     */
    private fun errorToState(error: Throwable): UIState {
        return if (error is MobileApiException) {
            toErrorState(error)
        } else {
            UIState.Error(error)
        }
    }

    private fun toErrorState(exception: MobileApiException): UIState {
        return when (exception) {
            is MobileApiException.ForbiddenException -> {
                UIState.AccessDenied
            }

            is MobileApiException.NotFoundException -> {
                UIState.NotFound
            }

            else -> {
                UIState.Error(exception)
            }
        }
    }

    private fun updateData(space: SpaceDto?) {
        _space.value = space
    }

    /**
     * Makes two requests in sequence, because the workspace id comes from the space. The workspace
     * members are stored as a side effect before the space is returned, so a failure in the second
     * request leaves both _space and the member list unchanged.
     */
    private suspend fun retrieveData(spaceId: String): SpaceDto {
        val spaceDto = mobileApi.spaces.getSpace(spaceId)
        val workspace = mobileApi.workspaces.getWorkspace(spaceDto.workspaceId)
        _workspaceMembers.value = workspace.members

        return spaceDto
    }


    fun loadData() {
        Log.d("Space", "loadData")
        runAsync {
            // Each mutating action below follows the same order: set Loading, call the API, fetch
            // the space again, publish it, then set Idle.
            _uiState.value = UIState.Loading
            val spaceDto = retrieveData(spaceId)
            updateData(spaceDto)
            _uiState.value = UIState.Idle
        }
    }

    fun updateSpaceName(name: String) {
        runAsync {
            _uiState.value = UIState.Loading
            mobileApi.spaces.renameSpace(spaceId, name)
            val spaceDto = retrieveData(spaceId)
            updateData(spaceDto)
            _uiState.value = UIState.Idle
        }
    }

    fun deleteSpace() {
        runAsync {
            _uiState.value = UIState.Loading
            mobileApi.spaces.deleteSpace(spaceId)
            // Clearing the space makes filteredContainers emit null, and the Deleted state lets
            // the screen react to the space no longer being available. leaveSpace does the same.
            updateData(null)
            _uiState.value = UIState.Deleted
        }
    }

    fun addMember(userId: String, role: SpaceMemberRole) {
        runAsync {
            _uiState.value = UIState.Loading
            mobileApi.spaces.addMember(spaceId, userId, role)
            val spaceDto = retrieveData(spaceId)
            updateData(spaceDto)
            _uiState.value = UIState.Idle
        }
    }

    fun removeMember(memberId: String) {
        runAsync {
            _uiState.value = UIState.Loading
            mobileApi.spaces.removeMember(spaceId, memberId)
            val spaceDto = retrieveData(spaceId)
            updateData(spaceDto)
            _uiState.value = UIState.Idle
        }
    }

    fun leaveSpace() {
        runAsync {
            _uiState.value = UIState.Loading
            mobileApi.spaces.leaveSpace(spaceId)
            updateData(null)
            _uiState.value = UIState.Deleted
        }
    }

    fun updateMemberRole(memberId: String, role: SpaceMemberRole) {
        runAsync {
            _uiState.value = UIState.Loading
            mobileApi.spaces.updateMemberRole(spaceId, memberId, role)
            val spaceDto = retrieveData(spaceId)
            updateData(spaceDto)
            _uiState.value = UIState.Idle
        }
    }

    private fun loadWorkspaceMembers(workspaceId: String) {
        runAsync {
            val workspace = mobileApi.workspaces.getWorkspace(workspaceId)
            _workspaceMembers.value = workspace.members
        }
    }

    fun clearUiState() {
        _uiState.value = UIState.Idle
    }

    /** Create container */

    fun createContainer(fileUri: Uri, outputType: ContainerOutputType) {
        Log.d("Space", "createContainer")
        runAsync {
            _uiState.value = UIState.Loading

            var name = withContext(Dispatchers.IO) {
                FileUtils.getFileName(application, fileUri)
            }
            // Only the last extension is dropped: "archive.tar.gz" becomes "archive.tar", and a
            // name with no dot is kept whole.
            val i = name.lastIndexOf('.')
            if (i != -1) {
                name = name.substring(0, i)
            }

            val dto = mobileApi.spaces.createContainer(
                spaceId = spaceId,
                name = name,
                outputType = outputType,
                file = toFileResource(fileUri)
            )

            // Carries the new container's id from the API response so the screen can act on that
            // specific container.
            _uiState.value = UIState.ContainerCreated(dto.id)
        }
    }

    /** Helper functions */

    private fun runAsync(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            // If an earlier action is still running, this waits for it and then pauses 100 ms
            // before starting the new block, so the API calls do not overlap.
            if (job?.isActive == true) {
                job?.join()
                delay(100)
            }
            job = with(AsyncJobUtils) {
                this@SpaceScreenViewModel.runAsyncWithProgress(onError = onErrorDefault, block = block)
            }
        }
    }

    private suspend fun toFileResource(uri: Uri): FileResource {
        // Checks the size before anything is copied, so an oversized file is never read. The
        // exception thrown here is reported as a generic Error state.
        if (!validateFileSize(application, uri)) {
            throw FileSizeLimitExceededException()
        }

        val file = withContext(Dispatchers.IO) {
            FileUtils.copyDataToFile(application, uri)
        }
        val mimeType = withContext(Dispatchers.IO) {
            // Falls back to the generic binary type when the content type cannot be determined.
            FileUtils.getMimeType(application, uri) ?: "application/octet-stream"
        }

        // The copied file is read completely into memory, because FileResource is built from the
        // full byte array.
        return FileResource(file.name, file.readBytes(), mimeType)
    }

    private fun validateFileSize(context: Context, uri: Uri): Boolean {
        val fileSize = FileUtils.getFileSize(context, uri)
        // 5 MB upload limit
        return 5242880L > fileSize
    }

    private fun filterContainers(
        items: List<ContainerListItemDto>,
        filter: Set<SpaceContainerFilter>,
        query: String
    ): List<ContainerListItemDto> {
        // The status filter is applied first and the text search second. A container must pass
        // both to be kept.
        val containerFilter = ContainerFilter(filter)
        return items.asSequence()
            .filter { containerFilter.test(it) }
            .filter { searchPredicate.test(it, query) }
            .toList()
    }

    private val searchPredicate = ContainerPredicate()

    internal class ContainerPredicate : BiPredicate<ContainerListItemDto, CharSequence?> {
        override fun test(item: ContainerListItemDto, searchText: CharSequence?): Boolean {
            // A null query matches everything. A blank query also matches every item with a
            // non-null name, because after trimming it is empty and every string contains the
            // empty string.
            if (searchText == null) {
                return true
            }

            val text = searchText.toString().trim()

            return containsText(item.name, text)
        }

        private fun containsText(string: String?, text: String): Boolean {
            // The match is a case-insensitive substring test, so the query "lease" matches "Office
            // Lease". A container with a null name never matches.
            return string?.contains(text, ignoreCase = true) ?: false
        }
    }

    internal class ContainerFilter(private val filter: Set<SpaceContainerFilter>) :
        Predicate<ContainerListItemDto> {
        override fun test(item: ContainerListItemDto): Boolean {
            // A container is kept if any selected filter accepts it, so an empty filter set hides
            // every container.
            return filter.any { filter ->
                when (filter) {
                    DRAFTS -> item.status == ContainerStatus.DRAFT

                    SIGNED -> item.status == ContainerStatus.SIGNED

                    // Published containers are grouped with in-progress ones, so they appear only
                    // when IN_PROGRESS is selected.
                    IN_PROGRESS -> item.status == ContainerStatus.SIGNING_IN_PROGRESS || item.status == ContainerStatus.PUBLISHED
                }
            }
        }
    }

    companion object {
        /**
         * These are the keys into SavedStateHandle: the space id supplied by navigation and the
         * search text, which is stored there so it survives process recreation.
         */
        private const val SPACE_ID_KEY = "spaceId"
        private const val SEARCH_QUERY_KEY = "searchQuery"
    }
}
