/*
 * Builds the home screen: a short list of documents waiting for the user's signature, plus a list
 * of suggested next steps based on the account's registration state, identity and verification
 * session. The account observer drives the flow: each account emission rebuilds the suggestions
 * and then either navigates away once for a new, connected or recovered user or loads events and
 * containers. Loading callbacks from several view models share one counter so the refresh spinner
 * and create button change state only on the first start and the last finish. Push events arrive
 * over an event bus registered between onStart and onStop, and all view-bound fields are cleared
 * in onDestroyView.
 */
package io.quasazo.agrelloid.android.ui.fragment.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import io.quasazo.agrelloid.android.ui.fragment.AgrelloidFragment
import io.quasazo.agrelloid.android.NavHomeDirections
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.api.pub.dto.Container
import io.quasazo.agrelloid.android.api.pub.dto.Identity
import io.quasazo.agrelloid.android.api.v2.SigningService
import io.quasazo.agrelloid.android.api.v2.dto.KycSession
import io.quasazo.agrelloid.android.core.ApplicationState
import io.quasazo.agrelloid.android.core.events.PushNotificationEvent
import io.quasazo.agrelloid.android.databinding.FragmentHomeBinding
import io.quasazo.agrelloid.android.model.Account
import io.quasazo.agrelloid.android.model.AccountViewModel
import io.quasazo.agrelloid.android.model.ContainerListViewModel
import io.quasazo.agrelloid.android.model.IdentityInvitationsViewModel
import io.quasazo.agrelloid.android.model.IdentitySpacesViewModel
import io.quasazo.agrelloid.android.model.KycStatus
import io.quasazo.agrelloid.android.model.NotificationType
import io.quasazo.agrelloid.android.model.SpaceContainers
import io.quasazo.agrelloid.android.service.MnemonicEncryptService
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.ConfirmActivity
import io.quasazo.agrelloid.android.ui.fragment.containers.ContainerFilterType
import io.quasazo.agrelloid.android.ui.fragment.containers.ContainerListAdapter
import io.quasazo.agrelloid.android.ui.fragment.containers.ContainerListItem
import io.quasazo.agrelloid.android.ui.utils.AsyncJobUtils.runAsyncWithProgress
import io.quasazo.agrelloid.android.ui.utils.ClickListenerUtils
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(AgrelloidFragment::class)
class HomeFragment : Hilt_HomeFragment("home") {

    @Inject
    lateinit var signingService: SigningService

    @Inject
    lateinit var preferences: QuasazoPreferences

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var mnemonicEncryptService: MnemonicEncryptService

    private val containerListViewModel: ContainerListViewModel by activityViewModels()
    private val identitySpacesViewModel: IdentitySpacesViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()
    private val identityInvitationsViewModel: IdentityInvitationsViewModel by activityViewModels()

    /**
     * Loading callbacks can arrive after the view is destroyed; setLoading dereferences the
     * binding, so it runs only while the fragment is added and the binding exists.
     */
    private val onLoading: (Boolean) -> Unit = {
        if (isAdded && _binder != null) {
            setLoading(it)
        }
    }

    /**
     * Shared error callback for account updates: it logs the failure and shows a toast only when
     * the fragment is attached and has a context.
     */
    private val onError: (Throwable) -> Unit = { error ->
        Log.e(TAG, "", error)
        if (isAdded) {
            context?.let {
                Log.e(TAG, "error:", error)
                AppHelper.showToast(it, "error")
            }
        }
    }

    /**
     * A null account is ignored, so the suggestions keep whatever state they last showed.
     */
    private val accountObserver = Observer<Account?> { account ->
        if (account != null) {
            initWithAccount(account)
        }
    }

    /**
     * Suggestions are refreshed on every account emission; if the source argument triggers a
     * one-time navigation, the normal data loading is skipped.
     */
    private fun initWithAccount(account: Account) {

        initSuggestions(account.kycSession, account.identity)

        if (!initBySource(account.identity)) {
            fetchData()
        }
    }

    private fun fetchData() {

        // Active events are fetched only in the REGISTERED state, while the pending containers are
        // always reloaded with forceUpdate true.
        val applicationState = preferences.applicationState
        Log.d(TAG, "applicationState: ${applicationState.name}")

        if (applicationState == ApplicationState.REGISTERED) {
            fetchActiveEvents()
        }

        fetchContainers(true)
    }

    /**
     * Returns true when it has navigated away. New, connected and recovered users go to the
     * display-name screen if they have no display name, or to the congratulations screen
     * otherwise. DEFAULT returns false, so the caller loads the dashboard data. The non-null
     * assertion requires onCreateView to have set the arguments.
     */
    private fun initBySource(identity: Identity): Boolean {
        Log.d(TAG, "initBySource: $_args")
        val source = _args!!.source
        return when (source) {
            HomeSource.NEW_USER, HomeSource.CONNECT, HomeSource.RECOVERY -> {
                if (identity.displayName == null) {
                    navigateTo(
                        HomeFragmentDirections.actionDestinationDashboardToDisplayNameFragment(
                            source
                        )
                    )
                } else {
                    navigateTo(
                        HomeFragmentDirections.actionShowCongratulations(
                            source
                        )
                    )
                }

                true
            }
            HomeSource.DEFAULT -> {
                false
            }
        }
    }

    /**
     * The adapters and binding are nullable backing fields paired with asserting getters, so using
     * them outside the view's lifetime fails immediately.
     */
    private var _suggestionsAdapter: SuggestionsAdapter? = null
    private val suggestionsAdapter: SuggestionsAdapter
        get() = _suggestionsAdapter!!

    private var _unsignedContainerListAdapter: ContainerListAdapter? = null
    private val unsignedContainerListAdapter: ContainerListAdapter
        get() = _unsignedContainerListAdapter!!

    private var _args: HomeFragmentArgs? = null

    private var _binder: FragmentHomeBinding? = null
    private val binder: FragmentHomeBinding
        get() = _binder!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binder = FragmentHomeBinding.inflate(
            inflater, container, false
        )
        // When the fragment has no arguments, DEFAULT is used so the home screen loads normally.
        _args = HomeFragmentArgs.fromBundle(
            arguments ?: bundleOf("source" to HomeSource.DEFAULT)
        )

        // The arguments are cleared after reading, so a later view re-creation parses DEFAULT and
        // the source-driven navigation is not repeated.
        arguments = null

        // The pending-documents adapter requires a stored user UUID; the assertion throws if
        // preferences hold none. Menu clicks do nothing, and the menu is hidden.
        _unsignedContainerListAdapter = ContainerListAdapter(
            mutableListOf(),
            preferences.userUuid!!,
            object : ContainerListAdapter.ContainerActionListener {
                override fun onItemClicked(item: ContainerListItem, view: View) {
                    onContainerItemClicked(item, view)
                }

                override fun onMenuClicked(item: ContainerListItem, view: View) {

                }
            }
        ).also { it.showMenu = false }
        _suggestionsAdapter = SuggestionsAdapter(mutableListOf())

        binder.pendingDocumentsRecyclerView.apply {
            this.overScrollMode = View.OVER_SCROLL_NEVER
            this.layoutManager = LinearLayoutManager(activity)
            this.setHasFixedSize(false)
            this.adapter = unsignedContainerListAdapter
        }

        binder.suggestionsRecyclerView.apply {
            this.overScrollMode = View.OVER_SCROLL_NEVER
            this.layoutManager = LinearLayoutManager(activity)
            this.setHasFixedSize(false)
            this.adapter = suggestionsAdapter
        }

        // Both sections start hidden, and the render methods show them only when they have items.
        binder.pendingDocumentsContainerView.visibility = View.GONE
        binder.suggestionsContainerView.visibility = View.GONE

        // A manual pull forces a refresh of the account info and invitations, unlike the
        // non-forced refresh in onResume.
        binder.swipeRefreshLayout.setOnRefreshListener {
            fetchAccountInfo(true)
        }

        binder.pendingDocumentsShowAllText.setOnClickListener {
            onShowAllClicked()
        }

        binder.createFab.setOnClickListener {
            onFabClicked()
        }

        // Building the suggestions before any account arrives means state-only suggestions appear
        // at once: the PIN hint in REGISTERED_NO_PINS, or the backup hint when registered with an
        // encrypted mnemonic.
        initSuggestions(null, null)

        // Observation is bound to the view lifecycle, so the observers stop when the view is
        // destroyed and do not touch the cleared binding.
        accountViewModel.account.observe(
            this.viewLifecycleOwner,
            accountObserver
        )

        containerListViewModel.containers.observe(
            this.viewLifecycleOwner,
            containerListObserver
        )

        return binder.root
    }

    /**
     * Only the first three containers are shown; for example, a list of five renders items 0 to 2,
     * and the "show all" link opens the full list.
     */
    private val containerListObserver = Observer<SpaceContainers> { containers ->
        Log.d(TAG, "list viewModel changed: $containers")

        // 3 pending documents
        val pendingDocs = containers.containers.take(3)

        renderUnsignedContainers(pendingDocs)
    }

    /**
     * Users without PINs first get a confirmation dialog offering PIN creation, with cancel doing
     * nothing. Everyone else goes straight to the KYC flow through the clicked view.
     */
    private val verificationAction: View.OnClickListener = View.OnClickListener { view ->
        if (preferences.applicationState == ApplicationState.REGISTERED_NO_PINS) {
            AppHelper.createConfirmationDialog(
                requireContext(),
                getString(R.string.fragment_home_verify_protect_your_verification_title),
                getString(R.string.fragment_home_verify_protect_your_verification_description),
                getString(R.string.fragment_home_verify_protect_your_verification_create_button_text),
                ClickListenerUtils.dialogClickListener(
                    onClick = {
                        navigateTo(NavHomeDirections.actionCreatePins())
                    }),
                getString(R.string.fragment_home_verify_protect_your_verification_cancel_button_text),
                ClickListenerUtils.noOpDialogClickListener,
                true
            )
        } else {
            Navigation.createNavigateOnClickListener(NavHomeDirections.actionStartKyc()).onClick(view)
        }
    }

    override fun onResume() {
        super.onResume()

        fetchAccountInfo()
    }

    /**
     * Refreshes the account through the view model with the shared loading and error callbacks,
     * then refreshes invitations using the same force flag.
     */
    private fun fetchAccountInfo(forceUpdate: Boolean = false) {
        //fetch account info
        accountViewModel.updateAccountInfo(
            forceUpdate, onLoading, onError
        )
        updateInvitations(forceUpdate)
    }

    private fun updateInvitations(forceUpdate: Boolean = false) {
        val applicationState = preferences.applicationState
        // Invitations are loaded only for the two registered states.
        if (applicationState == ApplicationState.REGISTERED_NO_PINS ||
            applicationState == ApplicationState.REGISTERED) {
            identityInvitationsViewModel.loadInvitations(forceUpdate)
        }
    }

    /**
     * Builds the suggestion list in a fixed order: PIN creation, visual signature, KYC status, and
     * then backup.
     */
    private fun initSuggestions(
        verification: KycSession?,
        identity: Identity?
    ) {
        Log.d(TAG, "initSuggestions: $verification, $identity")

        val applicationState = preferences.applicationState

        val suggestions = mutableListOf<Suggestion>()

        if (applicationState == ApplicationState.REGISTERED_NO_PINS) {
            suggestions.add(
                Suggestion(
                    title = getString(R.string.suggestion_pin_title),
                    subtitle = getString(R.string.suggestion_pin_subtitle),
                    action = Navigation.createNavigateOnClickListener(NavHomeDirections.actionCreatePins()),
                    icon = R.drawable.ic_fingerprint_icon_2
                )
            )

        }

        if (identity != null) {
            // The signature suggestion is added only when the identity is known and has no visual
            // signature URL.
            if (identity.visualSignature?.url == null) {
                suggestions.add(
                    Suggestion(
                        title = getString(R.string.suggestion_signature_title),
                        subtitle = getString(R.string.suggestion_signature_subtitle),
                        action = Navigation.createNavigateOnClickListener(NavHomeDirections.actionCreateSignature(false)),
                        icon = R.drawable.ic_signature_sheet_icon_outline_24
                    )
                )
            }
        }

        var displayedStatus: KycStatus? = null
        // Any non-VERIFIED session yields a KYC suggestion. For example, IN_PROGRESS gets a null
        // action because nothing can be done while it runs, and other statuses get
        // verificationAction.
        if (verification != null && verification.status != KycStatus.VERIFIED) {

            suggestions.add(
                buildKycSuggestion(
                    verification.status,
                    verification.statusReason ?: "unknown",
                    if (verification.status == KycStatus.IN_PROGRESS) null else verificationAction
                )
            )

            displayedStatus = verification.status
        }

        if (displayedStatus == null && verification?.status == KycStatus.NO_KYC) {
            suggestions.add(
                buildKycSuggestion(
                    KycStatus.NO_KYC,
                    null,
                    verificationAction
                )
            )
        }

        // The backup suggestion needs both the REGISTERED state and an encrypted mnemonic.
        if (applicationState == ApplicationState.REGISTERED && mnemonicEncryptService.isEncrypted()) {
            suggestions.add(
                Suggestion(
                    title = getString(R.string.suggestion_backup_title),
                    subtitle = getString(R.string.suggestion_backup_subtitle),
                    action = Navigation.createNavigateOnClickListener(NavHomeDirections.actionBackup()),
                    icon = R.drawable.ic_password_icon_outline
                )
            )
        }

        suggestionsAdapter.setItems(suggestions)
        suggestionsAdapter.notifyDataSetChanged()

        // The suggestions section is hidden when the list is empty, for example for a verified
        // user who has PINs, a signature and no encrypted mnemonic.
        binder.suggestionsContainerView.visibility =
            if (suggestions.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The title and description come from resources on the status itself, and the reason is
     * formatted into the description with "unknown" used when it is null.
     */
    private fun buildKycSuggestion(
        kycStatus: KycStatus,
        reason: String?,
        action: View.OnClickListener?
    ) = Suggestion(
        title = getString(kycStatus.stringResource),
        subtitle = resources.getString(
            kycStatus.stringResourceDescription,
            reason ?: "unknown"
        ),
        action = action,
        icon = R.drawable.ic_identity_icon_outline
    )

    /**
     * Navigation starts from the clicked view and passes the container id to the container screen.
     */
    private fun onContainerItemClicked(item: ContainerListItem, view: View) {
        Navigation.createNavigateOnClickListener(
            HomeFragmentDirections.actionViewContainer(item.container.id)
        ).onClick(view)
    }

    private fun onShowAllClicked() {
        navigateTo(HomeFragmentDirections.actionShowUnsignedDocuments())
    }

    private fun onFabClicked() {
        navigateTo(direction = HomeFragmentDirections.actionDashboardCreateContainer())
    }

    /**
     * The container view model is shared across the activity, so its filter fields are set
     * explicitly before each load: no sub-filter, no space, and only containers waiting for the
     * user's signature. Spaces are reloaded with the same force flag.
     */
    private fun fetchContainers(forceUpdate: Boolean = false) {
        containerListViewModel.subFilter = null
        containerListViewModel.filter = ContainerFilterType.WAITING_FOR_MY_SIGNATURE
        containerListViewModel.spaceId = null
        containerListViewModel.loadContainers(
            forceUpdate,
            onLoading
        )

        identitySpacesViewModel.loadSpaces(forceUpdate)
    }

    /**
     * Each container is wrapped in a list item with a null second argument, and the section is
     * shown only when at least one container exists.
     */
    private fun renderUnsignedContainers(containers: List<Container>) {
        unsignedContainerListAdapter.setItems(
            containers.map { ContainerListItem(it, null) }
        )

        binder.pendingDocumentsContainerView.visibility =
            if (containers.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Failures are only logged, with no toast. When the service returns events, the confirmation
     * screen is opened for the first one only; for a list of two, index 0 is shown.
     */
    private fun fetchActiveEvents() {
        Log.d(TAG, "fetchActiveEvents")

        runAsyncWithProgress(
            onError = {
                Log.d(TAG, "failed to fetch events list", it)
            }
        ) {

            val activeEvents = signingService.getActiveEvents()

            if (activeEvents.isNotEmpty()) {
                withActivity {
                    ConfirmActivity.start(it, activeEvents[0].toModel())
                }
            }
        }
    }

    /**
     * Called on the main thread, and only between onStart and onStop while registered. A
     * KYC-result push forces an account refresh and hides the KYC notification; other notification
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushNotificationEvent(event: PushNotificationEvent) {
        Log.d(TAG, "onFireBaseMessage: $event")

        if (event.type == NotificationType.KYC_RESULT_ARRIVED) {
            fetchAccountInfo(true)
            withActivity {
                AppHelper.hideKycUpdatedNotification(it)
            }
        }
    }

    /**
     * Counts overlapping loads from the account, container and other callbacks.
     */
    private val loaders = AtomicInteger()

    private fun setLoading(loading: Boolean) {

        Log.v(
            TAG,
            "setLoading: $loading; loaders: ${loaders.get()}"
        )

        // The UI changes only on transitions. Two overlapping loads go 0→1, which starts the
        // spinner and disables the button, then 1→2 with no change. Their ends go 2→1 with no
        // change, then 1→0, which stops the spinner and enables the button.
        if (loading && loaders.incrementAndGet() == 1
            || !loading && loaders.decrementAndGet() == 0
        ) {
            binder.swipeRefreshLayout.isRefreshing = loading

            binder.createFab.isEnabled = !loading
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // These references are released because the fragment can outlive its view, and the next
        // onCreateView recreates them.
        _binder = null
        _args = null
        _unsignedContainerListAdapter = null
        _suggestionsAdapter = null

        // The counter is reset because load ends skipped after the view was gone would otherwise
        // leave it above zero and keep a new view's spinner running.
        loaders.set(0)
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop limits push handling to the time the
        // fragment is visible.
        eventBus.register(this)
    }

    override fun onStop() {
        super.onStop()
        eventBus.unregister(this)
    }

    companion object {
        private const val MAXIMUM_NUMBER_OF_PENDING_ITEMS = 3
    }

}
