/*
 * Renders the inbox screen as two swipeable tabs, one listing containers and one listing
 * invitations, with filter chips, search and pull-to-refresh. InboxScreen collects the view
 * model's flows and folds them through rememberFilterState and rememberInboxState into one
 * InboxState that every child composable reads. User input runs the other way: chips, tabs,
 * search, refresh and row menus call InboxActionHandler, and row clicks call the navigation
 * handler. Container "Remove me" and "Delete" menu entries do not act at once. They store the
 * container id in DialogState, and InboxDialogs, which gets the same InboxState, reads it from
 * there.
 */
package io.quasazo.agrelloid.android.ui.screens.main.inbox

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FilterChip
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.NothingToShow
import io.quasazo.agrelloid.android.ui.components.SearchBar
import io.quasazo.agrelloid.android.ui.components.SwipeToRefresh
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.components.Subtitle1
import io.quasazo.agrelloid.android.ui.components.Subtitle2
import io.quasazo.agrelloid.android.ui.components.AdvancedTopAppBar
import io.quasazo.agrelloid.android.ui.model.MenuItem
import io.quasazo.agrelloid.android.ui.screens.main.MainScreenState
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.backgroundHighlight
import io.quasazo.agrelloid.android.ui.theme.scrimColor
import io.quasazo.agrelloid.android.ui.utils.showToast
import io.quasazo.agrelloid.android.utils.OnResumeLifecycleEvent
import io.quasazo.api.container.v3.ContainerAction
import io.quasazo.api.container.v3.WorkspaceInvitationAction
import io.quasazo.api.mobile.model.ContainerInvitationAction
import io.quasazo.api.mobile.model.ContainerInvitationDto
import io.quasazo.api.mobile.model.WorkspaceInvitationDto
import androidx.compose.material.BadgedBox
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import io.quasazo.agrelloid.android.ui.components.Badge
import io.quasazo.agrelloid.android.ui.components.container.ContainerInvitationItem
import io.quasazo.agrelloid.android.ui.components.container.ContainerItem
import io.quasazo.agrelloid.android.ui.components.container.WorkspaceInvitationItem
import io.quasazo.api.mobile.model.ContainerListItemDto
import kotlinx.coroutines.launch

/**
 * The list order fixes both the tab index and the pager page index: page 0 is CONTAINERS and page
 * 1 is INVITATIONS. InboxContent maps between the two with indexOf and TABS[page].
 */
private val TABS = listOf(InboxTab.CONTAINERS, InboxTab.INVITATIONS)

@Preview
@Composable
private fun InboxScreenPreview() {
    QuasazoThemePreviewSurface {
    }
}

/**
 * Entry composable: subscribes to every view model flow, pushes the invitation count up to
 * MainScreenState, reloads data on resume and on some error states, then draws the content and the
 * dialogs from one shared InboxState.
 */
@Composable
fun InboxScreen(
    inboxViewModel: InboxViewModel,
    navigationHandler: InboxScreenNavigationHandler,
    mainScreenState: MainScreenState
) {
    val uiState by inboxViewModel.uiState.collectAsState()
    // Keyed on uiState, so the derived flag is rebuilt for each new state object; it is true only
    // while uiState equals UIState.Loading.
    val loading by remember(uiState) {
        derivedStateOf {
            uiState == UIState.Loading
        }
    }
    // The initial null means "not loaded yet", which the pages treat differently from a loaded
    // empty list: null still shows an empty LazyColumn, and only an empty list shows the
    // placeholder.
    val filteredInvitations by inboxViewModel.filteredInvitations.collectAsState(initial = null)
    // Stays null until the flow first emits; further down it is passed on as 0 in that case, so no
    // badge shows before loading.
    val invitationCount by inboxViewModel.invitationCount.collectAsState(initial = null)
    val filteredContainers by inboxViewModel.filteredContainers.collectAsState(initial = null)
    val containerFilters by inboxViewModel.containerFilters.collectAsState()
    val invitationFilters by inboxViewModel.invitationFilters.collectAsState()
    val activeTab by inboxViewModel.activeTab.collectAsState()
    val searchQuery by inboxViewModel.searchQuery.collectAsState()
    val handler = rememberInboxActionHandler(
        inboxViewModel = inboxViewModel,
        navigationHandler = navigationHandler
    )
    // Runs again on each new count; a null count is skipped, so MainScreenState keeps whatever
    // count it already had until a real value arrives.
    LaunchedEffect(invitationCount) {
        invitationCount?.let { count ->
            mainScreenState.invitationCount = count
        }
    }
    // Reloads every time the screen resumes, not only on first composition.
    OnResumeLifecycleEvent {
        inboxViewModel.loadData()
    }
    val context = LocalContext.current
    // Reruns whenever uiState changes. SpaceNotFound triggers another loadData, and Error shows a
    // generic toast; every other state is ignored here.
    LaunchedEffect(uiState) {
        when(uiState) {
            is UIState.SpaceNotFound -> {
                inboxViewModel.loadData()
            }
            is UIState.Error -> {
                context.showToast("Unknown error")
            }
            else -> {}
        }
    }
    // activeTab is held as a string and turned back into the enum by name; valueOf throws
    // IllegalArgumentException if the string matches no InboxTab constant.
    val filterState = rememberFilterState(
        InboxTab.valueOf(activeTab),
        containerFilters,
        invitationFilters,
        searchQuery
    )
    // A null count from the flow becomes 0, so InboxState always holds a plain number for the
    // badge check.
    val inboxState = rememberInboxState(
        filterState = filterState,
        containers = filteredContainers,
        invitations = filteredInvitations,
        invitationCount = invitationCount ?: 0
    )
    InboxScreenContent(
        inboxState,
        handler,
        navigationHandler,
        loading
    )
    // Gets the same InboxState as the content, which is how ids written into its dialogState by
    // row menus reach the confirmation dialogs.
    InboxDialogs(
        inboxState,
        handler
    )
}

/**
 * Wraps the inbox in a Scaffold that holds the top bar and passes the remaining area to
 * InboxContent.
 */
@Composable
private fun InboxScreenContent(
    state: InboxState,
    actionHandler: InboxActionHandler,
    navigationHandler: InboxScreenNavigationHandler,
    loading: Boolean
) {
    val scaffoldState = rememberScaffoldState()
    val colors = MaterialTheme.colors
    // Only the bottom part of the scaffold's content padding is applied to the content; the lambda
    // parameter is named bottomPadding but carries all sides.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            InboxTopBar(
                state,
                actionHandler
            )
        },
        drawerScrimColor = colors.scrimColor
    ) { bottomPadding ->
        InboxContent(
            Modifier
                .fillMaxSize()
                .padding(bottom = bottomPadding.calculateBottomPadding()),
            state,
            actionHandler,
            navigationHandler,
            loading
        )
    }
}

/**
 * Builds the tab row, the pull-to-refresh wrapper and the pager, keeping the pager's page and the
 * view model's active tab in step.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun InboxContent(
    modifier: Modifier = Modifier,
    state: InboxState,
    actionHandler: InboxActionHandler,
    navigationHandler: InboxScreenNavigationHandler,
    loading: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Turns the active tab from the view model into a TABS index, e.g. INVITATIONS gives 1.
        val selectedIndex by remember(state) {
            derivedStateOf { TABS.indexOf(state.filterState.activeTab) }
        }
        // The index is used only as the pager's initial page. After that the pager drives the view
        // model, not the other way round.
        val pagerState = rememberPagerState(selectedIndex)
        // Keyed on the current page, so it fires on first composition and again after every page
        // change, whether the change came from a swipe or a tab click. It reports the matching tab
        // to the handler.
        LaunchedEffect(pagerState.currentPage) {
            actionHandler.onTabChange(TABS[pagerState.currentPage])
        }
        val coroutineScope = rememberCoroutineScope()
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .height(48.dp)
                .padding(horizontal = 16.dp),
            backgroundColor = MaterialTheme.colors.surface,
            tabs = {
                TABS.forEachIndexed { index, inboxTab ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = {
                            coroutineScope.launch {
                                // Only scrolls the pager; the LaunchedEffect above then reports
                                // the new tab, so tab clicks and swipes take the same path.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                    ) {
                        InboxTabTitle(inboxTab, state)
                    }
                }
            }
        )
        // The refresh indicator's refreshing flag follows the loading flag derived from uiState.
        val swipeRefreshState = rememberSwipeRefreshState(loading)
        // weight(1f) gives the refresh area and pager all the column height left below the 48 dp
        // tab row.
        SwipeToRefresh(
            Modifier.weight(1f),
            swipeRefreshState,
            {
                actionHandler.onRefresh()
            }
        ) {
            HorizontalPager(
                count = TABS.size,
                state = pagerState
            ) { page ->
                when (TABS[page]) {
                    InboxTab.CONTAINERS -> InboxContainersPage(state, navigationHandler, actionHandler)
                    InboxTab.INVITATIONS -> InboxInvitationsPage(state, navigationHandler, actionHandler)
                    else -> {}
                }
            }
        }
    }
}

/**
 * A filter chip style shared by both pages. Unselected chips show dimmed text on the surface
 * colour; selected chips get the highlight background, full-strength text and a check icon.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun InboxContainerFilterChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val colors = ChipDefaults.filterChipColors(
        backgroundColor = MaterialTheme.colors.surface,
        contentColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
        leadingIconColor = MaterialTheme.colors.onSurface,
        selectedBackgroundColor = MaterialTheme.colors.backgroundHighlight,
        selectedContentColor = MaterialTheme.colors.onSurface,
        selectedLeadingIconColor = MaterialTheme.colors.onSurface
    )
    FilterChip(
        selected,
        onClick,
        colors = colors,
        border = BorderStroke(width = 1.dp, color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)),
        selectedIcon = {
            Icon(painter = painterResource(id = R.drawable.ic_done), contentDescription = null)
        }
    ) {
        Subtitle2(text)
    }
}

/**
 * Container tab: two filter chips above a list of containers, or a placeholder when the loaded
 * list is empty.
 */
@Composable
private fun InboxContainersPage(
    state: InboxState,
    navigationHandler: InboxScreenNavigationHandler,
    actionHandler: InboxActionHandler
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // Each page keeps its own list state, so the scroll position on one tab does not affect
        // the other.
        val scrollState = rememberLazyListState()
        // Jumps back to the first row whenever the container filter set changes, so a newly
        // filtered result always starts at the top.
        LaunchedEffect(state.filterState.containerFilters) {
            scrollState.scrollToItem(0)
        }
        VSpace(8.dp)
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each chip shows whether its filter is in the current set and toggles it through the
            // handler. The click lambda is remembered per handler, so it stays the same object
            // across recompositions.
            InboxContainerFilterChip(
                "In progress",
                state.filterState.containerFilters.contains(InboxViewModel.InboxContainerFilter.IN_PROGRESS),
                remember(actionHandler) {
                    { actionHandler.onToggleContainerFilter(InboxViewModel.InboxContainerFilter.IN_PROGRESS) }
                }
            )
            InboxContainerFilterChip(
                "Signed",
                state.filterState.containerFilters.contains(InboxViewModel.InboxContainerFilter.SIGNED),
                remember(actionHandler) {
                    { actionHandler.onToggleContainerFilter(InboxViewModel.InboxContainerFilter.SIGNED) }
                }
            )
        }
        val containers = state.containers
        // A list that has not been loaded yet (null) still gets the list, only a loaded empty list shows the placeholder
        if (containers != null && containers.isEmpty()) {
            // The placeholder fills the page and is given its own vertical scroll state.
            NothingToShow(Modifier.fillMaxSize().verticalScroll(rememberScrollState()))
        } else {
            LazyColumn(
                Modifier.fillMaxSize().padding(top = 8.dp),
                state = scrollState,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Rows are keyed by container id, so keys must be unique; Compose's lazy list
                // throws on duplicate keys. orEmpty covers the not-yet-loaded null case with zero
                // rows.
                items(containers.orEmpty(), key = { it.id }) { container ->
                    ContainerListItem(container, state, navigationHandler)
                }
                item {
                    // Adds 56 + 4 + 16 = 76 dp of empty space after the last row.
                    VSpace(56.dp + 4.dp + 16.dp)
                }
            }
        }
    }
}

/**
 * Invitation tab: same layout and rules as the container tab, with filters for document and
 * workspace invitations.
 */
@Composable
private fun InboxInvitationsPage(
    state: InboxState,
    navigationHandler: InboxScreenNavigationHandler,
    actionHandler: InboxActionHandler
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        val scrollState = rememberLazyListState()
        // Scrolls back to the top whenever the invitation filter set changes.
        LaunchedEffect(state.filterState.invitationFilters) {
            scrollState.scrollToItem(0)
        }
        VSpace(8.dp)
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The "Documents" chip toggles the CONTAINERS invitation filter, and "Workspaces"
            // toggles WORKSPACES.
            InboxContainerFilterChip(
                "Documents",
                state.filterState.invitationFilters.contains(InboxViewModel.InboxInvitationFilter.CONTAINERS),
                remember(actionHandler) {
                    { actionHandler.onToggleInvitationFilter(InboxViewModel.InboxInvitationFilter.CONTAINERS) }
                }
            )
            InboxContainerFilterChip(
                "Workspaces",
                state.filterState.invitationFilters.contains(InboxViewModel.InboxInvitationFilter.WORKSPACES),
                remember(actionHandler) {
                    { actionHandler.onToggleInvitationFilter(InboxViewModel.InboxInvitationFilter.WORKSPACES) }
                }
            )
        }
        val invitations = state.invitations
        // A list that has not been loaded yet (null) still gets the list, only a loaded empty list shows the placeholder
        if (invitations != null && invitations.isEmpty()) {
            NothingToShow(Modifier.fillMaxSize().verticalScroll(rememberScrollState()))
        } else {
            LazyColumn(
                Modifier.fillMaxSize().padding(top = 8.dp),
                state = scrollState,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Keys come from InboxInvitation.key(), which must be unique across both kinds of
                // invitation in the combined list.
                items(invitations.orEmpty(), key = { it.key() }) { invitation ->
                    InvitationListItem(invitation, state, actionHandler, navigationHandler)
                }
                item {
                    // Same 76 dp trailing space as the container list.
                    VSpace(56.dp + 4.dp + 16.dp)
                }
            }
        }
    }
}

/**
 * Top bar that shows either the "Inbox" title with a search icon or a search bar. The searching
 * flag is local to this composable and is not stored in the view model.
 */
@Composable
private fun InboxTopBar(
    state: InboxState,
    actionHandler: InboxActionHandler
) {
    var searching by remember {
        mutableStateOf(false)
    }
    // Enabled only while searching. Back then closes the search bar and clears the query instead
    // of leaving the screen.
    BackHandler(searching) {
        searching = false
        actionHandler.onSearch("")
    }
    AdvancedTopAppBar(
        {
            Subtitle1("Inbox")
        }
    ) {
        // While searching, the search bar replaces the search icon in the bar's action area.
        if (searching) {
           // The displayed text comes from filterState.searchQuery, so each keystroke goes to the
           // handler and back through the view model before it shows.
           SearchBar(state.filterState.searchQuery, remember(actionHandler) {
               { actionHandler.onSearch(it) }
           }, {
               // Closing the bar resets the query to an empty string, in the same way as the back
               // handler.
               searching = false
               actionHandler.onSearch("")
           })
        } else {
            IconButton(onClick = {
                searching = true
            }) {
                Icon(painter = painterResource(id = R.drawable.ic_baseline_search_24), contentDescription = "")
            }
        }
    }
}

/**
 * Builds the row menu for a document invitation from its allowed actions: "Accept" comes first and
 * "Decline" second, each only if allowed. The list is empty when neither is allowed, and it is
 * rebuilt when the invitation, handler or dialog state object changes.
 */
@Composable
private fun rememberContainerInvitationItemMenuItems(
    invitation: ContainerInvitationDto,
    state: DialogState,
    actionHandler: InboxActionHandler
): List<MenuItem> {
    val items by remember(invitation, actionHandler, state) {
        derivedStateOf {
            val temp = mutableListOf<MenuItem>()
            if (invitation.allowedActions.contains(ContainerInvitationAction.ACCEPT)) {
                temp.add(MenuItem("Accept", { acceptContainerInvitation(actionHandler, invitation) }, R.drawable.ic_done))
            }
            if (invitation.allowedActions.contains(ContainerInvitationAction.DECLINE)) {
                temp.add(MenuItem("Decline", { declineContainerInvitation(actionHandler, invitation) }, R.drawable.ic_close))
            }
            temp
        }
    }
    return items
}

/**
 * Builds the container row menu: "Remove me" when LEAVE is allowed and "Delete" when DELETE is
 * allowed. Both entries only store the container id in dialogState for a confirmation dialog.
 */
@Composable
private fun rememberContainerItemMenuItems(
    containerId: String,
    dialogState: DialogState,
    allowedActions: Set<ContainerAction>
): List<MenuItem> {
    val items by remember(containerId, allowedActions, dialogState) {
        derivedStateOf {
            val temp = mutableListOf<MenuItem>()
            if (allowedActions.contains(ContainerAction.LEAVE)) {
                temp.add(MenuItem("Remove me", { removeContainerMember(dialogState, containerId) }, R.drawable.ic_baseline_remove_24))
            }
            if (allowedActions.contains(ContainerAction.DELETE)) {
                temp.add(MenuItem("Delete", { deleteContainer(dialogState, containerId) }, R.drawable.ic_delete))
            }
            temp
        }
    }
    return items
}

/**
 * Workspace invitation menu built like the document one, from WorkspaceInvitationAction values.
 * The remembered list is keyed only on the invitation.
 */
@Composable
private fun rememberWorkspaceInvitationItemMenuItems(
    invitation: WorkspaceInvitationDto,
    actionHandler: InboxActionHandler
): List<MenuItem> {
    val items by remember(invitation) {
        derivedStateOf {
            val temp = mutableListOf<MenuItem>()
            if (invitation.allowedActions.contains(WorkspaceInvitationAction.ACCEPT)) {
                temp.add(MenuItem("Accept", { acceptWorkspaceInvitation(actionHandler, invitation) }, R.drawable.ic_done))
            }
            if (invitation.allowedActions.contains(WorkspaceInvitationAction.DECLINE)) {
                temp.add(MenuItem("Decline", { declineWorkspaceInvitation(actionHandler, invitation) }, R.drawable.ic_close))
            }
            temp
        }
    }
    return items
}

/**
 * Tab label with a count badge. The badge appears only on the invitations tab and only when the
 * count is above 0, e.g. a count of 3 shows "3" and a count of 0 shows nothing.
 */
@Composable
private fun InboxTabTitle(
    tab: InboxTab,
    state: InboxState,
) {
    BadgedBox(
        badge = {
            if (tab == InboxTab.INVITATIONS && state.invitationCount > 0) {
                Badge(state.invitationCount)
            }
        },
    ) {
        Subtitle1(text = tab.label, fontWeight = FontWeight.Normal, textAlign = TextAlign.Center)
    }
}

/**
 * Maps a container DTO onto the shared ContainerItem row. Tapping the row opens the document view
 * for that container id.
 */
@Composable
private fun ContainerListItem(
    container: ContainerListItemDto,
    state: InboxState,
    navigationHandler: InboxScreenNavigationHandler,
) {
    ContainerItem(
        name = container.name,
        outputType = container.outputType,
        createdAt = container.createdAt,
        signedAt = container.signedAt,
        status = container.status,
        menuItems = rememberContainerItemMenuItems(container.id, state.dialogState, container.allowedActions),
        onClick = { navigationHandler.navigateToDocumentView(container.id) },
    )
}

/**
 * Picks the row type by invitation kind. Document invitations open the invitation view using both
 * the container id and the invitation id.
 */
@Composable
private fun InvitationListItem(
    invitation: InboxInvitation,
    state: InboxState,
    actionHandler: InboxActionHandler,
    navigationHandler: InboxScreenNavigationHandler,
) {
    when (invitation) {
        is InboxInvitation.ContainerInvitationItem -> ContainerInvitationItem(
            invitation = invitation.invitation,
            menuItems = rememberContainerInvitationItemMenuItems(invitation.invitation, state.dialogState, actionHandler),
            onClick = {
                navigationHandler.navigateToDocumentInvitationView(invitation.invitation.containerId, invitation.invitation.id)
            },
        )
        // Workspace invitations open nothing; they are accepted or declined from the menu.
        is InboxInvitation.WorkspaceInvitationItem -> WorkspaceInvitationItem(
            invitation = invitation.invitation,
            menuItems = rememberWorkspaceInvitationItemMenuItems(invitation.invitation, actionHandler),
        )
    }
}

/**
 * Each wrapper below passes only the invitation id to the matching handler call.
 */
private fun acceptContainerInvitation(actionHandler: InboxActionHandler, invitation: ContainerInvitationDto) =
    actionHandler.onAcceptContainerInvitation(invitation.id)

private fun declineContainerInvitation(actionHandler: InboxActionHandler, invitation: ContainerInvitationDto) =
    actionHandler.onDeclineContainerInvitation(invitation.id)

private fun acceptWorkspaceInvitation(actionHandler: InboxActionHandler, invitation: WorkspaceInvitationDto) =
    actionHandler.onAcceptWorkspaceInvitation(invitation.id)

private fun declineWorkspaceInvitation(actionHandler: InboxActionHandler, invitation: WorkspaceInvitationDto) =
    actionHandler.onDeclineWorkspaceInvitation(invitation.id)

// The confirmation dialogs in InboxDialogs act on the container id set here.
private fun removeContainerMember(dialogState: DialogState, containerId: String) {
    // Stores the id for the leave confirmation instead of removing the member straight away.
    dialogState.showLeaveConfirmation = containerId
}

/**
 * Same pattern as removeContainerMember, but the id goes into the delete confirmation field.
 */
private fun deleteContainer(dialogState: DialogState, containerId: String) {
    dialogState.showDeleteConfirmation = containerId
}
