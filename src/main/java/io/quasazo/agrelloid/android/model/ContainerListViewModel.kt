/*
 * Holds the container list of one space for a screen, fetching it from the public API and exposing
 * a filtered view of it. Filter, sub-filter, search query and space id live in the
 * SavedStateHandle, and the setters write there. The nested switchMap chain in containers then
 * refilters allContainers whenever any of those values or the raw list changes. Loads run through
 * AsyncJobUtils.runAsyncWithProgress, and updateModel publishes each fetched list with a timestamp
 * that drives the TTL check in expired.
 */
package io.quasazo.agrelloid.android.model

import dagger.hilt.android.lifecycle.HiltViewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.quasazo.agrelloid.android.api.pub.PublicApiService
import io.quasazo.agrelloid.android.api.pub.dto.Container
import io.quasazo.agrelloid.android.api.pub.dto.Space
import io.quasazo.agrelloid.android.api.pub.dto.SpaceDetails
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.fragment.containers.ContainerFilter
import io.quasazo.agrelloid.android.ui.fragment.containers.ContainerFilterType
import io.quasazo.agrelloid.android.ui.fragment.containers.ContainerSubFilterType
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.utils.ContainerPredicate
import io.quasazo.agrelloid.android.utils.LogUtils
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.async

@HiltViewModel
class ContainerListViewModel @Inject constructor(
	private val savedStateHandle: SavedStateHandle,
	private val publicApiService: PublicApiService,
	preferences: QuasazoPreferences,
) : ViewModel() {
	private var updatedAt: Long? = null
	/**
	 * Force-unwrapped, so construction throws when no user UUID is stored; ContainerFilter matches
	 * containers against this id.
	 */
	private val identityId = preferences.userUuid!!
	private val searchPredicate = ContainerPredicate()

	private val allContainers = MutableLiveData<SpaceContainers>()
	private val filteredContainers = MutableLiveData<SpaceContainers>()

	private val _subFilter = savedStateHandle.getLiveData<ContainerSubFilterType?>(SUB_FILTER_KEY, null)
	private val _filter = savedStateHandle.getLiveData(FILTER_KEY, ContainerFilterType.ALL)
	private val _searchQuery = savedStateHandle.getLiveData<String?>(SEARCH_QUERY_KEY, null)
	private val _spaceId = savedStateHandle.getLiveData<String?>(SPACE_ID_KEY, null)

	private val _space = MutableLiveData<Space>()
	val space: LiveData<Space> = _space

	/**
	 * A change to an outer source rebuilds every inner switchMap, and the innermost one refilters
	 * on each new raw list. All of them hand back the same filteredContainers instance, and
	 * nothing is computed until containers is observed.
	 */
	val containers: LiveData<SpaceContainers> = _subFilter.switchMap { subFilter ->
		_filter.switchMap { filter ->
			_searchQuery.switchMap { query ->
				allContainers.switchMap { spaceContainers ->
					val filtered = filterContainers(spaceContainers.containers, filter, subFilter, query)
					Log.d(LogUtils.getTAG(this), "filteredContainers: ${allContainers.value?.containers?.size} => ${filtered.size}, $filter, $subFilter, $query")
					// The value is set before filteredContainers is returned, so the switchMap
					// subscribes to a source that already holds the new result.
					filteredContainers.value = SpaceContainers(filtered, spaceContainers.space, filter, subFilter, query)
					filteredContainers
				}
			}
		}
	}

	private val onErrorDefault: (Throwable) -> Unit = { throwable: Throwable ->
		Log.e(LogUtils.getTAG(this), "", throwable)
	}

	var filter: ContainerFilterType
		get() = _filter.value ?: ContainerFilterType.ALL
		set(value) {
			// The equality check skips the save, and with it a refilter, when the value is
			// unchanged; the literal key matches FILTER_KEY, so the saved-state LiveData emits.
			if (this.filter != value) {
				Log.d(LogUtils.getTAG(this), "filter: $value")
				savedStateHandle["filter"] = value
			}
		}

	var subFilter: ContainerSubFilterType?
		get() = _subFilter.value
		set(value) {
			if (this.subFilter != value) {
				Log.d(LogUtils.getTAG(this), "subFilter: $value")
				savedStateHandle["subFilter"] = value
			}
		}

	var searchQuery: String?
		get() = _searchQuery.value
		set(value) {
			if (this.searchQuery != value) {
				Log.d(LogUtils.getTAG(this), "searchQuery: $value")
				savedStateHandle["searchQuery"] = value
			}
		}

	var spaceId: String?
		get() = _spaceId.value
		set(value) {
			Log.d(LogUtils.getTAG(this), "setSpaceId: $value")
			if (this.spaceId != value) {
				// The old space's containers are cleared right away so they are not shown under
				// the new id, and expiring forces the next loadContainers to fetch.
				allContainers.value = SpaceContainers(emptyList(), null, filter, subFilter, searchQuery)
				expired = true
			}
			// Runs even when the id is unchanged.
			savedStateHandle["spaceId"] = value
		}

	/**
	 * True when nothing has been loaded, when the list was marked expired, or when more than TTL
	 * has passed: data loaded 60,001 ms ago is expired, data loaded exactly 60,000 ms ago is not.
	 */
	var expired: Boolean
		get() = updatedAt?.let { System.currentTimeMillis().minus(it) > TTL } ?: true
		set(value) {
			Log.d(LogUtils.getTAG(this), "expired: $value")
			updatedAt = if (value) null else System.currentTimeMillis()
		}

	internal suspend fun retrieveContainers(): SpaceContainers {
		// The list and space requests run concurrently; the space is fetched only when spaceId is
		// non-null, while listContainers is still called with null.
		val containersDeferred = viewModelScope.async {
			publicApiService.listContainers(spaceId)
				.sortedWith(CONTRACT_COMPARATOR)
		}
		val spaceDeferred = spaceId?.let {
			viewModelScope.async {
				retrieveSpace(it)
			}
		}
		// Filter values are read when both results arrive, not when the fetch starts.
		return SpaceContainers(containersDeferred.await(), spaceDeferred?.await(), filter, subFilter, searchQuery)
	}

	suspend fun retrieveSpace(spaceId: String): SpaceDetails {
		val spaceDeferred = viewModelScope.async { publicApiService.getSpaceById(spaceId) }
		// Space and members are fetched in parallel, and invitations are always returned empty.
		val membersDeferred = viewModelScope.async { publicApiService.getSpaceMembers(spaceId) }
		return SpaceDetails(
			space = spaceDeferred.await(),
			members = membersDeferred.await(),
			invitations = emptyList()
		)
	}

	fun loadContainers(
		forceUpdate: Boolean = false,
		onProgress: (Boolean) -> Unit = {},
		onError: (Throwable) -> Unit = onErrorDefault,
	) {
		AsyncJobUtils.runAsyncWithProgress(this, onProgress, onError) {
			// Without forceUpdate, a list younger than TTL is kept and no request is made.
			if (forceUpdate || expired) {
				updateModel(retrieveContainers())
			}
		}
	}

	fun removeMeFromContainer(
		containerId: String,
		onProgress: (Boolean) -> Unit = {},
		onError: (Throwable) -> Unit = onErrorDefault,
	) {
		AsyncJobUtils.runAsyncWithProgress(this, onProgress, onError) {
			// An exception from this call ends the block before the refetch; on success the list
			// is always reloaded, ignoring TTL.
			publicApiService.removeMeFromContainer(containerId)
			updateModel(retrieveContainers())
		}
	}

	fun updateContainerName(
		containerId: String,
		name: String,
		onProgress: (Boolean) -> Unit = {},
		onError: (Throwable) -> Unit = onErrorDefault,
	) {
		AsyncJobUtils.runAsyncWithProgress(this, onProgress, onError) {
			publicApiService.updateContainerName(containerId, name)
			updateModel(retrieveContainers())
		}
	}

	fun deleteContainer(
		containerId: String,
		onProgress: (Boolean) -> Unit = {},
		onError: (Throwable) -> Unit = onErrorDefault,
	) {
		AsyncJobUtils.runAsyncWithProgress(this, onProgress, onError) {
			publicApiService.deleteContainer(containerId)
			updateModel(retrieveContainers())
		}
	}

	internal fun updateModel(containers: SpaceContainers) {
		Log.d(LogUtils.getTAG(this), "updateModel: ${containers.containers.size}, space: ${containers.space}")
		// This has the same effect as setting expired to false. Setting LiveData.value requires
		// the main thread.
		updatedAt = System.currentTimeMillis()
		allContainers.value = containers
	}

	private fun filterContainers(
		containers: List<Container>,
		filterType: ContainerFilterType,
		subFilterType: ContainerSubFilterType? = null,
		query: String?,
	): List<Container> {
		// Containers are first matched on type and sub-filter against identityId, then narrowed by
		// the search query.
		val filter = ContainerFilter(filterType, identityId, subFilterType)
		return containers
			.asSequence()
			.filter(filter::test)
			.filter { searchPredicate.test(it, query) }
			.toList()
	}

	companion object {
		private const val FILTER_KEY = "filter"
		private const val SUB_FILTER_KEY = "subFilter"
		private const val SEARCH_QUERY_KEY = "searchQuery"
		private const val SPACE_ID_KEY = "spaceId"
		private const val TTL = 1_000 * 60L
		/**
		 * The arguments are compared in reverse order, so the most recently updated container
		 * sorts first.
		 */
		private val CONTRACT_COMPARATOR: Comparator<Container> = Comparator { c1, c2 ->
			latestUpdate(c2) compareTo latestUpdate(c1)
		}

		// Most recent update time of the container or any of its parties
		private fun latestUpdate(container: Container): Date {
			// Parties updated at times 5 and 9 with a container at 7 give 9; with no parties,
			// contractUpdate falls back to the container's own time.
			var contractUpdate: Date? = null
			val i = container.parties.iterator()
			if (i.hasNext()) {
				contractUpdate = i.next().updatedAt
				while (i.hasNext()) {
					val lastUpdate = i.next().updatedAt
					if (contractUpdate!! < lastUpdate) {
						contractUpdate = lastUpdate
					}
				}
			}
			if (contractUpdate == null) {
				contractUpdate = container.updatedAt
			}
			return if (container.updatedAt > contractUpdate) {
				container.updatedAt
			} else {
				contractUpdate
			}
		}
	}
}
