/*
 * Shows the user's containers (documents) in a list and lets the user narrow it by status tab, by
 * a drawer sub-filter or space, and by a search query, with per-item actions in a popup menu.
 * onCreateView builds the binding and adapter and wires the listeners, then observes three
 * activity-scoped view models that render the list, the drawer's space entries and the invitation
 * badges. Loading is triggered by fetchData, which onResume, swipe-to-refresh and the recovery
 * paths call. Search text travels from the SearchView through the EventBus back into this
 * fragment, which is subscribed only between onStart and onStop, and is stored on the container
 * view model.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.tabs.TabLayout

import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment

import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.pub.FileResource
import io.quasazo.agrelloid.android.api.pub.PublicApiService
import io.quasazo.agrelloid.android.api.pub.dto.Container
import io.quasazo.agrelloid.android.api.pub.dto.Space
import io.quasazo.agrelloid.android.api.pub.dto.SpaceDetailsUtils
import io.quasazo.agrelloid.android.api.pub.dto.SpaceUtils
import io.quasazo.agrelloid.android.api.util.ContainerUtils
import io.quasazo.agrelloid.android.core.events.SearchEvent
import io.quasazo.agrelloid.android.databinding.BadgeViewBinding
import io.quasazo.agrelloid.android.databinding.FragmentContainersBinding
import io.quasazo.agrelloid.android.model.ContainerListViewModel
import io.quasazo.agrelloid.android.model.IdentityInvitationsViewModel
import io.quasazo.agrelloid.android.model.IdentitySpacesViewModel
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.StringArrayCursorAdapter
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils
import io.quasazo.agrelloid.android.ui.utils.ClickListenerUtils
import io.quasazo.agrelloid.android.ui.utils.ViewUtils
import io.quasazo.agrelloid.android.ui.utils.ViewUtils.navigationIconView
import io.quasazo.agrelloid.android.ui.utils.ViewUtils.showSimpleEditDialog
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.FileUtils
import io.quasazo.agrelloid.android.utils.LogUtils.getTAG

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.HttpException

@AndroidEntryPoint(BaseFragment::class)
class ContainerListFragment : Hilt_ContainerListFragment("documents") {
    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var preferences: QuasazoPreferences

    @Inject
    lateinit var publicApiService: PublicApiService

    /**
     * Backing field for the view binding, set in onCreateView and cleared in onDestroyView; the
     * non-null getter throws if used outside that window.
     */
    private var _binder: FragmentContainersBinding? = null
    private val binder: FragmentContainersBinding get() = _binder!!

    /**
     * Same lifetime as the binding: it is created in onCreateView and cleared in onDestroyView, so
     * the getter throws outside the view lifecycle.
     */
    private var _adapter: ContainerListAdapter? = null
    private val adapter: ContainerListAdapter get() = _adapter!!

    /**
     * Scoped to the activity, so filter, subFilter, spaceId and searchQuery outlive this
     * fragment's view and are read back when the view is recreated.
     */
    private val containerListViewModel: ContainerListViewModel by activityViewModels()
    private val identitySpacesViewModel: IdentitySpacesViewModel by activityViewModels()
    private val identityInvitationsViewModel: IdentityInvitationsViewModel by activityViewModels()

    /**
     * Proxies the toolbar title, so both reading and writing need a live binding.
     */
    private var title: CharSequence?
        get() = binder.toolbar.title
        set(value) {
            Log.d(getTAG(), "setTitle: $value")
            binder.toolbar.title = value
        }

    /**
     * Created lazily by getOrCreateHamburgerBadge and dropped in onDestroyView, so each new view
     * gets a fresh badge attached to its own navigation icon.
     */
    private var hamburgerBadge: BadgeDrawable? = null

    /**
     * Callback handed to view-model operations that may finish after the view is gone; _binder is
     * checked because setLoading dereferences the binding.
     */
    private val onLoading = { it: Boolean ->
        if (isAdded && _binder != null) setLoading(it)
    }
    /**
     * Each of these wrappers forwards to the member function of the same name (a member function
     * wins over invoking a property), but only while the fragment is attached.
     */
    private val onError = { it: Throwable ->
        if (isAdded) onError(it)
    }
    private val onLoadContainersError = { it: Throwable ->
        if (isAdded) onLoadContainersError(it)
    }
    private val onCreateSpaceError = { it: Throwable ->
        if (isAdded) onCreateSpaceError(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binder = FragmentContainersBinding.inflate(inflater, container, false)

        // Navigation arguments are applied once and then cleared below, so a later view recreation
        // does not overwrite a filter or space the user has chosen since.
        val args = arguments?.let { ContainerListFragmentArgs.fromBundle(it) }
        Log.d(getTAG(), "args: $args")

        args?.filter?.let { containerListViewModel.filter = it }
        args?.spaceId?.let { setSpaceId(it) }
        arguments = null

        // Requires a stored user UUID; the !! throws if preferences hold none.
        _adapter = ContainerListAdapter(mutableListOf(), preferences.userUuid!!,
            object: ContainerListAdapter.ContainerActionListener {
                override fun onItemClicked(item: ContainerListItem, view: View) {
                    onContainerItemClicked(item, view)
                }

                override fun onMenuClicked(item: ContainerListItem, view: View) {
                    onContainerItemMenuClicked(item, view)
                }
            }).apply {
            // Only the whole-data-set change callback is handled, so the empty view is toggled
            // when the adapter reports a full change, not on range notifications.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    binder.emptyView.root.isInvisible = itemCount != 0
                }
            })
        }

        binder.apply {
            // Hidden until the first data arrives, so an empty placeholder doesn't flash before
            // loading.
            emptyView.root.isInvisible = true
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter

            swipeRefreshLayout.setOnRefreshListener { fetchData(true) }
            addContractButton.setOnClickListener(::onAddContractClicked)
            // Maps the stored filter to a tab index, the reverse of the mapping in onTabSelected;
            // for example DRAFT selects tab 1. The listener is added after this select, so the
            // initial selection doesn't call setFilterType.
            tabs.getTabAt(
                when (containerListViewModel.filter) {
                    ContainerFilterType.DRAFT -> 1
                    ContainerFilterType.IN_PROGRESS -> 2
                    ContainerFilterType.SIGNED -> 3
                    else -> 0
                }
            )?.select()
            tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {}
                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Tab positions must match the tab order in the layout; a position outside
                    // 0..3 is ignored.
                    when (tab?.position) {
                        0 -> setFilterType(ContainerFilterType.ALL)
                        1 -> setFilterType(ContainerFilterType.DRAFT)
                        2 -> setFilterType(ContainerFilterType.IN_PROGRESS)
                        3 -> setFilterType(ContainerFilterType.SIGNED)
                    }
                }
            })
            // Both the navigation icon and a tap anywhere on the toolbar open the drawer.
            toolbar.setNavigationOnClickListener { drawerLayout.open() }
            toolbar.setOnClickListener { drawerLayout.open() }
            // Returning true marks the tapped item as selected and closes the drawer. add_space
            // returns false before the close call, so it is never checked and the drawer stays
            // open while the create dialog shows.
            navigationView.setNavigationItemSelectedListener {
                Log.d(getTAG(), "MenuItem selected: $it")
                when (it.itemId) {
                    R.id.add_space -> {
                        onCreateSpaceClicked()
                        return@setNavigationItemSelectedListener false
                    }
                    R.id.my_documents -> {
                        onSubFilterItemSelected(it, null)
                    }
                    R.id.created_by_me -> {
                        onSubFilterItemSelected(it, ContainerSubFilterType.CREATED_BY_ME)
                    }
                    R.id.shared_with_me -> {
                        onSubFilterItemSelected(it, ContainerSubFilterType.SHARED_WITH_ME)
                    }
                    R.id.invitations -> {
                        navigateTo(ContainerListFragmentDirections.actionShowInvitations())
                    }
                    else -> {
                        onSpaceItemSelected(it)
                    }
                }
                drawerLayout.close()
                true
            }
        }

        setHasOptionsMenu(false)

        // Each emission rebuilds the adapter items, pairing every container with the current
        // space. The space-view menu item and the title follow the space. The add button shows
        // when no space is selected, or when the user is an editor of that space.
        containerListViewModel.containers.observe(viewLifecycleOwner) {
            Log.d(getTAG(), "viewModel changed: ${it.containers.size}: space: ${it.space}")
            adapter.setItems(it.containers.map { c -> ContainerListItem(c, it.space) })
            binder.toolbar.menu.findItem(R.id.container_space_view).isVisible = it.space != null
            binder.addContractButton.isVisible =
                it.space?.let { s -> with(SpaceDetailsUtils) { s.isEditor(preferences.userUuid!!) } } ?: true
            it.space?.space?.name?.let { name -> title = name }
        }
        identitySpacesViewModel.spaces.observe(viewLifecycleOwner) {
            Log.d(getTAG(), "spaces changed: $it")
            // A selected space missing from the fresh list is reset and the data force-reloaded,
            // so the list no longer stays filtered by it.
            if (containerListViewModel.spaceId != null && it.find { space -> space.id == containerListViewModel.spaceId } == null) {
                // This means that space was selected, but it doesn't exist anymore
                setSpaceId(null)
                fetchData(true)
            }
            renderSpaces(it)
        }
        identityInvitationsViewModel.invitations.observe(viewLifecycleOwner) {
            Log.d(getTAG(), "invitations: $it, ${binder.toolbar.navigationIconView()}")
            initInvitationsBadge(it.size)
        }

        initToolbar()

        return binder.root
    }

    /**
     * With zero invitations the drawer item's counter view is removed; otherwise a badge layout
     * showing the count is inflated into it. The hamburger badge shows the same number and is
     * hidden at zero.
     */
    private fun initInvitationsBadge(count: Int) {
        binder.navigationView.menu.findItem(R.id.invitations).apply {
            if (count == 0) {
                actionView = null
            } else {
                BadgeViewBinding.inflate(layoutInflater).apply {
                    textMenuItemCount.text = count.toString()
                    actionView = root
                }
            }
        }
        getOrCreateHamburgerBadge().apply {
            setNumber(count)
            isVisible = count > 0
            verticalOffset = 42
            horizontalOffset = 42
        }
    }

    /**
     * When navigationIconView returns null, the badge is still created and cached but never
     * attached, and it is not retried until onDestroyView clears it.
     */
    private fun getOrCreateHamburgerBadge(): BadgeDrawable {
        if (hamburgerBadge == null) {
            hamburgerBadge = ViewUtils.applyAppTheme(BadgeDrawable.create(requireContext()), requireContext())
            binder.toolbar.navigationIconView()?.apply {
                runOnUiThread({ BadgeUtils.attachBadgeDrawable(hamburgerBadge!!, this) }, 100)
            }
        }
        return hamburgerBadge!!
    }

    /**
     * Only stores the id on the view model; callers run fetchData afterwards to reload.
     */
    private fun setSpaceId(id: String?) {
        Log.d(getTAG(), "setSpaceId: $id")
        containerListViewModel.spaceId = id
    }

    /**
     * Choosing a sub-filter leaves any space selection; a null filter is the "my documents" entry.
     * The fetch is not forced.
     */
    private fun onSubFilterItemSelected(menuItem: MenuItem, filter: ContainerSubFilterType?) {
        Log.d(getTAG(), "onSubFilterItemSelected: $menuItem")
        onNavigationItemSelected(menuItem)
        setSpaceId(null)
        containerListViewModel.subFilter = filter
        fetchData()
    }

    /**
     * Finds the space whose id hash equals the menu item id. If none matches, for example because
     * spaces are not loaded yet, spaceId becomes null.
     */
    private fun onSpaceItemSelected(menuItem: MenuItem) {
        Log.d(getTAG(), "onSpaceItemSelected: $menuItem")
        onNavigationItemSelected(menuItem)
        setSpaceId(identitySpacesViewModel.spaces.value?.find { it.id.hashCode() == menuItem.itemId }?.id)
        containerListViewModel.subFilter = null
        fetchData()
    }

    /**
     * Checks the item in the drawer and copies its title into the toolbar.
     */
    private fun onNavigationItemSelected(menuItem: MenuItem) {
        Log.d(getTAG(), "onNavigationItemSelected: $menuItem")
        menuItem.isChecked = true
        title = menuItem.title
    }

    private fun onCreateSpaceClicked() {
        // Opens the edit dialog with an empty initial value; on confirm the entered name is passed
        // to createSpace with the guarded loading and error callbacks.
        showSimpleEditDialog("", "Create a space", "Create") {
            identitySpacesViewModel.createSpace(it, onLoading, onCreateSpaceError)
        }
    }

    /**
     * An HTTP 402 shows a dialog whose positive button opens the subscription screen; then takeIf
     * yields null and nothing is logged. Any other error, such as a 500, makes the flag false, so
     * takeIf passes it through and the error is logged via onError.
     */
    fun onCreateSpaceError(error: Throwable) {
        (error is HttpException && error.code() == 402).also {
            if (it) AppHelper.createConfirmationDialog(
                requireContext(),
                getString(R.string.create_space_failed_title),
                getString(R.string.create_space_failed_message),
                getString(R.string.create_space_failed_positive_button),
                ClickListenerUtils.dialogClickListener {
                    navigateTo(ContainerListFragmentDirections.actionShowSubscription())
                },
                getString(R.string.create_space_failed_negative_button),
                ClickListenerUtils.noOpDialogClickListener,
                false
            )
        }.takeIf { it == false }?.apply { onError(error) }
    }

    /**
     * Rebuilds the drawer's spaces group from scratch. The add_space item is read before
     * removeGroup so its title and icon can be copied, and it is re-added at order 1 to stay
     * first. Spaces follow at orders 2, 3 and on, in list order, each keyed by the hash of its id.
     */
    private fun renderSpaces(spaces: List<Space>) {
        Log.d(getTAG(), "renderSpaces: ${containerListViewModel.spaceId}")
        binder.navigationView.menu.apply {
            val addSpaceItem = findItem(R.id.add_space)

            removeGroup(R.id.spaces)
            add(R.id.spaces, addSpaceItem.itemId, 1, addSpaceItem.title).apply {
                isCheckable = false
                icon = addSpaceItem.icon
                isCheckable = addSpaceItem.isCheckable
            }

            val iconSpaces = ResourcesCompat.getDrawable(resources, R.drawable.ic_spaces, null)
            val iconShared = ResourcesCompat.getDrawable(resources, R.drawable.ic_space_shared, null)
            val iconView = ResourcesCompat.getDrawable(resources, R.drawable.ic_space_view, null)
            var idx = 2
            spaces.forEach { space ->
                add(
                    R.id.spaces,
                    space.id.hashCode(),
                    idx++,
                    space.name
                ).apply {
                    isCheckable = true
                    // Owned spaces, and spaces with no editor or viewer role, get the plain spaces
                    // icon. Otherwise editor spaces get the shared icon and viewer spaces the view
                    // icon.
                    icon = if (!with(SpaceUtils) { space.isOwner() }) {
                        if (with(SpaceUtils) { space.isEditor() }) iconShared
                        else if (with(SpaceUtils) { space.isViewer() }) iconView
                        else iconSpaces
                    } else iconSpaces
                }
            }

            val subFilter = containerListViewModel.subFilter
            // Chooses the drawer item to mark as checked: the selected space's hash, otherwise the
            // sub-filter's item. For example, with no space and SHARED_WITH_ME it picks
            // shared_with_me. If findItem finds no match, nothing is re-checked.
            val itemId = containerListViewModel.spaceId?.hashCode()
                ?: if (subFilter == null) R.id.my_documents
                else  {
                    when (subFilter) {
                        ContainerSubFilterType.CREATED_BY_ME -> R.id.created_by_me
                        ContainerSubFilterType.SHARED_WITH_ME -> R.id.shared_with_me
                    }
                }
            findItem(itemId)?.apply(::onNavigationItemSelected)
        }
    }

    private fun onContainerItemClicked(item: ContainerListItem, view: View) {
        Navigation.createNavigateOnClickListener(ContainerListFragmentDirections.actionViewContainer(item.container.id)).onClick(view)
    }

    /**
     * Menu entries are shown only for actions that buildAllowedActions grants for this user's UUID
     * and email, both of which must be stored. Unknown item ids return false so the click is not
     * consumed.
     */
    private fun onContainerItemMenuClicked(item: ContainerListItem, v: View) {
        val email = preferences.userEmail!!
        val allowedActions = item.buildAllowedActions(preferences.userUuid!!, email)
        ViewUtils.showPopupMenu(
            v,
            R.menu.container_item_menu,
            { menuItem ->
                when (menuItem.itemId) {
                    R.id.container_item_menu_item_delete -> onDeleteClicked(item.container)
                    R.id.container_item_menu_item_remove_me -> onRemoveMeClicked(item.container)
                    R.id.container_item_menu_item_rename -> {
                        showSimpleEditDialog(item.container.name, "Document name") {
                            updateContainerName(
                                item.container,
                                it
                            )
                        }
                    }
                    R.id.container_item_menu_item_signature_sheet -> {
                        downloadSignatureSheet(item.container)
                    }
                    else -> return@showPopupMenu false
                }
                true
            }
        ) {
            findItem(R.id.container_item_menu_item_delete).isVisible = allowedActions.contains(ContainerUtils.ContainerAction.DELETE)
            findItem(R.id.container_item_menu_item_signature_sheet).isVisible = allowedActions.contains(ContainerUtils.ContainerAction.DOWNLOAD_SIGNATURE_SHEET)
            findItem(R.id.container_item_menu_item_remove_me).isVisible =  allowedActions.contains(ContainerUtils.ContainerAction.LEAVE)
            findItem(R.id.container_item_menu_item_rename).isVisible = allowedActions.contains(ContainerUtils.ContainerAction.RENAME)
        }
    }

    /**
     * Leaving a container only happens after the user confirms in this dialog.
     */
    private fun onRemoveMeClicked(container: Container) {
        withActivity {
            AppHelper.createConfirmationDialog(
                it,
                getString(R.string.remove_me_confirmation_title),
                getString(R.string.remove_me_confirmation_message),
                getString(R.string.btn_remove),
                ClickListenerUtils.dialogClickListener {
                    removeMeFromContainer(container)
                },
                getString(R.string.btn_cancel),
                ClickListenerUtils.noOpDialogClickListener,
                true
            )
        }
    }

    @VisibleForTesting
    internal fun removeMeFromContainer(container: Container) {
        containerListViewModel.removeMeFromContainer(container.id, onLoading, onError)
    }

    /**
     * Downloads and opens the container's PDF inside a job that drives the refresh spinner;
     * failures are only logged.
     */
    private fun downloadSignatureSheet(container: Container) {
        AsyncJobUtils.runAsyncWithProgress(
            this,
            ::setLoading,
            { Log.e(getTAG(), "download failed", it) }
        ) {
            val pdf = downloadPdfToCache(container)
            Log.d(this@ContainerListFragment.getTAG(), "downloaded: $pdf")
            FileUtils.openFile(requireContext(), pdf)
        }
    }

    /**
     * The network call runs in the caller's coroutine context, and only the file write is moved to
     * Dispatchers.Default.
     */
    private suspend fun downloadPdfToCache(container: Container): File {
        val fileResource =
            publicApiService.downloadContainerPdf(container.id, null)
        return withContext(Dispatchers.Default) {
            savePdfFile(container.name, fileResource)
        }
    }

    @VisibleForTesting
    internal fun savePdfFile(name: String, fileResource: FileResource<ByteArray>): File {
        return FileUtils.saveToFile(
            requireContext(),
            "$name.pdf",
            "",
            fileResource.resource
        )
    }

    @VisibleForTesting
    internal fun updateContainerName(container: Container, containerName: String) {
        containerListViewModel.updateContainerName(container.id, containerName, onLoading, onError)
    }

    /**
     * The delete listener is built first and fires only on the dialog's positive button.
     */
    private fun onDeleteClicked(container: Container) {
        val onPositiveAction = ClickListenerUtils.dialogClickListener {
            containerListViewModel.deleteContainer(container.id, onLoading, onError)
        }

        withActivity {
            AppHelper.createConfirmationDialog(
                it,
                getString(R.string.delete_container_confirmation_title),
                getString(R.string.delete_container_confirmation_message),
                getString(R.string.btn_delete),
                onPositiveAction,
                getString(R.string.btn_cancel),
                ClickListenerUtils.noOpDialogClickListener,
                true
            )
        }
    }

    /**
     * Inflates the toolbar menu and sets up search. The space-view item starts hidden and is shown
     * by the containers observer when a space is set. Unhandled items return false after being
     * checked, so they are not consumed.
     */
    private fun initToolbar() {
        binder.toolbar.inflateMenu(R.menu.container_list_menu)

        val searchView = binder.toolbar.menu.findItem(R.id.search).actionView as SearchView

        initSearchView(searchView)
        binder.toolbar.menu.findItem(R.id.container_space_view).isVisible = false
        binder.toolbar.setOnMenuItemClickListener{
            it.setChecked(true)
            when (it.itemId) {
                R.id.container_space_view -> {
                    onViewSpaceClicked()
                }
                else -> {
                    return@setOnMenuItemClickListener false
                }
            }
            true
        }
    }

    /**
     * Does nothing when no space is selected.
     */
    private fun onViewSpaceClicked() {
        containerListViewModel.spaceId?.apply {
            navigateTo(ContainerListFragmentDirections.actionShowSpaceView(this))
        }
    }

    /**
     * Only stores the filter on the view model; no fetch is started here.
     */
    private fun setFilterType(filterType: ContainerFilterType) {
        containerListViewModel.filter = filterType
    }

    /**
     * Reloads without forcing on each resume, including returning from detail screens.
     */
    override fun onResume() {
        super.onResume()
        fetchData()
    }

    override fun setSubtitle(subtitle: Int) {
        Log.d(getTAG(), "setSubtitle: $subtitle")
        binder.toolbar.setSubtitle(subtitle)
    }

    class SimpleEditDialogOptions(val min: Int = 3, val max: Int = 100)

    /**
     * Reports the button click before navigating to document creation.
     */
    private fun onAddContractClicked(v: View) {
        Log.d(getTAG(), "onAddContractClicked")
        reportButtonClickedEvent("createDocument")
        Navigation.createNavigateOnClickListener(ContainerListFragmentDirections.actionDocumentsCreate())
            .onClick(v)
    }

    private fun onError(error: Throwable) {
        Log.e(getTAG(), "", error)
    }

    /**
     * A 404 while loading containers is handled as the selected space being gone: the space is
     * cleared and the list reloaded unfiltered. Other errors are only logged.
     */
    private fun onLoadContainersError(error: Throwable) {
        Log.e(getTAG(), "", error)
        if (error is HttpException && error.code() == 404) {
            Log.d(getTAG(), "space not found!!!")
            setSpaceId(null)
            fetchData()
        }
    }

    /**
     * Starts the loads for spaces, containers and invitations; only the container load drives the
     * spinner. A forced load comes from swipe-to-refresh and from the space-removed path.
     */
    private fun fetchData(forceUpdate: Boolean = false) {
        Log.d(getTAG(), "fetchData: $forceUpdate")
        identitySpacesViewModel.loadSpaces(forceUpdate, onError = onError)
        containerListViewModel.loadContainers(forceUpdate, onLoading, onLoadContainersError)
        identityInvitationsViewModel.loadInvitations(forceUpdate)
    }

    private fun setLoading(loading: Boolean) {
        binder.swipeRefreshLayout.isRefreshing = loading
    }

    /**
     * Drops the binding, adapter and badge so that nothing holds on to the destroyed view
     * hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binder = null
        _adapter = null
        hamburgerBadge = null
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when posted from it. Change and Submit
     * both store the query, and Cancel below clears it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSearchChange(event: SearchEvent.Change) {
        Log.d(getTAG(), "onSearchChange: $event")
        containerListViewModel.searchQuery = event.query
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSearchSubmit(event: SearchEvent.Submit) {
        Log.d(getTAG(), "onSearchSubmit: $event")
        containerListViewModel.searchQuery = event.query
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSearchCancel(event: SearchEvent.Cancel) {
        Log.d(getTAG(), "onSearchCancel: $event")
        containerListViewModel.searchQuery = null
    }

    /**
     * Subscription lasts only while started; events posted while stopped don't reach this
     * fragment.
     */
    override fun onStart() {
        super.onStart()
        eventBus.register(this)
    }

    override fun onStop() {
        super.onStop()
        eventBus.unregister(this)
    }

    /**
     * maxWidth lets the expanded search fill the toolbar, and a threshold of 1 shows suggestions
     * from the first typed character, at most 3 of them. A non-blank stored query is restored
     * without submitting and the view expanded; otherwise the view is collapsed.
     */
    private fun initSearchView(searchView: SearchView) {
        searchView.apply {
            maxWidth = Integer.MAX_VALUE
            queryHint = getString(R.string.search_hint)

            val suggestionsAdapter = StringArrayCursorAdapter(requireContext()).apply {
                limit = 3
            }

            setOnSearchClickListener {
                reportButtonClickedEvent("search")
            }

            setSuggestionsAdapter(suggestionsAdapter)

            val autoComplete = findViewById<AppCompatAutoCompleteTextView>(R.id.search_src_text)
            autoComplete.threshold = 1

            setOnQueryTextListener(SearchQueryChangeListener(eventBus))
            // Returning false leaves the SearchView's own close handling in place after the Cancel
            // event is posted.
            setOnCloseListener {
                eventBus.post(SearchEvent.Cancel())
                false
            }

            containerListViewModel.searchQuery?.takeIf { !it.isBlank() }?.apply {
                setQuery(this, false)
                isIconified = false
            }?: run {
                isIconified = true
            }
        }
    }

    /**
     * Forwards every submit and text change to the EventBus as a SearchEvent. Returning false
     * keeps the SearchView's default handling.
     */
    private class SearchQueryChangeListener(private val eventBus: EventBus) : SearchView.OnQueryTextListener {

        override fun onQueryTextSubmit(query: String): Boolean {
            eventBus.post(SearchEvent.Submit(query))
            return false
        }

        override fun onQueryTextChange(query: String): Boolean {
            eventBus.post(SearchEvent.Change(query))
            return false
        }
    }
}
