/*
 * Shows one document container and runs every action on it: it loads the container through
 * ContainerViewModel by id or share token, or starts a new one from a picked file. Each new
 * container value redraws the whole screen through renderUi. Title, status chips, space chips,
 * floating buttons and toolbar items are all derived from buildAllowedActions for the current
 * user. The uriData LiveData drives file picking, uploading and creating, and the loaders counter
 * drives the progress state. Signing runs through one of three providers. signingRequest and
 * skipExtraPaymentConfirmation survive a failed attempt, so a quota dialog can repeat the same
 * request. HTTP status codes from failures are mapped to dialogs, toasts or leaving the screen.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.ui.fragment.BaseFragment
import dagger.hilt.android.qualifiers.ApplicationContext
import io.quasazo.agrelloid.android.NavHomeDirections
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.pub.FileResource
import io.quasazo.agrelloid.android.model.FileSizeLimitExceededException
import io.quasazo.agrelloid.android.api.pub.PublicApiService
import io.quasazo.agrelloid.android.api.pub.dto.Container
import io.quasazo.agrelloid.android.api.pub.dto.ContainerPartyRole
import io.quasazo.agrelloid.android.api.pub.dto.ContainerStatus
import io.quasazo.agrelloid.android.api.pub.dto.ErrorResponse
import io.quasazo.agrelloid.android.api.pub.dto.SignatureProvider
import io.quasazo.agrelloid.android.api.pub.dto.SigningSession
import io.quasazo.agrelloid.android.api.pub.dto.Space
import io.quasazo.agrelloid.android.api.pub.dto.SpaceUtils
import io.quasazo.agrelloid.android.api.util.ContainerUtils
import io.quasazo.agrelloid.android.api.util.ContainerUtils.ContainerAction
import io.quasazo.agrelloid.android.api.v2.SigningService
import io.quasazo.agrelloid.android.api.v2.dto.SigningData
import io.quasazo.agrelloid.android.core.ApplicationState
import io.quasazo.agrelloid.android.databinding.FragmentContainerBinding
import io.quasazo.agrelloid.android.model.ContainerListViewModel
import io.quasazo.agrelloid.android.model.ContainerViewModel
import io.quasazo.agrelloid.android.model.ContainerWithSpaces
import io.quasazo.agrelloid.android.model.IdentityInvitationsViewModel
import io.quasazo.agrelloid.android.model.IdentitySpacesViewModel
import io.quasazo.agrelloid.android.model.KeyType
import io.quasazo.agrelloid.android.model.SkCountry
import io.quasazo.agrelloid.android.model.SkIdentity
import io.quasazo.agrelloid.android.model.SkProvider
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.ConfirmActivity
import io.quasazo.agrelloid.android.ui.fragment.containers.ContainerBottomSheetFragment.Action
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils.runAsyncWithProgress
import io.quasazo.agrelloid.android.ui.utils.ClickListenerUtils.dialogClickListener
import io.quasazo.agrelloid.android.ui.utils.ClickListenerUtils.noOpDialogClickListener
import io.quasazo.agrelloid.android.ui.utils.CreateDocumentContract
import io.quasazo.agrelloid.android.ui.utils.CreateDocumentContract.CreateDocumentInput
import io.quasazo.agrelloid.android.ui.utils.ViewUtils
import io.quasazo.agrelloid.android.ui.utils.ViewUtils.showSKIdentityDialog
import io.quasazo.agrelloid.android.ui.utils.ViewUtils.showSimpleEditDialog
import io.quasazo.agrelloid.android.ui.utils.ViewUtils.showSimpleInviteDialog
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.FileUtils
import io.quasazo.agrelloid.android.utils.FileUtils.saveToFile
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import retrofit2.HttpException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

@AndroidEntryPoint(BaseFragment::class)
class ContainerFragment : Hilt_ContainerFragment(LOG_TAG) {

    @Inject
    lateinit var publicApiService: PublicApiService

    @Inject
    lateinit var signingService: SigningService

    @Inject
    lateinit var preferences: QuasazoPreferences

    /**
     * Used only by savePdfFile, which runs on Dispatchers.Default when called from
     * downloadPdfToCacheAndOpen.
     */
    @ApplicationContext
    @Inject
    lateinit var applicationContext: Context

    /**
     * Read once, on first use. The !! means preferences must already hold a user UUID when the
     * first container is rendered, otherwise that render throws; buildAllowedActions receives it
     * together with username.
     */
    internal val userId: String by lazy {
        preferences.userUuid!!
    }

    private val username: String by lazy {
        preferences.userEmail!!
    }
    /**
     * Toolbar subtitle text for each status. renderTitle looks the status up with !!, and a null
     * status is shown as DRAFT before the lookup.
     */
    private val statuses = mapOf(
        ContainerStatus.DRAFT to R.string.fragment_container_status_draft,
        ContainerStatus.SIGNED to R.string.fragment_container_status_signed,
        ContainerStatus.SIGNING_IN_PROGRESS to R.string.fragment_container_status_waiting,
        ContainerStatus.PUBLISHED to R.string.fragment_container_status_published
    )
    /**
     * PUBLISHED shares the yellow of SIGNING_IN_PROGRESS, matching initContainerView, which shows
     * the waiting chip for both statuses.
     */
    private val statusColors = mapOf(
        ContainerStatus.DRAFT to R.color.draft_color,
        ContainerStatus.SIGNED to R.color.emerald_600,
        ContainerStatus.SIGNING_IN_PROGRESS to R.color.moon_yellow,
        ContainerStatus.PUBLISHED to R.color.moon_yellow
    )

    /**
     * Number of loads still running, counted by setLoading. Callbacks that finish after the view
     * is gone skip setLoading and never decrement, which is why onDestroyView sets this back to
     * zero.
     */
    private val loaders = AtomicInteger()
    /**
     * Set in onCreateView and cleared in onDestroyView; binder throws outside that window, so code
     * that may run later checks _binder first.
     */
    private var _binder: FragmentContainerBinding? = null
    private val binder get() = _binder!!

    /**
     * Scoped to this fragment, so the container id and share token taken from the arguments
     * outlive a rebuilt view. The three activity-scoped models are shared with other screens, and
     * setting their expired flags makes those screens reload.
     */
    internal val containerViewModel: ContainerViewModel by viewModels<ContainerViewModel>()
    internal val containerListViewModel: ContainerListViewModel by activityViewModels()
    internal val identitySpacesViewModel: IdentitySpacesViewModel by activityViewModels()
    private val identityInvitationsViewModel: IdentityInvitationsViewModel by activityViewModels()

    /**
     * Negative button of the container payment and quota dialogs raised by onError, so declining
     * them leaves the screen.
     */
    private val navigateBackDialogClickListener = dialogClickListener {
        navigateBackNoResult()
    }

    /**
     * Passed to view model calls whose callbacks can arrive after the view is destroyed;
     * setLoading dereferences binder, so both isAdded and _binder are checked.
     */
    internal val onLoading = { value: Boolean ->
        if (isAdded && _binder != null) {
            setLoading(value)
        }
    }
    /**
     * Full error handling with exit = true, so a 403, a 404, or any error while no container id
     * exists leaves the screen.
     */
    private val onError = { error: Throwable ->
        if (isAdded) {
            onError(error)
        }
    }
    /**
     * Same handling with exit = false: a 403 only shows a toast and never navigates back. Used for
     * adding and removing spaces and for checks on an already loaded container.
     */
    internal val onSoftError: (Throwable) -> Unit = { error: Throwable ->
        if (isAdded) {
            onError(error, false)
        }
    }
    /**
     * Wraps onCreateSpaceError so a 402 on space creation offers the subscription screen instead
     * of the generic handling.
     */
    internal val onCreateSpaceError = { error: Throwable ->
        if (isAdded) {
            onCreateSpaceError(error)
        }
    }

    /**
     * Last container the observer saw. It lets the observer tell a real change from the first
     * load, and the uriData observer uses it to know whether anything was ever shown.
     */
    private var prevContainer: Container? = null
    private var signatureProvider = SignatureProvider.QUASAZO_ID
    /**
     * Reads the current value only; it is null until the first fetch or create succeeds.
     */
    val container: Container? get() = containerViewModel.container.value?.container

    /**
     * Sent with sign and create requests. It stays false until the user accepts a quota dialog,
     * and onCreateView resets it for every new view.
     */
    internal var skipExtraPaymentConfirmation: Boolean = false

    /**
     * Provider, country and identity of the signing attempt in progress. It is cleared only after
     * the server accepts the request. A 470 answer therefore leaves it in place, and
     * onSignQuotaReached can repeat it without asking for the country or identity again.
     */
    var signingRequest: SigningRequest? = null

    /**
     * Drives adding files. REQUEST_FILE_URI opens the file chooser for a new document.
     * REQUESTED_FILE_URI means the chooser was already handled before a restore and is ignored.
     * Any other URI is a file to upload, and null means there is nothing to do.
     */
    private val uriData = MutableLiveData<Uri?>()

    /**
     * country and skIdentity are filled in as the Smart-ID or Mobile-ID flow asks for them; a null
     * field makes that flow show its dialog.
     */
    data class SigningRequest(
        val provider: SignatureProvider,
        val country: SkCountry? = null,
        val skIdentity: SkIdentity? = null,
    )

    /**
     * Keeps the pending URI across recreation; onCreateView restores it only as
     * REQUESTED_FILE_URI, never as the file itself.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(ARG_FILE_URI, uriData.value)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before initToolbar and the observers below touch binder.
        _binder = FragmentContainerBinding.inflate(inflater, container, false)
        skipExtraPaymentConfirmation = false
        setHasOptionsMenu(false)
        initToolbar()

        // Parses the navigation arguments; they are null when the fragment got none or when an
        // earlier onCreateView already cleared them.
        val args = arguments?.let { ContainerFragmentArgs.fromBundle(it) }.also {
            Log.i(TAG, "args: $it")
        }
        // Each argument is applied only when present, so values already held by the
        // fragment-scoped view model are not overwritten with null.
        args?.containerId?.let { containerViewModel.containerId = it }
        args?.shareToken?.let { containerViewModel.shareToken = it }
        args?.fileUri?.let { uriData.value = it }

        // A restored URI is not uploaded a second time. It becomes REQUESTED_FILE_URI, which the
        // observer ignores and which also stops the check further down from opening the chooser
        // again.
        if (args?.fileUri == null && savedInstanceState != null) {
            savedInstanceState.getParcelable<Uri?>(ARG_FILE_URI)?.also {
                Log.d(TAG, "restored fileUri: $it")
                uriData.value = REQUESTED_FILE_URI
            }
        }

        // Arguments are consumed once. A later onCreateView for the same fragment, for example
        // after coming back from another screen, finds null and does not reapply fileUri. The view
        // model still holds the id and token.
        arguments = null

        prevContainer = null

        // LiveData delivers to this observer once the view lifecycle is started and then on each
        // new value; the new view's observer also gets the current value.
        containerViewModel.container.observe(viewLifecycleOwner) { it ->
            Log.d(TAG, "viewModel changed: $it")
            // Once a container value arrives, any pending file has been handled. Clearing uriData
            // here also fires the uriData observer with null.
            uriData.value = null
            renderUi(it)
            // A container that differs from the one shown before, such as a new name, status or
            // file, marks the list screen for reload. The first value only records prevContainer.
            if (prevContainer != null && prevContainer != it?.container) {
                containerListViewModel.expired = true
            }
            prevContainer = it?.container
            if (it == null) {
                // The container is gone, so exit the screen.
                navigateBack()
            }
        }

        // Also fires with the value set during onCreateView once the view starts, so a fileUri
        // argument is uploaded at that point.
        uriData.observe(viewLifecycleOwner) {
            Log.d(TAG,
                "fileUri updated: $it, ${containerViewModel.containerId}, ${containerViewModel.shareToken}")

            when {
                it == null -> Unit
                // Only a new document opens the chooser from here; for an existing container
                // onUploadFileClicked launches it directly and the result comes back through
                // uriData.
                it == REQUEST_FILE_URI ->
                    if (containerViewModel.containerId == null) {
                        Log.d(TAG, "launching fileChooser")
                        fileChooserLauncher.launch("*/*")
                    }
                // A real file: it is added to the current container when an id exists, or it
                // creates a new container otherwise.
                it != REQUESTED_FILE_URI ->
                    if (containerViewModel.containerId != null) {
                        uploadFileToContainer(it)
                    } else {
                        createContainerWithFile(it)
                    }
            }

            // Nothing to show, so the screen closes. Example: a new document whose chooser was
            // cancelled. GetContent delivers null, nothing was ever loaded, and there is neither
            // an id nor a token.
            if (it == null && prevContainer == null && containerViewModel.containerId == null
                && containerViewModel.shareToken == null) {
                navigateBack()
            }

        }

        // Pull to refresh refetches the container; setLoading stops the spinner when the last load
        // ends.
        binder.swipeRefreshLayout.setOnRefreshListener { fetchData() }

        // Both add buttons open the same sheet; initButtonsAndMenus decides which one is visible.
        binder.signFab.setOnClickListener { onSignFabClicked() }
        binder.publishFab.setOnClickListener { onPublishContainerClicked() }
        binder.addPrimaryFab.setOnClickListener { onAddFabClicked() }
        binder.addSecondaryFab.setOnClickListener { onAddFabClicked() }
        binder.claimFab.setOnClickListener { onClaimFabClicked() }

        binder.titleText.setOnClickListener { onRenameClicked() }
        binder.spacesAddChip.setOnClickListener { onAddSpaceClicked() }

        // Opened with no id, token or file, which means a new document, so a file is asked for
        // first.
        if (containerViewModel.containerId == null && containerViewModel.shareToken == null && uriData.value == null) {
            uriData.value = REQUEST_FILE_URI
        }

        // Renders the empty state, with every button and menu item hidden, until the first
        // container value arrives.
        renderUi(null)
        return binder.root
    }

    /**
     * Offers the spaces where the user is an editor, minus those the container is already in,
     * followed by one entry that creates a new space.
     */
    private fun onAddSpaceClicked() {
        val allSpaces = identitySpacesViewModel.spaces.value
            ?.filter { with(SpaceUtils) { it.isEditor() } }
            ?.toMutableList() ?: mutableListOf()

        // removeAll drops the container's own spaces by equality, so only Space values equal to
        // those in the list are removed.
        containerViewModel.container.value?.spaces?.let {
            allSpaces.removeAll(it)
        }

        val spaces = allSpaces

        // The create entry is appended last, so its index equals spaces.size. With two spaces,
        // indices 0 and 1 pick a space and index 2 opens the create dialog.
        val items: Array<CharSequence> = (spaces.map { it.name } + "+ Create a space").toTypedArray()

        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Choose space to add")
            .setItems(items) { _, i ->
                Log.d(TAG, "click: $i")
                if (i == spaces.size) {
                    showSimpleEditDialog("", "Create a space", "Create") { value ->
                        identitySpacesViewModel.createSpace(value.trim(), onLoading, onCreateSpaceError)
                    }
                } else {
                    val space = spaces[i]
                    Log.d(TAG, "Selected: $space")
                    // Adding a container to a space changes both the container list and the spaces
                    // list, so both are marked for reload before the call.
                    containerListViewModel.expired = true
                    identitySpacesViewModel.expired = true
                    containerViewModel.addSpace(space.id, onLoading, onSoftError)
                }
            }.show()
    }

    private fun renderSpaces(container: ContainerWithSpaces?) {
        // Index 0 of the chip group is kept; every chip from the previous render is removed before
        // the current spaces are added, so repeated renders never stack duplicate chips.
        binder.spacesChipGroup.removeViews(1, binder.spacesChipGroup.childCount - 1)
        if (container == null) {
            return
        }
        // A container whose spaces are null adds no chips.
        val views = container.spaces?.map { space ->
            createSpaceChip(container, space)
        }
        views?.forEach {
            binder.spacesChipGroup.addView(it)
        }
    }

    /**
     * Builds one chip for a space; the popup it opens can remove the container from that space.
     */
    private fun createSpaceChip(containerWithSpaces: ContainerWithSpaces, space: Space): Chip {
        // Inflated without a parent; renderSpaces adds it to the chip group.
        val chip = layoutInflater.inflate(R.layout.container_space_chip, null) as Chip

        var icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_spaces, null)
        val sharedIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_space_shared, null)
        val viewIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_space_view, null)
        // An owned space keeps ic_spaces. Otherwise an editor gets the shared icon and a viewer
        // the view icon; any other role falls back to ic_spaces.
        if (!with(SpaceUtils) { space.isOwner() }) {
            icon = if (with(SpaceUtils) { space.isEditor() }) {
                sharedIcon
            } else if (with(SpaceUtils) { space.isViewer() }) {
                viewIcon
            } else {
                icon
            }
        }
        chip.chipIcon = icon
        chip.text = space.name
        // The popup's only action removes this space, with soft error handling. Group 0 is shown
        // only while the container captured at render time allows ADD_TO_SPACE for this user.
        chip.setOnClickListener { view ->
            val menuItemClickListener = { _: MenuItem ->
                containerViewModel.removeSpace(space.id, onLoading, onSoftError)
                true
            }
            ViewUtils.showPopupMenu(view, R.menu.container_space_menu, menuItemClickListener) { menu: Menu ->
                menu.setGroupVisible(0,
                    ContainerAction.ADD_TO_SPACE in containerWithSpaces.buildAllowedActions(userId, username))
            }
        }
        return chip
    }

    /**
     * The two checks exclude each other, so at most one fetch runs. A new document with neither a
     * token nor an id fetches nothing and waits for the file flow.
     */
    private fun initialize() {
        // With a share token, fetch the container through it
        val shareToken = containerViewModel.shareToken
        if (shareToken != null) {
            fetchData()
        }
        // Otherwise open the container by its id
        if (shareToken == null && containerViewModel.containerId != null) {
            fetchData()
        }
    }

    /**
     * initialize runs on every start, so returning to this screen refreshes the container.
     */
    override fun onStart() {
        super.onStart()

        initialize()
    }

    /**
     * The view model and its LiveData outlive the view. prevContainer is cleared so the next
     * view's first value counts as a first load and does not mark the list expired.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binder = null
        prevContainer = null
        loaders.set(0)
    }

    /**
     * Menu items are inflated once and start hidden; initToolbarMenu sets their visibility again
     * after each render.
     */
    private fun initToolbar() {
        binder.toolbar.inflateMenu(R.menu.container_view_top_menu)
        initToolbarMenu(null)
        binder.toolbar.setNavigationOnClickListener {
            navigateBack()
        }
        binder.toolbar.setOnMenuItemClickListener { onMenuItemClicked(it) }
        // Tapping the toolbar itself opens the rename dialog, like tapping the title text.
        binder.toolbar.setOnClickListener { showRenameDialog() }
    }

    private fun initToolbarMenu(container: ContainerWithSpaces?) {
        val menu = binder.toolbar.menu
        initOptionsMenu(menu, container)
    }

    /**
     * Each item is visible only if its action is in the set built for the current user. A null
     * container hides all nine items.
     */
    private fun initOptionsMenu(
        menu: Menu,
        containerDetails: ContainerWithSpaces?,
    ) {
        if (containerDetails == null) {
            menu.findItem(R.id.add_to_space).isVisible = false
            menu.findItem(R.id.container_item_menu_item_rename).isVisible = false
            menu.findItem(R.id.container_item_menu_item_remove_me).isVisible = false
            menu.findItem(R.id.container_item_menu_item_decline).isVisible = false
            menu.findItem(R.id.delete).isVisible = false
            menu.findItem(R.id.upload_file).isVisible = false
            menu.findItem(R.id.invite_user).isVisible = false
            menu.findItem(R.id.container_item_menu_item_signature_sheet).isVisible = false
            menu.findItem(R.id.download_container).isVisible = false
            return
        }
        val actions = containerDetails.buildAllowedActions(userId, username)

        menu.findItem(R.id.add_to_space).isVisible =
            ContainerAction.ADD_TO_SPACE in actions
        menu.findItem(R.id.container_item_menu_item_rename).isVisible =
            ContainerAction.RENAME in actions
        menu.findItem(R.id.container_item_menu_item_remove_me).isVisible =
            ContainerAction.LEAVE in actions
        menu.findItem(R.id.container_item_menu_item_decline).isVisible =
            ContainerAction.DECLINE_INVITE in actions
        menu.findItem(R.id.delete).isVisible = ContainerAction.DELETE in actions
        menu.findItem(R.id.upload_file).isVisible = ContainerAction.ADD_FILES in actions
        menu.findItem(R.id.invite_user).isVisible = ContainerAction.INVITE_PARTY in actions
        menu.findItem(R.id.container_item_menu_item_signature_sheet).isVisible =
            ContainerAction.DOWNLOAD_SIGNATURE_SHEET in actions
        menu.findItem(R.id.download_container).isVisible =
            ContainerAction.DOWNLOAD_ASICE in actions
    }

    /**
     * Returns true for the nine handled items; any other id goes to the default fragment handling.
     */
    private fun onMenuItemClicked(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.add_to_space -> {
                onAddSpaceClicked()
                return true
            }
            R.id.container_item_menu_item_decline -> {
                onDeclineClicked()
                return true
            }
            R.id.container_item_menu_item_remove_me -> {
                onRemoveMeClicked()
                return true
            }
            R.id.container_item_menu_item_rename -> {
                onRenameClicked()
                return true
            }
            R.id.container_item_menu_item_signature_sheet -> {
                onDownloadPdfClicked()
                return true
            }
            R.id.delete -> {
                onDeleteClicked()
                return true
            }
            R.id.download_container -> {
                onDownloadContainerClicked()
                return true
            }
            R.id.invite_user -> {
                onAddViewerClicked()
                return true
            }
            R.id.upload_file -> {
                onUploadFileClicked()
                return true
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Does nothing until a container is loaded; the save location is then chosen through
     * saveDocumentLauncher.
     */
    private fun onDownloadContainerClicked() {
        reportButtonClickedEvent("getContainer")
        container?.let {
            saveContainerAs(it)
        }
    }

    private fun onRemoveMeClicked() {
        reportButtonClickedEvent("removeMe")

        withActivity {
            AppHelper.createConfirmationDialog(
                it,
                getString(R.string.remove_me_confirmation_title),
                getString(R.string.remove_me_confirmation_message),
                getString(R.string.btn_remove),
                dialogClickListener { removeMe() },
                getString(R.string.btn_cancel),
                noOpDialogClickListener, true,
            )
        }
    }

    private fun onDeclineClicked() {
        reportButtonClickedEvent("decline")
        withActivity {
            AppHelper.createConfirmationDialog(
                it,
                getString(R.string.remove_me_confirmation_title),
                getString(R.string.remove_me_confirmation_message),
                getString(R.string.btn_remove),
                dialogClickListener { decline() },
                getString(R.string.btn_cancel),
                noOpDialogClickListener, true,
            )
        }
    }

    /**
     * Only a container opened through a share token can be declined; without a token nothing
     * happens and no list is invalidated.
     */
    internal fun decline() {
        val shareToken = containerViewModel.shareToken
        if (shareToken != null) {
            // Invalidate the invitations list so that it gets reloaded.
            identityInvitationsViewModel.expired = true

            containerViewModel.declineInvitation(shareToken, onLoading, onError)
        }
    }

    /**
     * Requires a container id; the list is marked expired before the call so it reloads after the
     * user leaves the container.
     */
    internal fun removeMe() {
        if (containerViewModel.containerId != null) {
            // Invalidate the container list so that it gets reloaded.
            containerListViewModel.expired = true

            containerViewModel.removeMeFromContainer(onLoading, onError)
        }
    }

    /**
     * Logs the full error but shows only the short message as a toast, and only while an activity
     * is available.
     */
    private fun showError(errorMessage: String, error: Throwable) {
        Log.e(TAG, errorMessage, error)
        withActivity {
            AppHelper.showToast(it, errorMessage)
        }
    }

    private fun onRenameClicked() {
        reportButtonClickedEvent("renameDocument")
        showRenameDialog()
    }

    private fun navigateBackNoResult() {
        navigateBack()
    }

    /**
     * Needs both an id and a loaded container. The current name prefills the dialog, and the new
     * name is trimmed before it is sent.
     */
    private fun showRenameDialog() {
        if (containerViewModel.containerId != null) {
            container?.let {
                showSimpleEditDialog(it.name, "Rename document",
                    "Rename") { value ->
                    containerViewModel.updateContainerName(value.trim(), onLoading, onError)
                }
            }
        }
    }

    /**
     * Publishing needs a container id; the new status reaches the screen through the container
     * observer.
     */
    private fun onPublishContainerClicked() {
        if (containerViewModel.containerId != null) {
            containerViewModel.publishContainer(onLoading, onError)
        }
    }

    private fun onDeleteClicked() {
        reportButtonClickedEvent("deleteDocument")
        // The delete call runs only after the user confirms; a successful delete leaves the screen
        // when the observer receives a null container.
        val onClickListener = dialogClickListener {
            reportButtonClickedEvent("confirmDeleteDocument")
            containerViewModel.deleteContainer(onLoading, onError)
        }
        withActivity {
            AppHelper.createConfirmationDialog(
                it,
                getString(R.string.delete_container_confirmation_title),
                getString(R.string.delete_container_confirmation_message),
                getString(R.string.btn_delete),
                onClickListener,
                getString(R.string.btn_cancel),
                noOpDialogClickListener, true,
            )
        }
    }

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires it to be
     * done before the fragment is created. A cancelled picker gives null and nothing is saved.
     */
    private val saveDocumentLauncher = registerForActivityResult(CreateDocumentContract()) { uri ->
        uri?.let { this.saveContainerArchiveToUri(it) }
    }

    /**
     * The suggested file name is the container name plus .asice, offered with the ASiC-E MIME
     * type.
     */
    private fun saveContainerAs(container: Container) {
        saveDocumentLauncher.launch(CreateDocumentInput(container.name + ASIC_EXT, ASIC_MIME_TYPE))
    }

    private fun saveContainerArchiveToUri(uri: Uri) {
        Log.d(TAG, "saveContainerArchiveToUri: $uri")
        runAsyncWithProgress(null,
                { Log.e(TAG, "download failed", it) }) {
            // A share token takes precedence over the id, so a container opened by token uses the
            // shared download. With neither, the job ends without saving.
            val res = containerViewModel.shareToken?.let {
                publicApiService.downloadSharedContainerArchive(it, null)
            } ?: containerViewModel.containerId?.let {
                publicApiService.downloadContainerArchive(it, null)
            } ?: return@runAsyncWithProgress

            // The job also stops when no container is loaded, even if the download succeeded.
            container ?: return@runAsyncWithProgress

            // The bytes are written off the main thread, and use closes the output stream.
            withContext(Dispatchers.Default) {
                requireContext().contentResolver.openOutputStream(uri)?.use { output ->
                    output.write(res.resource)
                }
            }

            Log.d(TAG, "save completed")
            // OPEN hands the saved URI to FileUtils.openFileByUri.
            Snackbar.make(requireView(), "ASiC saved", Snackbar.LENGTH_SHORT)
                .setAction("OPEN") { FileUtils.openFileByUri(requireContext(), uri) }
                .show()
        }
    }

    /**
     * The result reaches the screen only through the container observer; failures go to onError
     * with exit = true.
     */
    private fun fetchData() {
        containerViewModel.fetchContainer(onLoading, onError)
    }

    /**
     * Every part of the screen is redrawn from one value, and null gives the empty state.
     */
    private fun renderUi(item: ContainerWithSpaces?) {
        initContainerView(item?.container)
        initButtonsAndMenus(item)
        initToolbarMenu(item)
        renderTitle(item?.container)
        renderSpaces(item)
    }

    private fun renderTitle(container: Container?) {
        binder.toolbar.title = container?.name ?: "Untitled document"
        // A missing status is shown as DRAFT in both the subtitle and its color.
        val status = container?.status ?: ContainerStatus.DRAFT
        binder.toolbar.setSubtitle(this.statuses[status]!!)
        binder.toolbar.setSubtitleTextColor(
            ResourcesCompat.getColor(resources, this.statusColors[status]!!,
                requireActivity().theme))
    }

    private fun initContainerView(container: Container?) {
        if (container != null) {
            binder.titleText.text = container.name
            binder.statusSignedChip.visibility = if (container.status == ContainerStatus.SIGNED) View.VISIBLE else View.GONE
            binder.statusDraftChip.visibility = if (container.status == ContainerStatus.DRAFT) View.VISIBLE else View.GONE
            // Both SIGNING_IN_PROGRESS and PUBLISHED show the waiting chip.
            binder.statusWaitingChip.visibility = if (
                container.status in listOf(ContainerStatus.SIGNING_IN_PROGRESS, ContainerStatus.PUBLISHED)) View.VISIBLE else View.GONE
        } else {
            binder.titleText.text = ""
            binder.statusSignedChip.visibility = View.GONE
            binder.statusDraftChip.visibility = View.GONE
            binder.statusWaitingChip.visibility = View.GONE
        }
    }

    /**
     * Shows each floating button only for an allowed action. Sign, claim and publish map one to
     * one to SIGN, ACCEPT_INVITE and PUBLISH.
     */
    private fun initButtonsAndMenus(container: ContainerWithSpaces?) {
        if (container == null) {
            binder.signFab.visibility = View.GONE
            binder.claimFab.visibility = View.GONE
            binder.publishFab.visibility = View.GONE
            binder.addSecondaryFab.visibility = View.GONE
            binder.addPrimaryFab.visibility = View.GONE
            binder.spacesAddChip.visibility = View.GONE
            return
        }
        val actions = container.buildAllowedActions(userId, username)
        val isSignable = actions.contains(ContainerAction.SIGN)
        val isPublishable = actions.contains(ContainerAction.PUBLISH)
        val isClaimable = actions.contains(ContainerAction.ACCEPT_INVITE)

        binder.signFab.visibility = if (isSignable) View.VISIBLE else View.GONE
        binder.claimFab.visibility = if (isClaimable) View.VISIBLE else View.GONE
        binder.publishFab.visibility = if (isPublishable) View.VISIBLE else View.GONE

        // At most one add button shows. Example: a draft the user can sign and add files to shows
        // signFab and addSecondaryFab. A container allowing only ADD_FILES shows addPrimaryFab
        // alone. One allowing none of the four shows neither.
        val showAddPrimary = isPublishable || isSignable || isClaimable
        val showAddSecondary = actions.contains(ContainerAction.INVITE_PARTY) ||
                actions.contains(ContainerAction.ADD_FILES)

        binder.addPrimaryFab.visibility = if (!showAddPrimary && showAddSecondary) View.VISIBLE else View.GONE
        binder.addSecondaryFab.visibility = if (showAddPrimary && showAddSecondary) View.VISIBLE else View.GONE

        val showSpacesAdd = ContainerAction.ADD_TO_SPACE in actions

        binder.spacesAddChip.visibility = if (showSpacesAdd) View.VISIBLE else View.GONE

        // Makes the activity rebuild its options menu for the new set of actions.
        withActivity {
            it.invalidateOptionsMenu()
        }
    }

    private fun onDownloadPdfClicked() {
        reportButtonClickedEvent("getSignatureSheet")
        container?.let {
            downloadPdfToCacheAndOpen(it)
        }
    }

    /**
     * Like the archive download, a share token is preferred over the id. The PDF is saved to a
     * file and opened, and failures are only logged.
     */
    private fun downloadPdfToCacheAndOpen(container: Container) {
        runAsyncWithProgress(onLoading, {
            Log.e(TAG, "download failed", it)
        }) {
            val res = containerViewModel.shareToken?.let {
                publicApiService.downloadSharedContainerPdf(it, null)
            } ?: containerViewModel.containerId?.let {
                publicApiService.downloadContainerPdf(it, null)
            } ?: return@runAsyncWithProgress
            val file = withContext(Dispatchers.Default) {
                savePdfFile(container.name, res)
            }
            Log.d(TAG, "downloaded: $file")
            FileUtils.openFile(requireContext(), file)
        }
    }

    /**
     * Writes the bytes to a file named after the container plus .pdf through FileUtils, using the
     * application context.
     */
    internal fun savePdfFile(name: String, res: FileResource<ByteArray>): File {
        return FileUtils.saveToFile(applicationContext, "$name.pdf", "", res.resource)
    }

    /**
     * While the app is registered without PINs the block is not run. The dialog offers PIN
     * creation instead, and afterwards the user has to tap sign again.
     */
    private fun doIfPinsRegistered(block: () -> Unit) {
        if (preferences.applicationState == ApplicationState.REGISTERED_NO_PINS) {
            AppHelper.createConfirmationDialog(
                requireContext(),
                getString(R.string.fragment_container_sign_protect_your_signature_title),
                getString(R.string.fragment_container_sign_protect_your_signature_description),
                getString(R.string.fragment_container_sign_protect_your_signature_create_button_text),
                dialogClickListener {
                    navigateTo(NavHomeDirections.actionCreatePins())
                },
                getString(R.string.fragment_container_sign_protect_your_signature_cancel_button_text),
                dialogClickListener { },
                true
            )
        } else {
            block()
        }
    }

    /**
     * The request is recorded before the call, so a 470 answer can repeat it through
     * onSignQuotaReached.
     */
    private fun signWithQuasazo() {
        val container = container ?: return
        updateSigningRequest(SignatureProvider.QUASAZO_ID)

        runAsyncWithProgress(onLoading, this::onSignError) {
            // skipExtraPaymentConfirmation is false unless the user has already accepted the quota
            // dialog.
            val res = publicApiService.signContainer(
                container.id,
                skipExtraPaymentConfirmation,
            )

            // Expiry and clearing happen only after the server accepted the request; an exception
            // above skips them and keeps signingRequest for a retry.
            containerListViewModel.expired = true
            clearSigningRequest()
            onQuasazoSignResponse(res, container.name)
        }
    }

    /**
     * Smart-ID flow: it collects the country and identity when they are missing, starts the
     * session, then hands over to the external confirmation screen.
     */
    private fun signWithSmartId(signingRequest: SigningRequest) {
        Log.v(TAG, "signWithSmartId: $signingRequest")
        lifecycleScope.launch {
            val container = container ?: return@launch
            try {
                // Stored choices are reused and only missing ones are asked for. The country is
                // asked first because the identity dialog needs it.
                val country = signingRequest.country ?: selectSkCountry()
                val skIdentity = signingRequest.skIdentity ?: getSkIdentity(SkProvider.SMART_ID, country)
                // Recorded before the request, so a quota retry skips both prompts.
                updateSigningRequest(SignatureProvider.SMART_ID, country, skIdentity)
                val session = publicApiService.signWithSmartId(
                    container.id, skIdentity.identityNumber, country.code, skipExtraPaymentConfirmation)
                containerListViewModel.expired = true
                clearSigningRequest()
                // The verification code is shown before moving to the external confirmation
                // screen.
                showControlCode(session.verificationCode)
                navigateToSkConfirmationCode(session)
            } catch (e: Exception) {
                onSignError(e)
            }
        }
    }

    /**
     * Suspends until the bottom sheet reports a choice. The sheet's callback resumes the
     * coroutine, and if showing the sheet throws, the wait ends with that exception.
     */
    internal suspend fun selectSkCountry(countries: List<SkCountry> = SkCountry.values().toList()): SkCountry =
            suspendCoroutine { continuation ->
        try {
            CountrySelectBottomSheetFragment(countries) { country ->
                // A cancel (null) ends the wait with an error, as a failed dialog does.
                continuation.resumeWith(runCatching { country ?: throw IllegalStateException("no country chosen") })
            }.show(parentFragmentManager, "CountrySelectBottomSheetFragment")
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    /**
     * Suspends until the identity dialog returns a value; if showing the dialog throws, the wait
     * ends with that exception.
     */
    internal suspend fun getSkIdentity(provider: SkProvider, country: SkCountry): SkIdentity =
            suspendCoroutine { continuation ->
        try {
            showSKIdentityDialog(provider, country) { value ->
                continuation.resume(value)
            }
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    private fun signWithMobileId(signingRequest: SigningRequest) {
        lifecycleScope.launch {
            val container = container ?: return@launch
            try {
                val country = signingRequest.country ?: selectSkCountry()
                val skIdentity = signingRequest.skIdentity ?: getSkIdentity(SkProvider.MOBILE_ID, country)
                updateSigningRequest(SignatureProvider.MOBILE_ID, country, skIdentity)
                val session = publicApiService.signWithMobileId(
                    container.id, skIdentity.identityNumber, skIdentity.phoneNumber!!, skipExtraPaymentConfirmation)
                containerListViewModel.expired = true
                clearSigningRequest()
                showControlCode(session.verificationCode)
                navigateToSkConfirmationCode(session)
            } catch (e: Exception) {
                onSignError(e)
            }
        }
    }

    /**
     * Replaces the whole request; calling it with only a provider drops any stored country and
     * identity.
     */
    internal fun updateSigningRequest(provider: SignatureProvider, country: SkCountry? = null,
                                      skIdentity: SkIdentity? = null) {
        signingRequest = SigningRequest(provider, country, skIdentity)
        Log.d(TAG, "updateSigningRequest: $signingRequest")
    }

    internal fun clearSigningRequest() {
        Log.d(TAG, "clearSigningRequest")
        signingRequest = null
    }

    internal fun navigateToSkConfirmationCode(session: SigningSession) {
        // containerId!! and valueOf throw when the session has no container id or carries an
        // unknown provider name. The calling try passes that to onSignError.
        val containerId = session.containerId!!
        navigateTo(ContainerFragmentDirections.navigateToExternalSignatureActivity(
            session.id,
            containerId,
            SignatureProvider.valueOf(session.signatureProvider).toSkProvider(),
            session.verificationCode
        ))
    }

    /**
     * Only Smart-ID and Mobile-ID sessions reach the external confirmation screen. An QUASAZO_ID
     * session here throws IllegalArgumentException.
     */
    private fun SignatureProvider.toSkProvider() = when (this) {
        SignatureProvider.SMART_ID -> SkProvider.SMART_ID
        SignatureProvider.MOBILE_ID -> SkProvider.MOBILE_ID
        SignatureProvider.QUASAZO_ID -> throw IllegalArgumentException("not supported")
    }

    internal fun startSigning(signingRequest: SigningRequest?) {
        Log.d(TAG, "startSigning: $signingRequest")
        // A null request means signing with QUASAZO_ID.
        if (signingRequest == null) {
            signWithQuasazo()
            return
        }
        // Smart-ID and Mobile-ID may suspend for dialogs, while QUASAZO_ID asks for nothing
        // further.
        when (signingRequest.provider) {
            SignatureProvider.SMART_ID -> signWithSmartId(signingRequest)
            SignatureProvider.MOBILE_ID -> signWithMobileId(signingRequest)
            SignatureProvider.QUASAZO_ID -> signWithQuasazo()
        }
    }

    // Button click handlers

    private fun onSignFabClicked() {
        // The click is reported before the PIN check, so it is counted even when signing does not
        // start.
        reportButtonClickedEvent("Sign")

        doIfPinsRegistered {
            // Open the signing method bottom sheet
            SigningMethodBottomSheetFragment { provider ->
                updateSigningRequest(provider)
                // The request holds only the provider, so the Smart-ID and Mobile-ID flows prompt
                // for the country and identity.
                startSigning(signingRequest)
            }.show(parentFragmentManager, "SigningMethodBottomSheetFragment")
        }
    }

    /**
     * Builds the add sheet from the same allowed actions, computed through ContainerUtils with the
     * edit rights passed explicitly.
     */
    private fun onAddFabClicked() {
        val allowedActions = container?.let {
            with(ContainerUtils) { it.buildAllowedActions(userId, username, it.isEditableBy(userId)) }
        }

        // UPLOAD appears when no container is loaded yet or ADD_FILES is allowed, and every other
        // action is always offered. Actions without a handler below do nothing.
        val actions = Action.values().filter {
            when (it) {
                Action.UPLOAD -> allowedActions == null ||
                        ContainerAction.ADD_FILES in allowedActions
                else -> true
            }
        }

        ContainerBottomSheetFragment(actions) { action ->
            when (action) {
                Action.UPLOAD -> onUploadFileClicked()
                Action.INVITE_VIEWER -> onAddViewerClicked()
                Action.INVITE_SIGNER -> onRequestSignatureClicked()
                else -> Unit
            }
        }.show(parentFragmentManager, "ContainerBottomSheetFragment")
    }

    private fun onClaimFabClicked() {
        reportButtonClickedEvent("acceptDocument")
        val shareToken = containerViewModel.shareToken
        // Claiming needs the share token; the invitations list is marked expired first.
        if (shareToken != null) {
            // Invalidate invitations list.
            identityInvitationsViewModel.expired = true

            containerViewModel.claimSharedContainer(onLoading, onError)
        }
    }

    // Signing

    internal fun showControlCode(code: String?) {
        // Html.fromHtml(...).toString() drops the markup, so the code 1234 appears as plain
        // "Control code: 1234" in a long toast.
        if (code != null) {
            AppHelper.showToast(
                requireContext(),
                Html.fromHtml("Control code: <b>$code</b>", Html.FROM_HTML_MODE_LEGACY).toString(),
                Toast.LENGTH_LONG
            )
        }
    }

    /**
     * Hands the session to ConfirmActivity as SigningData of key type SIGN, with the user's
     * Quasazo UUID and the container name as its description.
     */
    private fun onQuasazoSignResponse(signingSession: SigningSession, containerName: String?) {
        showControlCode(signingSession.verificationCode)
        val data = SigningData(
            KeyType.SIGN,
            signingSession.verificationCode,
            signingSession.token,
            signingSession.contentHash,
            preferences.getQuasazoUuid(),
            signingSession.expiresAt,
            "Document name: $containerName"
        )

        ConfirmActivity.start(requireContext(), data.toModel())
    }

    /**
     * Maps a failed signing request to the matching dialog; every other failure gets a toast and
     * is reported.
     */
    internal fun onSignError(error: Throwable) {
        Log.w(TAG, "contract signing failed", error)
        if (error is retrofit2.HttpException) {
            when(error.code()) {
                // A 400 that is not a variable error leaves the when without returning and reaches
                // the generic "Error:" toast below.
                400 -> {
                    if (isVariableError(error)) {
                        showVariableError()
                        return
                    }
                }
                402 -> {
                    onSignPaymentFailed()
                    return
                }
                // 409: an active event already exists, so it is opened instead of showing an
                // error.
                409 -> {
                    fetchActiveEvents()
                    return
                }
                470 -> {
                    onSignQuotaReached()
                    return
                }
                471 -> {
                    onSignFreeQuotaReached()
                    return
                }
                else -> {
                    withActivity { AppHelper.showToast(it, "Failure") }
                    reportError("contractSigningFailed", error)
                    return
                }
            }
        }
        // Non-HTTP errors, such as a cancelled country sheet, show their message.
        withActivity { AppHelper.showToast(it, "Error: ${error.message}") }
        reportError("contractSigningFailed", error)
    }

    private fun isVariableError(httpException: HttpException): Boolean {
        // Reads the error body, which can be read once, and decodes ErrorResponse while ignoring
        // extra fields. A missing body, unreadable JSON or any other error code gives false.
        val body = httpException.response()?.errorBody() ?: return false
        val content = body.string() ?: return false
        val json = Json {
            ignoreUnknownKeys = true
        }
        return try {
            val errorResponse = json.decodeFromString<ErrorResponse>(content)
            when (errorResponse.errorCode) {
                "CONTAINER_FILE_SIGNATURE_VARS_NOT_ASSIGNED",
                "CONTAINER_FILE_VARIABLES_NOT_FILLED" -> true
                else -> false
            }
        } catch (e: Exception) {
            Log.w(TAG, "", e)
            false
        }
    }

    private fun fetchActiveEvents() {
        Log.d(TAG, "fetchActiveEvents");
        runAsyncWithProgress(
                null,
                { Log.d(TAG, "failed to fetch events list", it) }) {
            val events = signingService.getActiveEvents()
            // Only the first active event is opened; an empty list does nothing, and failures are
            // only logged.
            if (events.isNotEmpty()) {
                ConfirmActivity.start(requireContext(), events[0].toModel())
            }
        }
    }

    private fun showVariableError() {
        // There are unfilled variables in contract.
        AppHelper.createConfirmationDialog(
            requireContext(),
            getString(R.string.sign_variable_error_title),
            getString(R.string.sign_variable_error_message),
            getString(R.string.sign_variable_error_positive_button),
            dialogClickListener {
                // Builds a web link to the container so the variables can be filled in on the web;
                // the TEST environment uses its own template.
                var deeplink: String = getString(R.string.deeplink_container_by_id)

                if ("TEST" == preferences.environment.name) {
                    deeplink = getString(R.string.deeplink_container_by_id_test)
                }

                // {containerId} is replaced, which requires a container id.
                deeplink = deeplink.replace("{containerId}", containerViewModel.containerId!!)
                // The email is URL-encoded, so a space in it becomes "+", and instant=true is
                // appended.
                deeplink += "?username=" + URLEncoder.encode(preferences.userEmail!!, "UTF-8") + "&instant=true"

                AppHelper.openWebUrl(requireContext(), deeplink)
            },
            getString(R.string.sign_variable_error_negative_button),
            noOpDialogClickListener)
    }

    /**
     * 402 while signing: accepting the dialog opens the subscription screen, while declining keeps
     * the user on the container.
     */
    private fun onSignPaymentFailed() {
        AppHelper.createConfirmationDialog(
            requireContext(),
            getString(R.string.sign_payment_failed_title),
            getString(R.string.sign_payment_failed_message),
            getString(R.string.sign_payment_failed_positive_button),
            dialogClickListener {
                navigateTo(ContainerFragmentDirections.actionShowSubscription())
            },
            getString(R.string.sign_payment_failed_negative_button),
            noOpDialogClickListener
        )
    }

    /**
     * 471 while signing: like the payment dialog, it only offers the subscription screen.
     */
    private fun onSignFreeQuotaReached() {
        AppHelper.createConfirmationDialog(
            requireContext(),
            getString(R.string.sign_free_quota_reached_title),
            getString(R.string.sign_free_quota_reached_message),
            getString(R.string.sign_free_quota_reached_positive_button),
            dialogClickListener {
                navigateTo(ContainerFragmentDirections.actionShowSubscription())
            },
            getString(R.string.sign_free_quota_reached_negative_button),
            noOpDialogClickListener
        )
    }

    /**
     * 470 while signing: accepting sets the flag and repeats the request still held in
     * signingRequest. signingRequest was not cleared because the failed attempt never reached
     * clearSigningRequest.
     */
    private fun onSignQuotaReached() {
        AppHelper.createConfirmationDialog(
            requireContext(),
            getString(R.string.sign_quota_reached_title),
            getString(R.string.sign_quota_reached_message),
            getString(R.string.sign_quota_reached_positive_button),
            dialogClickListener {
                skipExtraPaymentConfirmation = true
                startSigning(signingRequest)
            },
            getString(R.string.sign_quota_reached_negative_button),
            noOpDialogClickListener
        )
    }

    /**
     * The container versions of the payment and quota dialogs decline with
     * navigateBackDialogClickListener, so declining leaves the screen, unlike the signing
     * versions.
     */
    private fun onPaymentFailed() {
        AppHelper.createConfirmationDialog(
            requireContext(),
            getString(R.string.container_payment_failed_title),
            getString(R.string.container_payment_failed_message),
            getString(R.string.container_payment_failed_positive_button),
            dialogClickListener {
                navigateTo(ContainerFragmentDirections.actionShowSubscription())
            },
            getString(R.string.container_payment_failed_negative_button),
            navigateBackDialogClickListener
        )
    }

    private fun onFreeQuotaReached() {
        AppHelper.createConfirmationDialog(
            requireContext(),
            getString(R.string.container_free_quota_reached_title),
            getString(R.string.container_free_quota_reached_message),
            getString(R.string.container_free_quota_reached_positive_button),
            dialogClickListener {
                navigateTo(ContainerFragmentDirections.actionShowSubscription())
            },
            getString(R.string.container_free_quota_reached_negative_button),
            navigateBackDialogClickListener
        )
    }

    /**
     * 470 while loading or creating: accepting sets the flag and repeats the work.
     */
    private fun onQuotaReached() {
        AppHelper.createConfirmationDialog(
            requireContext(),
            getString(R.string.container_quota_reached_title),
            getString(R.string.container_quota_reached_message),
            getString(R.string.container_quota_reached_positive_button),
            dialogClickListener {
                // The flag is set before the request is repeated, so the repeated request skips
                // the extra payment confirmation.
                skipExtraPaymentConfirmation = true
                // A new document whose create call hit the quota is created again from the pending
                // file, since uriData still holds it. Otherwise the container is fetched again.
                val fileUri = uriData.value
                if (containerViewModel.containerId == null && fileUri != null
                    && fileUri != REQUEST_FILE_URI && fileUri != REQUESTED_FILE_URI) {
                    createContainerWithFile(fileUri)
                } else {
                    initialize()
                }
            },
            getString(R.string.container_quota_reached_negative_button),
            navigateBackDialogClickListener
        )
    }

    private fun setLoading(loading: Boolean) {
        Log.v(TAG, "setLoading: $loading; loaders: ${loaders.get()}")

        // Only the first start and the last finish change the UI. && binds tighter than ||, so a
        // finish never increments and a start never decrements. Example: two loads start (1, then
        // 2) and disable once; the first finish (1) changes nothing; the second (0) enables the
        // buttons and stops the spinner.
        if (loading && loaders.incrementAndGet() == 1
            || !loading && loaders.decrementAndGet() == 0) {
            binder.signFab.isEnabled = !loading
            binder.publishFab.isEnabled = !loading
            binder.claimFab.isEnabled = !loading
            binder.addPrimaryFab.isEnabled = !loading
            binder.addSecondaryFab.isEnabled = !loading
            binder.swipeRefreshLayout.isRefreshing = loading
        }
    }

    private fun onUploadFileClicked() {
        reportButtonClickedEvent("addFile")
        Log.d(TAG, "onUploadFileClicked")
        // Launches the chooser directly; the picked URI comes back through uriData and is uploaded
        // because the container id is set.
        fileChooserLauncher.launch("*/*")
    }

    private fun onRequestSignatureClicked() {
        reportButtonClickedEvent("requestSignature")
        showInviteDialog(true)
    }

    private fun onAddViewerClicked() {
        reportButtonClickedEvent("addViewer")
        showInviteDialog(false)
    }

    /**
     * Index 0 is Signer and 1 is Viewer; signerAsDefault picks which one starts selected.
     */
    private fun showInviteDialog(signerAsDefault: Boolean) {
        val roles = listOf("Signer", "Viewer")
        showSimpleInviteDialog(
            roles, if (signerAsDefault) 0 else 1,
            "", "Invite person", "Invite"
        ) { identity, roleIdx ->
            val role = if (roleIdx == 0L) ContainerPartyRole.SIGNER else ContainerPartyRole.VIEWER
            containerViewModel.inviteMember(identity, role.permissions, onLoading, onError)
        }
    }

    /**
     * GetContent delivers null on cancel, which the uriData observer treats as nothing to do, or
     * as a reason to leave when nothing was ever loaded.
     */
    private var fileChooserLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        Log.d(TAG, "new uri from fileChooser: $uri")
        uriData.value = uri
    }

    private fun uploadFileToContainer(fileUri: Uri) {
        Log.d(TAG, "uploadFileToContainer: $fileUri")

        // Failures go to onError with exit = true; an existing id keeps the screen open for most
        // codes.
        containerViewModel.uploadAndAddFileToContainer(fileUri, onLoading, onError)
    }

    private fun createContainerWithFile(fileUri: Uri) {
        // Invalidate container list as we are about to create new container.
        containerListViewModel.expired = true

        // The space selected on the list screen and the skip flag from a quota retry are passed
        // along with the file.
        containerViewModel.uploadAndCreateContainerWithFile(fileUri, skipExtraPaymentConfirmation,
            containerListViewModel.spaceId, onLoading, onError)
    }

    private fun onCreateSpaceError(error: Throwable) {
        // Only a 402 gets the space-specific dialog; any other failure takes the full path, which
        // may leave a new document.
        if (error is HttpException && error.code() == 402) {
            AppHelper.createConfirmationDialog(
                requireContext(),
                getString(R.string.create_space_failed_title),
                getString(R.string.create_space_failed_message),
                getString(R.string.create_space_failed_positive_button),
                dialogClickListener {
                    navigateTo(ContainerFragmentDirections.actionShowSubscription())
                },
                getString(R.string.create_space_failed_negative_button),
                noOpDialogClickListener
            )
        } else {
            onError(error)
        }
    }

    /**
     * Maps container failures: 402, 403, 404, 470 and 471 are handled and return. Other HTTP codes
     * and oversized files show a message and fall through to the exit check at the end.
     */
    private fun onError(error: Throwable, exit: Boolean = true) {
        Log.w(TAG, "container scheduled action failed", error)
        if (error is HttpException) {
            when (error.code()) {
                402 -> {
                    onPaymentFailed()
                    return
                }
                // Access denied leaves only when exit is true, so soft errors from space changes
                // keep the screen open.
                403 -> {
                    showError("Access denied", error)
                    if (exit) {
                        navigateBack()
                    }
                    return
                }
                404 -> {
                    onNotFoundFailure()
                    return
                }
                470 -> {
                    onQuotaReached()
                    return
                }
                471 -> {
                    onFreeQuotaReached()
                    return
                }
                else -> {
                    showError("Unknown error", error)
                }
            }
        } else if (error is FileSizeLimitExceededException) {
            showError(error.message ?: "File size limit exceeded", error)
        }
        // Any failure that did not return above, including non-HTTP errors that show nothing,
        // closes a screen that still has no container id when exit is true.
        if (containerViewModel.containerId == null && exit) {
            navigateBack()
        }
    }

    /**
     * Shows a toast and leaves by default; onError calls it without an argument, so a 404 always
     * leaves the screen.
     */
    private fun onNotFoundFailure(exit: Boolean = true) {
        AppHelper.showToast(requireContext(), "Document not found")
        if (exit) {
            navigateBack()
        }
    }

    companion object {
        private const val LOG_TAG = "documentDetails"

        private const val ARG_FILE_URI = "fileUri"
        /**
         * Compared by equality in the uriData observer and in onQuotaReached; they are parsed from
         * fixed strings and never uploaded.
         */
        private val REQUEST_FILE_URI = Uri.parse("/dev/null")
        private val REQUESTED_FILE_URI = Uri.parse("/dev/null2")

        /**
         * Used by saveContainerAs for the suggested file name and the document type.
         */
        private const val ASIC_EXT = ".asice"
        private const val ASIC_MIME_TYPE = "application/vnd.etsi.asic-e+zip"
    }
}
