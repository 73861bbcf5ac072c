/*
 * Renders the workspace screen. Flows from the view model feed a remembered WorkspaceState that
 * the composables below read, while a WorkspaceActionHandler and a navigation handler receive the
 * user's actions. WorkspaceScreen collects the flows and reacts to each new UI state. It then
 * shows either a single create-workspace button, when the loaded list is empty, or
 * WorkspaceScreenContent. That content nests a Scaffold inside a modal bottom sheet, with a top
 * bar, floating buttons and a tab row that drives a two-page pager of folders and members. The top
 * bar, folder and member menus are built from the allowed-action sets carried in the data, so
 * those sets decide which entries appear.
 */
package io.quasazo.agrelloid.android.ui.screens.main.workspace

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.BaseIcon
import io.quasazo.agrelloid.android.ui.components.Menu
import io.quasazo.agrelloid.android.ui.components.NothingToShow
import io.quasazo.agrelloid.android.ui.components.PrimaryButton
import io.quasazo.agrelloid.android.ui.components.SearchBar
import io.quasazo.agrelloid.android.ui.components.SimpleAvatar
import io.quasazo.agrelloid.android.ui.components.HSpace
import io.quasazo.agrelloid.android.ui.components.SwipeToRefresh
import io.quasazo.agrelloid.android.ui.components.Subtitle1
import io.quasazo.agrelloid.android.ui.components.Subtitle2
import io.quasazo.agrelloid.android.ui.components.Caption
import io.quasazo.agrelloid.android.ui.components.H6
import io.quasazo.agrelloid.android.ui.components.AdvancedTopAppBar
import io.quasazo.agrelloid.android.ui.model.MenuItem
import io.quasazo.agrelloid.android.ui.theme.QuasazoColors
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.PreviewThemes
import io.quasazo.agrelloid.android.ui.utils.PreviewUtils
import io.quasazo.agrelloid.android.ui.theme.getScrimColor
import io.quasazo.agrelloid.android.ui.utils.showToast
import io.quasazo.agrelloid.android.utils.OnResumeLifecycleEvent
import io.quasazo.api.container.v3.WorkspaceAction
import io.quasazo.api.container.v3.WorkspaceMemberRole
import io.quasazo.api.mobile.model.SpaceListItemAction
import io.quasazo.api.mobile.model.SpaceListItemDto
import io.quasazo.api.mobile.model.WorkspaceMemberDto
import io.quasazo.api.mobile.model.WorkspaceMemberDtoAction
import kotlinx.coroutines.launch
import java.util.Locale

// Workspace main screen. Lists folders and members

@PreviewThemes
@Composable
private fun WorkspaceScreenPreviewActive() {
    // Preview of the first preview workspace, whose subscription is active.
    QuasazoThemePreviewSurface {
        // Calls WorkspaceScreenContent directly, so the preview needs no view model. It passes a
        // default-constructed WorkspaceActionHandler and the companion's stub navigation handler,
        // with loading false so no refresh indicator shows.
        WorkspaceScreenContent(
            state = rememberWorkspaceState(
                workspace = workspacePreviewDtos()[0],
                workspaces = workspacePreviewDtos().map { PreviewUtils.generateWorkspaceListItem(it.id) },
                user = previewSampleUser(),
            ),
            actionHandler = WorkspaceActionHandler(),
            navigationHandler = WorkspaceScreenNavigationHandler.Companion.stub(),
            loading = false,
        )
    }
}

@PreviewThemes
@Composable
private fun WorkspaceScreenPreviewTrial() {
    // The second preview workspace, on trial, so the preview list needs at least two entries.
    QuasazoThemePreviewSurface {
        // Wired the same way as the active preview, and only the index into workspacePreviewDtos
        // changes. The workspace list is rebuilt from every preview DTO's id, so it holds at least
        // three entries and the title switcher in WorkspaceTopBar is enabled.
        WorkspaceScreenContent(
            state = rememberWorkspaceState(
                workspace = workspacePreviewDtos()[1],
                workspaces = workspacePreviewDtos().map { PreviewUtils.generateWorkspaceListItem(it.id) },
                user = previewSampleUser(),
            ),
            actionHandler = WorkspaceActionHandler(),
            navigationHandler = WorkspaceScreenNavigationHandler.Companion.stub(),
            loading = false,
        )
    }
}

@PreviewThemes
@Composable
private fun WorkspaceScreenPreviewInactive() {
    // The third preview workspace, inactive, so the preview list needs at least three entries.
    QuasazoThemePreviewSurface {
        // With index 2, WorkspaceContent shows WorkspaceInactiveCard instead of the trial banner
        // if this workspace's subscriptionStatus is null or not active.
        WorkspaceScreenContent(
            state = rememberWorkspaceState(
                workspace = workspacePreviewDtos()[2],
                workspaces = workspacePreviewDtos().map { PreviewUtils.generateWorkspaceListItem(it.id) },
                user = previewSampleUser(),
            ),
            actionHandler = WorkspaceActionHandler(),
            navigationHandler = WorkspaceScreenNavigationHandler.Companion.stub(),
            loading = false,
        )
    }
}

// Shared tab order used by TabRow + HorizontalPager (index 0 = folders, 1 = members)
internal val TABS = listOf(
    Tabs.CONTENT,
    Tabs.MEMBERS
)

/**
 * Entry point bound to the view model. uiState, selectedWorkspace, workspaces and user are
 * collected as Compose state, so any emission recomposes this function, passes the new values into
 * rememberWorkspaceState and restarts the effect keyed on uiState.
 */
@Composable
fun WorkspaceScreen(
    workspaceViewModel: WorkspaceViewModel,
    navigationHandler: WorkspaceScreenNavigationHandler,
) {
    val uiState by workspaceViewModel.uiState.collectAsState()
    // loading is true only while uiState equals UIState.Loading. remember is keyed on uiState, so
    // the derived state is recreated for each new UI state, and its value feeds the swipe-refresh
    // indicator in WorkspaceContent.
    val loading by remember(uiState) { derivedStateOf { uiState == UIState.Loading } }

    val selectedWorkspace by workspaceViewModel.selectedWorkspace.collectAsState()
    val workspaces by workspaceViewModel.workspaces.collectAsState()
    // The user flow must hold a non-null value by the time this screen composes, because it is
    // passed with !! into rememberWorkspaceState below.
    val user by workspaceViewModel.user.collectAsState()

    // Each resume calls loadData again, and the uiState values that follow drive the
    // LaunchedEffect below.
    OnResumeLifecycleEvent {
        // Refresh every time the screen is resumed
        workspaceViewModel.loadData()
    }

    // Read here because the LaunchedEffect block is a coroutine, not a composable, and cannot read
    // LocalContext itself.
    val context = LocalContext.current

    // Screen state: dialogs, bottom sheet, current workspace, workspaces and user.
    val state = rememberWorkspaceState(
        workspace = selectedWorkspace,
        workspaces = workspaces,
        user = user!!
    )

    // React to the view model state: reset a missing workspace, open subscription dialogs
    // and show a toast on errors.
    LaunchedEffect(uiState) {
        // The effect restarts only when uiState changes to a value not equal to the previous one.
        // A repeated equal state therefore does not show the toast again or reset a dialog flag
        // that the user already cleared.
        when (uiState) {
            is UIState.NotFound -> workspaceViewModel.setWorkspaceId(null)
            is UIState.ActiveSubscriptionRequired -> {
                // Only sets a flag on the shared dialogState and draws nothing here; the same
                // state is handed to WorkspaceDialogs at the end of this function.
                state.dialogState.showActiveSubscriptionRequiredDialog = true
            }

            is UIState.SubscriptionLimitReached -> {
                state.dialogState.showSubscriptionLimitReachedDialog = true
            }

            is UIState.Error -> {
                // The toast text is the same for every Error, whatever that error carries.
                context.showToast("Unknown error")
            }

            else -> {
                // nothing
            }
        }
    }

    // Handler for the user actions on this screen.
    val handler = rememberWorkspaceActionHandler(
        state = state,
        workspaceViewModel = workspaceViewModel,
        navigationHandler = navigationHandler,
    )

    // The user has no workspaces, so we prompt him to create one of them
    if (state.workspaces?.isEmpty() == true) {
        // Show a button at the center to create a workspace
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // This branch runs only when the list is loaded and empty. A null workspaces list
            // makes the check false, so before loading finishes the normal content is shown
            // instead.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Which dialog opens depends on user.trialUsed. A user who has already used the
                // trial goes straight to the create-workspace dialog, and anyone else first sees
                // the start-trial warning.
                PrimaryButton(
                    stringResource(R.string.suggestion_workspace_title),
                    onClick = {
                        // no loaded workspaces. Means we need to create a new one
                        // depending on whether the user has used his/her trial period or not, we
                        // show different stuff
                        if (state.user.trialUsed) {
                            // trial period was used. So go straight to creating a workspace
                            state.dialogState.showCreateWorkspace = true
                        } else {
                            // not yet used. So let him/her start the trial period
                            state.dialogState.showStartTrialWarning = true
                        }
                    }
                )
            }
        }
    } else {
        // Otherwise there are workspaces to show
        WorkspaceScreenContent(
            state = state,
            actionHandler = handler,
            navigationHandler = navigationHandler,
            loading = loading
        )
    }

    // Dialogs hang off the same `state`.
    WorkspaceDialogs(
        state = state,
        actionHandler = handler
    )
}

/**
 * Takes all its data through state and the two handlers and never touches the view model, which is
 * why the previews can call it directly. It owns the pager state, so the tab row, the pager and
 * both FAB flags agree on the current page.
 */
@Composable
internal fun WorkspaceScreenContent(
    state: WorkspaceState,
    actionHandler: WorkspaceActionHandler,
    navigationHandler: WorkspaceScreenNavigationHandler,
    loading: Boolean,
) {
    // Created here rather than in WorkspaceContent because both FAB flags below and the tab row
    // and pager inside WorkspaceContent must read the same current page.
    val pagerState = rememberPagerState()
    // FAB visibility depends on the current workspace and the selected tab.
    // Pager is necessary so the fab updates depending on the selected page
    val showCreateFolderFab by remember(state, pagerState) {
        // derivedStateOf reads pagerState.currentPage, so a swipe between pages updates the flag
        // without the remember keys changing. Example: with ADD_SPACE allowed, page 0 (the index
        // of CONTENT in TABS) shows the create-folder FAB, and page 1 hides it.
        derivedStateOf {
            // show create folder if allowed and on the content tab
            state.workspace?.allowedActions?.contains(WorkspaceAction.ADD_SPACE) == true &&
                    pagerState.currentPage == TABS.indexOf(Tabs.CONTENT)
        }
    }

    // Pager is necessary so the fab updates depending on the selected page
    val showInviteMemberFab by remember(state, pagerState) {
        // Mirrors the folder flag: with INVITE_MEMBERS allowed, page 1 shows the invite FAB. A
        // null workspace or null allowedActions yields false through the == true comparison, so
        // neither FAB shows before a workspace is loaded.
        derivedStateOf {
            // show invite member if allowed and on the members tab
            state.workspace?.allowedActions?.contains(WorkspaceAction.INVITE_MEMBERS) == true &&
                    pagerState.currentPage == TABS.indexOf(Tabs.MEMBERS)
        }
    }

    // Back collapses the bottom sheet while it is expanded.
    BackHandler(
       enabled = state.bottomSheetState.isExpanded
    ) {
        // Called outside any coroutine, so collapse is a plain function on the wrapper behind
        // state.bottomSheetState. The handler is enabled only while the sheet is expanded, and
        // otherwise back goes to other registered handlers.
        state.bottomSheetState.collapse()
    }
    // The sheet wraps the whole Scaffold, so its scrim covers the top bar and FABs as well. The
    // sheet's content and the layout's sheetState come from the same state.bottomSheetState
    // wrapper, and they must stay that way for back and the sheet to agree.
    ModalBottomSheetLayout(
        sheetContent = {
            WorkspaceBottomSheet(
                state = state,
                actionHandler = actionHandler
            )
        },
        sheetState = state.bottomSheetState.bottomSheetState,
        scrimColor = getScrimColor(MaterialTheme.colors)
    ) {
        // Rest of the screen content
        val scaffoldState = rememberScaffoldState()
        // The top bar menu comes from rememberTopBarMenuItems, keyed on state and actionHandler.
        // The FAB slot receives the two derived flags computed above, not the raw pager page.
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                WorkspaceTopBar(
                    state = state,
                    actionHandler = actionHandler,
                    menuItems = rememberTopBarMenuItems(state, actionHandler)
                )
            },
            floatingActionButton = {
                WorkspaceFabs(
                    state = state,
                    showCreateFolderFab = showCreateFolderFab,
                    showInviteMemberFab = showInviteMemberFab
                )
            },
            drawerScrimColor = getScrimColor(MaterialTheme.colors)
        ) { innerPadding ->
            WorkspaceContent(
                modifier = Modifier.padding(innerPadding),
                state = state,
                pagerState = pagerState,
                actionHandler = actionHandler,
                navigationHandler = navigationHandler,
                loading = loading
            )
        }
    }
}

/**
 * Lays out, from top to bottom, an optional subscription banner, the tab row and a
 * swipe-to-refresh pager. The pager takes the remaining height through weight(1F) inside this
 * Column.
 */
@Composable
internal fun WorkspaceContent(
    modifier: Modifier = Modifier,
    state: WorkspaceState,
    pagerState: PagerState,
    actionHandler: WorkspaceActionHandler,
    navigationHandler: WorkspaceScreenNavigationHandler,
    loading: Boolean,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Needed because animateScrollToPage is a suspend function and tab clicks run outside a
        // coroutine.
        val scope = rememberCoroutineScope()

        // Subscription banners
        if (state.workspace != null) {
            // Banner choice: a non-null, active status with trialDaysLeftUntilEnd set shows the
            // trial card, an active status without trial days shows no banner, and a null or
            // inactive status shows the inactive card. Example: isActive true with 5 days left
            // gives the trial card for 5 days.
            val subscriptionStatus = state.workspace.subscriptionStatus
            if (subscriptionStatus != null && subscriptionStatus.isActive) {
                if (subscriptionStatus.trialDaysLeftUntilEnd != null) {
                    // Both banners open the same web app location for this workspace id, and they
                    // differ only in colours and text.
                    WorkspaceTrialExpiresCard(subscriptionStatus.trialDaysLeftUntilEnd!!) {
                        // open the appropriate workspace url on the web app
                        navigationHandler.navigateToWebAppWorkspace(state.workspace.id)
                    }
                }
            } else {
                // show active subscription warning
                WorkspaceInactiveCard {
                    // open the appropriate workspace url on the browser
                    navigationHandler.navigateToWebAppWorkspace(state.workspace.id)
                }
            }
        }

        // Content tab row
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .height(48.dp)
                .padding(horizontal = 16.dp),
            backgroundColor = MaterialTheme.colors.surface
        ) {
            // Each tab's index is its position in TABS: 0 is CONTENT and 1 is MEMBERS. A click
            // animates the pager to that same index, and selection follows pagerState.currentPage,
            // so a swipe also moves the tab indicator.
            TABS.forEachIndexed { index, tabs ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } }
                ) {
                    WorkspaceTabTitleContent(tabs = tabs)
                }
            }
        }
        // isRefreshing follows the loading argument, so the indicator stays visible while that
        // value is true. A pull calls actionHandler.onRefresh and does not set the indicator
        // itself.
        val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = loading)
        SwipeToRefresh(
            modifier = Modifier
                .weight(1F)
                .padding(16.dp),
            state = swipeRefreshState,
            onRefresh = { actionHandler.onRefresh() }
        ) {
            // Pages must line up with TABS: page 0 renders folders and page 1 renders members, so
            // the count of 2 has to match TABS.size if tabs change.
            HorizontalPager(count = 2, state = pagerState) { page ->
                if (page == 0) {
                    WorkspaceFolders(
                        state = state,
                        navigationHandler = navigationHandler
                    )
                } else {
                    WorkspaceMembers(
                        state = state,
                        actionHandler = actionHandler,
                    )
                }
            }
        }
    }
}

/** Banner shown while an active subscription is on trial, with the days left. Click opens web app. */
@Composable
private fun WorkspaceTrialExpiresCard(daysLeft: Int, onClick: () -> Unit) {
    // The whole surface is clickable, so a tap anywhere on the banner runs onClick. With daysLeft
    // = 3 the heading reads "3-days left for free trial".
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        color = QuasazoColors.tertiary95,
        contentColor = QuasazoColors.tertiaryPale
    ) {
        Row(
            modifier = Modifier.padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            BaseIcon(iconRes = R.drawable.ic_notification_info)
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Subtitle1(
                    text = "$daysLeft-days left for free trial",
                    fontWeight = FontWeight.Bold,
                )
                Subtitle2(
                    text = "Check here to open web app for more info"
                )
            }
        }
    }
}

/** Banner shown when workspace has no active subscription — click opens web app. */
@Composable
private fun WorkspaceInactiveCard(onClick: () -> Unit) {
    // The inner layout comes from WorkspaceInactiveCardContent; this wrapper supplies only the
    // secondary colours and the full-width click target.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        color = QuasazoColors.secondary95,
        contentColor = QuasazoColors.secondaryPale
    ) {
        WorkspaceInactiveCardContent()
    }
}

/**
 * Shows the members of state.workspace, or a placeholder. While workspaces is still null the list
 * branch runs and shows whatever members the current workspace has, or none, followed by the
 * footer.
 */
@Composable
internal fun WorkspaceMembers(
    state: WorkspaceState,
    actionHandler: WorkspaceActionHandler,
) {
    // The placeholder shows only when the workspace list is loaded and either it is empty or the
    // current workspace has no members. verticalScroll makes the placeholder scrollable, so the
    // surrounding SwipeToRefresh can still receive a pull gesture.
    if (state.workspaces != null &&
        (state.workspaces.isEmpty() || state.workspace?.members.isNullOrEmpty())
    ) {
        // nothing to show
        NothingToShow(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        )
    } else {
        val listState = rememberLazyListState()
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            val members = state.workspace?.members ?: emptyList()
            // Rows are keyed by member id, so they keep their identity across reloads. Ids must be
            // unique within the list, because LazyColumn rejects duplicate keys.
            items(members, key = { it.id }) { member ->
                WorkspaceMemberRowContent(member, actionHandler)
            }
            // The footer is always the last item, after any member rows.
            item {
                WorkspaceMembersFooterContent()
            }
        }
    }
}

// Reusable row: avatar, title/subtitle/caption and an optional overflow menu.
@Composable
internal fun MemberItem(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    caption: String,
    initials: String,
    isMe: Boolean,
    contentAlpha: Float = ContentAlpha.high,
    menuItems: List<MenuItem> = emptyList()
) {
    // The middle column takes the free width through weight(1F). When there is no menu, a 16 dp
    // spacer takes the menu's place at the end of the row.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Only the current user's avatar gets a border in the primary colour; every other avatar
        // has a transparent border.
        SimpleAvatar(
            text = initials,
            borderColor = if (isMe) MaterialTheme.colors.primary else Color.Transparent
        )
        // contentAlpha applies only to the three text lines. The avatar and the menu sit outside
        // the provider and keep the surrounding alpha.
        CompositionLocalProvider(LocalContentAlpha provides contentAlpha) {
            Column(
                modifier = Modifier.weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Subtitle1(
                    text = title,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Subtitle2(
                    text = subtitle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Caption(
                    text = caption,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        if (menuItems.isNotEmpty()) {
            Menu(items = menuItems)
        } else {
            HSpace(16.dp)
        }
    }
}

// Maps API role to the text shown in the member row
internal fun WorkspaceMemberRole.text(): String {
    // The when has no else branch, so a new WorkspaceMemberRole value fails to compile here until
    // it is mapped. The UI wording differs from the API names: VIEWER shows as "Member" and EDITOR
    // as "Administrator".
    return when (this) {
        WorkspaceMemberRole.VIEWER -> "Member"
        WorkspaceMemberRole.EDITOR -> "Administrator"
        WorkspaceMemberRole.OWNER -> "Owner"
    }
}

// Role-based overflow menu for each member (set editor/viewer, owner transfer, cancel invite, etc.)
@Composable
internal fun rememberMemberMenuItems(
    member: WorkspaceMemberDto,
    actionHandler: WorkspaceActionHandler,
): List<MenuItem> {
    // Keyed on member and actionHandler, so a new member DTO rebuilds the list. Entries keep a
    // fixed order (administrator, member, remove member, transfer, resend, remove invitation), and
    // each appears only when its action is in member.allowedActions. Example: a pending invitee
    // allowed only RESEND_INVITATION and CANCEL_INVITATION gets just "Resend" and "Remove".
    val menuItems by remember(member, actionHandler) {
        derivedStateOf {
            buildList {
                // "Administrator" in the UI maps to the EDITOR role, which matches the labels
                // produced by text() above.
                if (member.allowedActions.contains(WorkspaceMemberDtoAction.SET_AS_EDITOR)) {
                    add(
                        MenuItem(
                            title = "Set as administrator",
                            onClick = { actionHandler.setAsEditor(member) }
                        )
                    )
                }
                if (member.allowedActions.contains(WorkspaceMemberDtoAction.SET_AS_VIEWER)) {
                    add(
                        MenuItem(
                            title = "Set as member",
                            onClick = { actionHandler.setAsViewer(member) }
                        )
                    )
                }
                // This entry calls deleteMember and applies to an existing member, unlike the
                // plain "Remove" entry further down, which cancels an invitation.
                if (member.allowedActions.contains(WorkspaceMemberDtoAction.DELETE)) {
                    add(
                        MenuItem(
                            title = "Remove member",
                            onClick = { actionHandler.deleteMember(member) },
                            icon = R.drawable.ic_delete
                        )
                    )
                }
                if (member.allowedActions.contains(WorkspaceMemberDtoAction.SET_AS_OWNER)) {
                    add(
                        MenuItem(
                            title = "Transfer ownership",
                            onClick = { actionHandler.setAsOwner(member) }
                        )
                    )
                }
                if (member.allowedActions.contains(WorkspaceMemberDtoAction.RESEND_INVITATION)) {
                    add(
                        MenuItem(
                            title = "Resend",
                            onClick = { actionHandler.resendInvitation(member) },
                            icon = R.drawable.ic_send
                        )
                    )
                }
                // Titled just "Remove", which keeps it apart from "Remove member" above; it calls
                // cancelInvitation rather than deleteMember.
                if (member.allowedActions.contains(WorkspaceMemberDtoAction.CANCEL_INVITATION)) {
                    add(
                        MenuItem(
                            title = "Remove",
                            onClick = { actionHandler.cancelInvitation(member) },
                            icon = R.drawable.ic_close
                        )
                    )
                }
            }
        }
    }
    // An empty list here means the member has no allowed actions at all.
    return menuItems
}

@Composable
internal fun WorkspaceFolders(
    state: WorkspaceState,
    navigationHandler: WorkspaceScreenNavigationHandler,
) {
    // Same empty rule as WorkspaceMembers, except that it checks the current workspace's spaces
    // instead of its members, and it likewise falls through to the list while workspaces is null.
    if (state.workspaces != null &&
        (state.workspaces.isEmpty() || state.workspace?.spaces.isNullOrEmpty())
    ) {
        // nothing to show
        NothingToShow(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        )
    } else {
        val listState = rememberLazyListState()
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
        ) {
            val spaces = state.workspace?.spaces ?: emptyList()
            // Rows are keyed by space id, and each row also receives the whole state and the
            // navigation handler rather than the action handler.
            items(spaces, key = { it.id }) { space ->
                WorkspaceFolderRowContent(space = space, state = state, handler = navigationHandler)
            }
            item {
                WorkspaceFoldersFooterContent()
            }
        }
    }
}

// Overflow actions for a folder row (currently only delete). Uses DialogState to open confirm dialog.
@Composable
internal fun rememberFolderMenuItems(
    space: SpaceListItemDto,
    dialogState: DialogState,
): List<MenuItem> {
    // Deleting a folder does not go through the action handler. The item only asks dialogState to
    // show the delete confirmation for this space, and without DELETE in allowedActions the list
    // is empty.
    val menuItems by remember(space, dialogState) {
        derivedStateOf {
            buildList {
                if (space.allowedActions.contains(SpaceListItemAction.DELETE)) {
                    add(
                        MenuItem(
                            title = "Delete folder",
                            onClick = { dialogState.showDeleteFolder(space) },
                            icon = R.drawable.ic_delete
                        )
                    )
                }
            }
        }
    }
    return menuItems
}

// Kebab menu in the top app bar — workspace-level actions (add folder, invite, rename, leave, delete).
// Each MenuItem calls the matching state helper.
@Composable
internal fun rememberTopBarMenuItems(
    state: WorkspaceState,
    actionHandler: WorkspaceActionHandler,
): List<MenuItem> {
    // With a null workspace the list is empty, so WorkspaceTopBar shows no menu. Entries keep the
    // fixed order add folder, add member, rename, leave and delete, each gated by one
    // WorkspaceAction. Example: a workspace allowing only ADD_SPACE and LEAVE gets a two-entry
    // menu.
    val menuItems by remember(state, actionHandler) {
        derivedStateOf {
            buildList {
                if (state.workspace != null) {
                    val actions = state.workspace.allowedActions
                    // These items call helper methods on WorkspaceState, not on actionHandler, so
                    // their effect depends on what those state helpers do.
                    if (actions.contains(WorkspaceAction.ADD_SPACE)) {
                        add(
                            MenuItem(
                                title = "Add folder",
                                onClick = { state.addFolder() },
                                icon = R.drawable.ic_add_folder
                            )
                        )
                    }
                    if (actions.contains(WorkspaceAction.INVITE_MEMBERS)) {
                        add(
                            MenuItem(
                                title = "Add member",
                                onClick = { state.addMember() },
                                icon = R.drawable.ic_add_person
                            )
                        )
                    }
                    if (actions.contains(WorkspaceAction.RENAME)) {
                        add(
                            MenuItem(
                                title = "Rename workspace",
                                onClick = { state.renameWorkspace() },
                                icon = R.drawable.ic_baseline_edit_24
                            )
                        )
                    }
                    if (actions.contains(WorkspaceAction.LEAVE)) {
                        add(
                            MenuItem(
                                title = "Leave workspace",
                                onClick = { state.leaveWorkspace() },
                                icon = R.drawable.ic_sign_out
                            )
                        )
                    }
                    if (actions.contains(WorkspaceAction.DELETE)) {
                        add(
                            MenuItem(
                                title = "Delete workspace",
                                onClick = { state.deleteWorkspace() },
                                icon = R.drawable.ic_delete
                            )
                        )
                    }
                }
            }
        }
    }
    return menuItems
}

// Toggleable title bar: workspace switcher row OR inline search field (search calls actionHandler.onSearch on every text change).
@Composable
internal fun WorkspaceTopBar(
    state: WorkspaceState,
    actionHandler: WorkspaceActionHandler,
    menuItems: List<MenuItem> = emptyList()
) {
    // The search flags are local to the top bar and are not stored in WorkspaceState, so they
    // reset whenever the top bar leaves composition.
    var searchText by remember { mutableStateOf("") }
    var searching by remember { mutableStateOf(false) }
    // Enabled only while searching. Back closes the search and clears the text, and the effect
    // below then sends an empty query to onSearch.
    BackHandler(searching) {
        searching = false
        searchText = ""
    }
    // Keyed on searchText, so it also runs once with the empty string on first composition. Each
    // keystroke restarts it and calls onSearch with the new text.
    LaunchedEffect(searchText) {
        // fires whenever searchText has been changed
        actionHandler.onSearch(searchText)
    }

    AdvancedTopAppBar(
        title = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Workspace icon with the first letter of the workspace name
                val first = state.workspace?.name?.first()?.toString()?.uppercase(Locale.ROOT) ?: ""
                // first is the uppercased first character of the workspace name, or empty when
                // there is no workspace; first() requires the name to be non-empty. The second
                // argument is true only when the workspace allows DELETE.
                WorkspaceAvatar(
                    first,
                    state.workspace?.allowedActions?.contains(WorkspaceAction.DELETE) == true,
                )
                HSpace(8.dp)

                // Tappable only when more than one workspace is loaded. With a null or
                // single-entry list, taps do nothing and the drop-down arrow below is hidden, so
                // the switcher and its arrow always appear together.
                Row(
                    modifier = Modifier
                        .clickable(
                            enabled = state.workspaces != null && state.workspaces.size > 1,
                        ) {
                            // show list only if more than one workspaces
                            state.openWorkspaceList()
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // weight(1F) gives the name the leftover width and ellipsizes it after two
                    // lines, keeping room for the arrow icon to its right.
                    H6(
                        text = state.workspace?.name ?: "",
                        modifier = Modifier.weight(1F),
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    HSpace(8.dp)
                    if (state.workspaces != null && state.workspaces.size > 1) {
                        BaseIcon(iconRes = R.drawable.ic_baseline_arrow_drop_down_24)
                    }
                }
            }
        },
        actions = {
            if (searching) {
                // While searching, the search field replaces the menu. Closing it resets both
                // flags exactly as the back handler does, so either way of leaving search sends an
                // empty query.
                SearchBar(
                    value = searchText,
                    onValueChange = { searchText = it },
                    onClose = {
                        searching = false
                        searchText = ""
                    })
            } else {
                // The overflow menu shows only when at least one action is allowed, so a workspace
                // with none of the five actions gets no menu button.
                if (menuItems.isNotEmpty()) {
                    Menu(items = menuItems)
                }
            }
        }
    )
}
