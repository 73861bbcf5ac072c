/*
 * Builds the Compose screen for one space. SpaceScreen collects the view model's flows, folds the
 * filters and search query into a filter state, and wraps that with the space, filtered containers
 * and workspace members into one screen state. That state and an action handler are passed to the
 * content and to the dialogs. The content puts a scaffold inside a modal bottom sheet; the top
 * bar, floating button and tabbed pager all read the same screen state and one shared pager state.
 * User actions go out through the action handler or the screen state's callbacks, and navigation
 * goes through the navigation handler.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FilterChip
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.AdvancedTopAppBar
import io.quasazo.agrelloid.android.ui.components.BackIcon
import io.quasazo.agrelloid.android.ui.components.SearchIcon
import io.quasazo.agrelloid.android.ui.components.Caption
import io.quasazo.agrelloid.android.ui.components.H6
import io.quasazo.agrelloid.android.ui.components.HSpace
import io.quasazo.agrelloid.android.ui.components.Menu
import io.quasazo.agrelloid.android.ui.components.NothingToShow
import io.quasazo.agrelloid.android.ui.components.SearchBar
import io.quasazo.agrelloid.android.ui.components.SimpleAvatar
import io.quasazo.agrelloid.android.ui.components.Subtitle1
import io.quasazo.agrelloid.android.ui.components.Subtitle2
import io.quasazo.agrelloid.android.ui.components.SwipeToRefresh
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.model.MenuItem
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.PreviewThemes
import io.quasazo.agrelloid.android.ui.theme.getBackgroundHighlight
import io.quasazo.agrelloid.android.ui.theme.getScrimColor
import io.quasazo.agrelloid.android.ui.utils.showToast
import io.quasazo.agrelloid.android.utils.OnStartLifecycleEvent
import io.quasazo.api.container.v3.SpaceAction
import io.quasazo.api.container.v3.SpaceMemberAction
import io.quasazo.api.mobile.model.SpaceMemberDto
import io.quasazo.api.mobile.model.SpaceMemberRole
import kotlinx.coroutines.launch

/**
 * Tab order for both the tab row and the pager: an index in this list is a page number. The FAB
 * checks look pages up with TABS.indexOf, so reordering here changes which page shows which
 * button.
 */
internal val TABS = listOf(Tabs.DOCUMENTS, Tabs.MEMBERS)

/**
 * Entry point that turns view-model flows into remembered UI state, reacts to one-shot UI states,
 * and renders the content and the dialogs from one shared screen state.
 */
@Composable
fun SpaceScreen(
    spaceViewModel: SpaceScreenViewModel,
    navigationHandler: SpaceScreenNavigationHandler,
) {
    val space by spaceViewModel.space.collectAsState()
    val uiState by spaceViewModel.uiState.collectAsState()
    val filters by spaceViewModel.filters.collectAsState()
    // Uses the initial-value overload, so this stays null until the first emission.
    // SpaceContainersPage treats null and an empty list differently.
    val filteredContainers by spaceViewModel.filteredContainers.collectAsState(initial = null)
    val searchQuery by spaceViewModel.searchQuery.collectAsState()
    val workspaceMembers by spaceViewModel.workspaceMembers.collectAsState()

    val filterState = rememberFilterState(
        filter = filters,
        searchQuery = searchQuery
    )

    // Content, top bar, menus and dialogs all read this one object, so they always see the same
    // space and filter values.
    val screenState = rememberSpaceScreenState(
        filterState = filterState,
        dto = space,
        list = filteredContainers,
        workspaceMembers = workspaceMembers
    )
    val actionHandler = rememberSpaceActionHandler(spaceViewModel)

    // Refreshing is driven by this lifecycle hook instead of a one-off effect; the
    // swipe-to-refresh gesture calls the same onRefresh.
    OnStartLifecycleEvent {
        Log.d("Space", "OnStartLifecycleEvent")
        actionHandler.onRefresh()
    }

    val context = LocalContext.current
    // Keyed on uiState, so the block runs again only when the state changes to an unequal value.
    // If two equal states arrive in a row, one toast is shown, not two.
    LaunchedEffect(key1 = uiState) {
        Log.d("Space", "uiState: $uiState")
        when (val state = uiState) {
            is UIState.Error -> context.showToast("Unknown error")
            is UIState.Deleted -> navigationHandler.navigateBack()
            is UIState.AccessDenied -> {
                context.showToast("Access denied")
                navigationHandler.navigateBack()
            }

            is UIState.NotFound -> {
                context.showToast("Not found")
                navigationHandler.navigateBack()
            }

            is UIState.ContainerCreated -> {
                // Only this branch clears the UI state after handling it; the toast and
                // back-navigation branches leave the state as it is.
                navigationHandler.navigateToContainer(state.containerId)
                actionHandler.onClearUiState()
            }

            else -> Unit
        }
    }

    // True only while uiState is Loading. It drives the pull-to-refresh indicator in SpaceContent.
    val loading by remember(uiState) {
        derivedStateOf { uiState is UIState.Loading }
    }

    // Content and dialogs get the same screenState and actionHandler instances, so a dialog opened
    // from a menu acts on the state the content shows.
    SpaceScreenContent(
        state = screenState,
        actionHandler = actionHandler,
        navigationHandler = navigationHandler,
        loading = loading
    )

    SpaceScreenDialogs(
        state = screenState,
        actionHandler = actionHandler
    )
}

/**
 * Lays out the bottom sheet, scaffold, top bar, FAB and pager, and works out which FAB to show
 * from the current page and the space's allowed actions.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SpaceScreenContent(
    state: SpaceScreenState,
    actionHandler: SpaceActionHandler,
    navigationHandler: SpaceScreenNavigationHandler,
    loading : Boolean,
) {
    // Enabled only while the sheet is expanded. When it is collapsed, back presses go to the other
    // handlers, such as search mode in the top bar.
    BackHandler(state.bottomSheetState.isExpanded) {
         state.bottomSheetState.collapse()
    }

    // Hoisted here so the tab row, the pager and both FAB flags read the same currentPage.
    val pagerState = rememberPagerState(initialPage = 0)
    // All three conditions must hold. For example, on page 1 (members) this is false even when
    // CREATE_CONTAINERS is allowed, and it is false while the space has not loaded.
    val showCreateDocumentsFab by remember(pagerState, state) {
        derivedStateOf {
            val space = state.space
            space != null &&
                    pagerState.currentPage == TABS.indexOf(Tabs.DOCUMENTS) &&
                    space.allowedActions.contains(SpaceAction.CREATE_CONTAINERS)
        }
    }
    // Same check as the documents FAB but for the members page and INVITE_MEMBERS. The two need
    // different pages, so at most one of them is true at a time.
    val showAddMemberFab by remember(pagerState, state) {
        derivedStateOf {
            val space = state.space
             return@derivedStateOf space != null &&
                     pagerState.currentPage == TABS.indexOf(Tabs.MEMBERS) &&
                     space.allowedActions.contains(SpaceAction.INVITE_MEMBERS)
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            SpaceBottomSheet(
                state = state,
                actionHandler = actionHandler
            )
        },
        sheetState = state.bottomSheetState.bottomSheetState,
        scrimColor = MaterialTheme.colors.getScrimColor()
    ) {
        // The scaffold's inner padding is passed on to SpaceContent, so the tabs start below the
        // top bar.
        Scaffold(
            scaffoldState = rememberScaffoldState(),
            topBar = {
                SpaceTopBar(
                    state = state,
                    navigationHandler = navigationHandler,
                    actionHandler = actionHandler
                )
            },
            floatingActionButton = {
                SpaceFab(
                    visible = showCreateDocumentsFab,
                    state = state,
                    showAddMemberFab = showAddMemberFab,
                )
            }
        ) { innerPadding ->
            SpaceContent(
                state = state,
                pagerState = pagerState,
                modifier = Modifier.padding(innerPadding),
                actionHandler = actionHandler,
                navigationHandler = navigationHandler,
                loading = loading
            )
        }
    }
}

/**
 * Shows the space name and workspace caption, and switches between a search icon and an inline
 * search bar. Options allowed by the space's actions go into an overflow menu.
 */
@Composable
internal fun SpaceTopBar(
    state: SpaceScreenState,
    navigationHandler: SpaceScreenNavigationHandler,
    actionHandler: SpaceActionHandler
) {
    // Search mode is kept with plain remember, not saved state, and lives only while this bar is
    // composed.
    var searching by remember { mutableStateOf(false) }
    // Back in search mode does the same two steps as the bar's close button, so leaving search
    // either way resets the query to empty.
    BackHandler(enabled = searching) {
        searching = false
        actionHandler.onSearch("")
    }

    val menuItems = rememberTopBarMenuItems(
        state = state,
        actionHandler = actionHandler
    )

    AdvancedTopAppBar(
        title = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start
            ) {
                // Shows an empty title until the space has loaded.
                H6(
                    text = state.space?.name.orEmpty(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // The caption appears only when the workspace name is non-null and non-empty;
                // otherwise the title column holds just the name.
                state.space?.workspaceName.takeIf {
                    !it.isNullOrEmpty()
                }?.let { workspaceName ->
                    Caption(
                        text = "in $workspaceName",
                        textAlign = TextAlign.Start,
                    )
                }
            }

        },
        navigationIcon = {
            IconButton(onClick = { navigationHandler.navigateBack() }) {
                BackIcon()
            }
        },
        actions = {
            if (searching) {
                SearchBar(
                    value = state.filterState.searchQuery,
                    onValueChange = { actionHandler.onSearch(it) },
                    onClose = {
                        searching = false
                        actionHandler.onSearch("")
                    }
                )
            } else {
                IconButton(onClick = { searching = true }) {
                    SearchIcon()
                }
            }

            if (menuItems.isNotEmpty()) {
                Menu(items = menuItems)
            } else {
                // Takes the menu's place when there are no items, so the actions row still has
                // width.
                Spacer(modifier = Modifier.size(40.dp))
            }
        }
    )
}

/**
 * Builds the space-level overflow menu from allowedActions. The items always come in a fixed
 * order: add member, rename, leave, delete.
 */
@Composable
private fun rememberTopBarMenuItems(
    state: SpaceScreenState,
    actionHandler: SpaceActionHandler
): List<MenuItem> {
    // Remembered per state and handler instance. derivedStateOf recomputes the list when snapshot
    // state read inside it changes. Example: allowedActions {RENAME, DELETE} gives two items,
    // Rename then Delete. A null space gives an empty list, and the top bar then shows the spacer.
    val rememberedItems by remember(state, actionHandler) {
        derivedStateOf {
            val menuItems = mutableListOf<MenuItem>()
            state.space?.let { space ->
                if (space.allowedActions.contains(SpaceAction.INVITE_MEMBERS)) {
                    menuItems.add(
                        MenuItem(
                            title = "Add member",
                            onClick = { state.onAddMember() },
                            icon = R.drawable.ic_add_person
                        )
                    )
                }
                if (space.allowedActions.contains(SpaceAction.RENAME)) {
                    menuItems.add(
                        MenuItem(
                            title = "Rename",
                            onClick = { state.onRename() },
                            icon = R.drawable.ic_baseline_edit_24
                        )
                    )
                }
                if (space.allowedActions.contains(SpaceAction.LEAVE)) {
                    menuItems.add(
                        MenuItem(
                            title = "Leave",
                            onClick = { state.onLeave() },
                            icon = R.drawable.ic_baseline_remove_24
                        )
                    )
                }
                if (space.allowedActions.contains(SpaceAction.DELETE)) {
                    menuItems.add(
                        MenuItem(
                            title = "Delete",
                            onClick = { state.onDelete() },
                            icon = R.drawable.ic_delete
                        )
                    )
                }
            }

            return@derivedStateOf menuItems
        }
    }
    return rememberedItems
}

/**
 * One toggleable chip for a container filter. Whether it is selected comes from the filter state,
 * and a click goes back through the action handler.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SpaceFilterChip(
    filter: SpaceContainerFilter,
    state: FilterState,
    actionHandler: SpaceActionHandler
) {
    // Selected when the current filter collection contains this filter. The chip keeps no local
    // state, so it shows what the view model reports.
    val selected = state.filter.contains(filter)
    // Unselected chips dim their text to the disabled alpha. Selected chips use full onSurface on
    // the highlight background.
    val colors = ChipDefaults.filterChipColors(
        backgroundColor = MaterialTheme.colors.surface,
        contentColor = MaterialTheme.colors.onSurface.copy(
            alpha = ContentAlpha.disabled
        ),
        selectedBackgroundColor = MaterialTheme.colors.getBackgroundHighlight(),
        selectedContentColor = MaterialTheme.colors.onSurface,
        leadingIconColor = MaterialTheme.colors.onSurface,
        selectedLeadingIconColor = MaterialTheme.colors.onSurface,
    )

    // The border stays dimmed whether or not the chip is selected.
    val stroke = BorderStroke(
        width = 1.dp,
        color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
    )

    FilterChip(
        selected = selected,
        onClick = { actionHandler.onToggleFilter(filter) },
        border = stroke,
        colors = colors,
        selectedIcon = { FilterChipSelectedIcon() },
    ) {
        Subtitle2(text = stringResource(filter.labelRes))
    }
}

/**
 * Stacks the tab row, a divider and a swipe-to-refresh pager. The pager fills the height left
 * over, and each page is rendered by SpacePage.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class)
@Composable
internal fun SpaceContent(
    state: SpaceScreenState,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    actionHandler: SpaceActionHandler,
    navigationHandler: SpaceScreenNavigationHandler,
    loading: Boolean,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Click handlers cannot suspend, so tab clicks launch the page animation in this
        // composition-bound scope.
        val scope = rememberCoroutineScope()
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .height(48.dp)
                .padding(horizontal = 16.dp),
            backgroundColor = MaterialTheme.colors.surface,
        ) {
            // The index matches the pager page because both loop over TABS.
            TABS.forEachIndexed { index, pair ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                ) {
                    TabTitle(pair)
                }
            }
        }
        Divider()
        // The indicator follows the loading flag. A pull calls onRefresh, the same call the
        // lifecycle hook makes.
        val swipeState = rememberSwipeRefreshState(loading)
        // weight(1f) gives the pager all the column height left after the tabs and divider.
        SwipeToRefresh(
            modifier = Modifier.weight(1f),
            state = swipeState,
            onRefresh = { actionHandler.onRefresh() }
        ) {
            HorizontalPager(
                count = TABS.size,
                state = pagerState,
            ) { page ->
                SpacePage(
                    page = page,
                    state = state,
                    actionHandler = actionHandler,
                    navigationHandler = navigationHandler
                )
            }
        }
    }
}

/**
 * Lists the space's members with a per-row menu and a footer, or a placeholder when the list is
 * known to be empty.
 */
@Composable
internal fun FolderMembers(
    state: SpaceScreenState,
    actionHandler: SpaceActionHandler
) {
    // Only a non-null empty list shows the placeholder. A null space or null members falls through
    // to the list, which then shows just the footer.
    if (state.space?.members?.isEmpty() == true) {
        // verticalScroll makes the placeholder scrollable, which the surrounding swipe-to-refresh
        // needs in order to receive a pull.
        NothingToShow(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        )
        return
    }

    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Keys must be unique within the list, or LazyColumn throws. memberKey gives rows a stable
        // identity across refreshes.
        items(
            items = state.space?.members.orEmpty(),
            key = { it.memberKey() }
        ) { member ->

            val menuItems = rememberMemberMenuItems(
                state = state,
                member = member,
                actionHandler = actionHandler
            )

            MemberItem(
                member = member,
                menuItems = menuItems
            )

        }
        // The footer is always the last item, even when no members are shown.
        item {
            MembersFooter()
        }
    }
}

/**
 * Builds one member's menu from that member's allowed actions, in a fixed order: set as editor,
 * set as viewer, delete.
 */
@Composable
internal fun rememberMemberMenuItems(
    state: SpaceScreenState,
    member: SpaceMemberDto,
    actionHandler: SpaceActionHandler
): List<MenuItem> {
    // Role changes go to the action handler's confirm calls, while delete goes through the screen
    // state. Example: allowed {SET_AS_VIEWER, DELETE} gives "Set as viewer" then "Delete". A
    // member with no allowed actions gets an empty list and no menu.
    val rememberedItems by remember(state, member, actionHandler) {
        derivedStateOf {
            val menuItems = mutableListOf<MenuItem>()
            if (member.allowedActions.contains(SpaceMemberAction.SET_AS_EDITOR)) {
                menuItems.add(
                    MenuItem(
                        title = "Set as editor",
                        onClick = {
                            actionHandler.onConfirmSetAsEditor(member.id)
                        }
                    )
                )
            }
            if (member.allowedActions.contains(SpaceMemberAction.SET_AS_VIEWER)) {
                menuItems.add(
                    MenuItem(
                        title = "Set as viewer",
                        onClick = {
                            actionHandler.onConfirmSetAsViewer(member.id)
                        }
                    )
                )
            }
            if (member.allowedActions.contains(SpaceMemberAction.DELETE)) {
                menuItems.add(
                    MenuItem(
                        title = "Delete",
                        onClick = { state.onDeleteMember(member.id) },
                        icon = R.drawable.ic_delete
                    )
                )
            }

            return@derivedStateOf menuItems
        }
    }
    return rememberedItems
}

/**
 * One member row with an avatar, name, email and role, plus an optional menu.
 */
@Composable
internal fun MemberItem(
    modifier: Modifier = Modifier,
    member: SpaceMemberDto,
    menuItems: List<MenuItem> = emptyList(),
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The current user gets a primary-colored ring. Other members get a transparent border, so
        // every avatar keeps the same size.
        SimpleAvatar(
            text = member.initials,
            borderColor = if (member.isMe) MaterialTheme.colors.primary else Color.Transparent
        )
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            // The name may wrap to two lines. Email and role are cut to one line with an ellipsis.
            Subtitle1(
                text = member.name,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Subtitle2(
                text = member.email,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Caption(
                text = member.role.text(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        if (menuItems.isNotEmpty()) {
            Menu(items = menuItems)
        } else {
            // Fills the menu's slot when there are no items, so rows with and without menus line
            // up at the right edge.
            HSpace(16.dp)
        }
    }
}

/**
 * Used as an expression, so this when must be exhaustive: a new role value stops compilation here
 * until it gets a branch.
 */
private fun SpaceMemberRole.text(): String =
    when (this) {
        SpaceMemberRole.VIEWER -> "Viewer"
        SpaceMemberRole.EDITOR -> "Editor"
    }

/**
 * Documents tab: three filter chips over the filtered container list, with a footer, or a
 * placeholder when the filtered list is empty.
 */
@Composable
internal fun SpaceContainersPage(
    state: SpaceScreenState,
    actionHandler: SpaceActionHandler,
    navigationHandler: SpaceScreenNavigationHandler,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Scroll back to the top whenever the selected filters change
        val listState = state.filterState.filter.let { current ->
            rememberLazyListState().also { listState ->
                LaunchedEffect(current) {
                    // Jumps without animation. Because the effect is keyed on the filter value, it
                    // also runs once on first composition, when the list is already at the top.
                    listState.scrollToItem(0)
                }
            }
        }

        VSpace(8.dp)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The chips are listed by hand in a fixed order rather than built from every filter
            // value, so a new filter needs its own chip here.
            SpaceFilterChip(
                filter = SpaceContainerFilter.DRAFTS,
                state = state.filterState,
                actionHandler = actionHandler
            )
            SpaceFilterChip(
                filter = SpaceContainerFilter.IN_PROGRESS,
                state = state.filterState,
                actionHandler = actionHandler
            )
            SpaceFilterChip(
                filter = SpaceContainerFilter.SIGNED,
                state = state.filterState,
                actionHandler = actionHandler
            )
        }

        // A non-null empty list shows the placeholder. Before the first emission the value is
        // null, so the list is shown with no containers and just the footer.
        if (state.filteredContainers?.isEmpty() == true) {
            NothingToShow(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            )
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // containerKey must be unique per container, as duplicate keys make LazyColumn
                // throw.
                items(state.filteredContainers.orEmpty(), key = { it.containerKey() }) {
                    ContainerItem(it, navigationHandler)
                }
                item {
                    ContainersFooter()
                }
            }
        }
    }
}

@PreviewThemes
@Composable
private fun SpaceScreenPreview() {
    QuasazoThemePreviewSurface {
        SpaceScreenPreviewContent()
    }
}
