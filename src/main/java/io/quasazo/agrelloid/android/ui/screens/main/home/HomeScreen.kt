/*
 * Renders the home screen by collecting the view model's flows into Compose state, folding them
 * with a loading flag into a HomeState, and drawing sections for workspaces, invitations, pending
 * containers and suggestions inside a swipe-to-refresh scaffold. Data actions such as refresh,
 * clear and create go through the action handler built from the view model, while screen changes
 * go through HomeNavigationHandler. Dialog visibility is shared through homeState.dialogState: the
 * content sets its flags, and HomeScreen reads them to show the trial warning and then the
 * create-workspace dialog. A WorkspaceCreated ui state clears the state and opens the new
 * workspace, and each resume of the screen triggers a refresh.
 */
package io.quasazo.agrelloid.android.ui.screens.main.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.Caption
import io.quasazo.agrelloid.android.ui.components.Subtitle2
import io.quasazo.agrelloid.android.ui.components.SwipeToRefresh
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.components.WorkspaceCreateDialog
import io.quasazo.agrelloid.android.ui.components.WorkspaceTrialConfirmationDialog
import io.quasazo.agrelloid.android.ui.components.container.ContainerInvitationItem
import io.quasazo.agrelloid.android.ui.components.container.ContainerItem
import io.quasazo.agrelloid.android.ui.components.container.SuggestionItem
import io.quasazo.agrelloid.android.ui.components.container.WorkspaceInvitationItem
import io.quasazo.agrelloid.android.ui.screens.main.MainScreenState
import io.quasazo.agrelloid.android.ui.screens.main.workspace.AddWorkspaceAvatar
import io.quasazo.agrelloid.android.ui.screens.main.workspace.WorkspaceAvatar
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.primaryText
import io.quasazo.agrelloid.android.utils.OnResumeLifecycleEvent
import io.quasazo.api.mobile.model.ContainerListItemDto
import io.quasazo.api.mobile.model.WorkspaceListItemAction
import io.quasazo.api.mobile.model.WorkspaceListItemDto

/**
 * This preview shows only the theme preview surface, with nothing inside it.
 */
@Preview
@Composable
private fun PendingContainersPreview() {
    QuasazoThemePreviewSurface {
    }
}

@Preview
@Composable
private fun HomeScreenPreview() {
    QuasazoThemePreviewSurface {

    }
}

/**
 * Binds the view model to the UI: each flow becomes Compose state, and any change to that state
 * recomposes the screen and the dialogs below.
 */
@Composable
fun HomeScreen(
    homeViewModel: HomeScreenViewModel,
    navigationHandler: HomeNavigationHandler,
    mainScreenState: MainScreenState,
) {
    val pendingContainers by homeViewModel.pendingContainers.collectAsState()
    val suggestions by homeViewModel.suggestions.collectAsState()
    val invitations by homeViewModel.invitations.collectAsState()
    val workspaces by homeViewModel.workspaces.collectAsState()
    val user by homeViewModel.user.collectAsState()

    // Idle is the value used until uiState emits its first item.
    val uiState by homeViewModel.uiState.collectAsState(UIState.Idle)
    // Keying remember on uiState rebuilds the derived state on each change of uiState; loading is
    // true only while the state is UIState.Loading.
    val loading by remember(uiState) { derivedStateOf { uiState is UIState.Loading } }
    // A drop to zero invitations reaches invitationCount too, so the badge goes.
    val invitationCount by remember(invitations) { derivedStateOf { invitations.size } }

    // This runs on first composition and again whenever the count changes, copying it into
    // mainScreenState, which is held outside this screen.
    LaunchedEffect(invitationCount) {
        mainScreenState.invitationCount = invitationCount
    }

    // The pending containers are passed in as documents, and the sections below read them under
    // that name.
    val homeState = rememberHomeState(
        documents = pendingContainers,
        suggestions = suggestions,
        invitations = invitations,
        workspaces = workspaces,
        user = user,
        loading = loading
    )

    val handler = rememberActionHandler(homeViewModel)

    // The effect restarts on every uiState change and acts only on WorkspaceCreated. State is
    // cleared before navigating. The explicit cast is needed because uiState is a delegated
    // property, and Kotlin cannot smart-cast a delegated property.
    LaunchedEffect(uiState) {
        if (uiState is UIState.WorkspaceCreated) {
            handler.onClearState()
            navigationHandler.navigateToWorkspace((uiState as UIState.WorkspaceCreated).workspaceId)
        }
    }

    // Keying on handler hands OnResumeLifecycleEvent the same lambda instance across
    // recompositions; each resume calls onRefresh(true), the same call the pull gesture makes.
    val onResume = remember(handler) { { handler.onRefresh(true) } }
    OnResumeLifecycleEvent(onResume)

    HomeScreenContent(
        state = homeState,
        actionHandler = handler,
        navigationHandler = navigationHandler
    )

    // Confirming sets both flags in one callback, so on the next composition the warning is gone
    // and the create dialog shows in its place.
    if (homeState.dialogState.showStartTrialWarning) {
        WorkspaceTrialConfirmationDialog(
            onConfirm = {
                homeState.dialogState.showStartTrialWarning = false
                homeState.dialogState.showCreateWorkspace = true
            },
            onCancel = { homeState.dialogState.showStartTrialWarning = false }
        )
    }

    // The dialog starts with an empty first argument. On confirm, its value goes to
    // onCreateWorkspace before the dialog hides; the result arrives later through uiState as
    // WorkspaceCreated.
    if (homeState.dialogState.showCreateWorkspace) {
        WorkspaceCreateDialog(
            "",
            onConfirm = {
                handler.onCreateWorkspace(it)
                homeState.dialogState.showCreateWorkspace = false
            },
            onCancel = { homeState.dialogState.showCreateWorkspace = false }
        )
    }
}

/**
 * The swipe state is rebuilt from state.loading, so the refresh indicator follows the view model's
 * Loading state and not the gesture alone.
 */
@Composable
internal fun HomeScreenContent(
    state: HomeState,
    actionHandler: HomeScreenActionHandler,
    navigationHandler: HomeNavigationHandler,
) {
    Scaffold { paddings ->
        val swipeState = rememberSwipeRefreshState(isRefreshing = state.loading)

        // Only the Scaffold's bottom padding is applied to this container.
        SwipeToRefresh(
            modifier = Modifier.padding(bottom = paddings.calculateBottomPadding()),
            state = swipeState,
            onRefresh = { actionHandler.onRefresh(true) },
        ) {
            HomeContent(
                state = state,
                navigationHandler = navigationHandler,
                actionHandler = actionHandler,
            )
        }
    }
}

@Composable
private fun HomeContent(
    state: HomeState,
    navigationHandler: HomeNavigationHandler,
    actionHandler: HomeScreenActionHandler
) {
    // The whole column scrolls vertically. Header is always drawn, and every other section appears
    // only when its list is non-empty, preceded by 16dp of space.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(
                rememberScrollState(),
            ),
    ) {
        Header()

        // The Add tile lives inside this row, so with no workspaces it is not drawn; creating a
        // workspace then depends on the CreateWorkspace suggestion.
        if (state.workspaces.isNotEmpty()) {
            VSpace(16.dp)
            Workspaces(
                workspaces = state.workspaces,
                onWorkspaceClicked = { navigationHandler.navigateToWorkspace(it) },
                onCreateWorkspaceClicked = {
                    if (state.user.trialUsed) {
                        state.dialogState.showCreateWorkspace = true
                    } else {
                        state.dialogState.showStartTrialWarning = true
                    }
                }
            )
        }

        if (state.invitations.isNotEmpty()) {
            VSpace(16.dp)
            Invitations(state.invitations, navigationHandler)
        }

        if (state.documents.isNotEmpty()) {
            VSpace(16.dp)
            PendingContainers(
                containers = state.documents, navigationHandler = navigationHandler
            )
        }

        if (state.suggestions.isNotEmpty()) {
            VSpace(16.dp)
            Suggestions(state.suggestions, onSuggestionClicked = { suggestion ->
                when (suggestion) {
                    is Suggestion.VisualSignature -> navigationHandler.navigateToCreateSignature()
                    is Suggestion.DisplayName -> navigationHandler.navigateToDisplayName()
                    // This branch matches by equality and not by is, so CreateWorkspace is a
                    // single object. It applies the same trial rule as the Add tile above.
                    Suggestion.CreateWorkspace -> {
                        if (state.user.trialUsed) {
                            state.dialogState.showCreateWorkspace = true
                        } else {
                            state.dialogState.showStartTrialWarning = true
                        }
                    }
                }
            })
        }
    }
}

/**
 * Each row's click lambda is remembered per callback and suggestion pair, so a recomposition keeps
 * the same lambda for an unchanged row.
 */
@Composable
private fun Suggestions(
    suggestions: List<Suggestion> = emptyList(),
    onSuggestionClicked: (Suggestion) -> Unit = {}
) {
    HomeGroupHeader(stringResource(R.string.fragment_home_suggestions_title))

    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        suggestions.forEach { suggestion ->
            SuggestionItem(
                title = stringResource(suggestion.titleRes),
                hint = stringResource(suggestion.subtitleRes),
                iconRes = suggestion.icon,
                onClick = remember(onSuggestionClicked, suggestion) { { onSuggestionClicked(suggestion) } }
            )
        }
    }
}

/**
 * The row scrolls horizontally and holds one tile per workspace in list order, followed by the Add
 * tile.
 */
@Composable
private fun Workspaces(
    workspaces: List<WorkspaceListItemDto> = emptyList(),
    onWorkspaceClicked: (String) -> Unit = {},
    onCreateWorkspaceClicked: () -> Unit = {}
) {
    HomeGroupHeader(
        "Your workspaces",
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
    ) {
        workspaces.forEach {
            Column(
                modifier = Modifier
                    .padding(8.dp)
                    .clickable { onWorkspaceClicked(it.id) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The avatar shows the name's first character in upper case, so "acme" gives "A".
                // The owner mark depends only on whether allowedActions contains DELETE.
                WorkspaceAvatar(
                    text = it.name.first().toString().uppercase(),
                    isOwner = it.allowedActions.contains(WorkspaceListItemAction.DELETE)
                )
                // The caption is 64 to 86 dp wide and one line tall, so a long name is cut with an
                // ellipsis.
                Caption(
                    text = it.name,
                    modifier = Modifier.widthIn(min = 64.dp, max = 86.dp),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        // The Add tile is always the last item in the row; the caller decides which dialog its
        // click opens.
        Column(
            modifier = Modifier
                .padding(8.dp)
                .clickable {
                    onCreateWorkspaceClicked()
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AddWorkspaceAvatar()
            Caption(
                text = "Add",
                modifier = Modifier.widthIn(min = 64.dp, max = 86.dp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Every container passed in is drawn, with no cap in this function. The header's action opens the
 * full document list, and each item opens its document by id.
 */
@Composable
private fun PendingContainers(
    containers: List<ContainerListItemDto> = emptyList(),
    navigationHandler: HomeNavigationHandler
) {
    HomeGroupHeader(
        stringResource(R.string.container_list_filter_waiting_for_my_signature),
        stringResource(R.string.fragment_home_show_more),
        onActionClick = { navigationHandler.navigateToDocumentList() }
    )

    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        containers.forEach { container ->
            ContainerItem(
                name = container.name,
                outputType = container.outputType,
                createdAt = container.createdAt,
                status = container.status,
                onClick = { navigationHandler.navigateToViewDocument(container.id) }
            )
        }
    }
}

/**
 * Two invitation kinds share one column, spaced 4dp apart. A container invitation navigates with
 * both its container id and its own id, while a workspace invitation opens the same invitation
 * list as the header's action.
 */
@Composable
private fun Invitations(
    invitations: List<HomeInvitation>,
    navigationHandler: HomeNavigationHandler
) {
    HomeGroupHeader(
        "Invitations",
        "Show all",
        onActionClick = { navigationHandler.navigateToInvitationList() }
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        invitations.forEach {
            when (it) {
                is HomeInvitation.ContainerInvitation -> {
                    ContainerInvitationItem(
                        invitation = it.invitation,
                        onClick = {
                            navigationHandler.navigateToContainerInvitation(
                                it.invitation.containerId,
                                it.invitation.id
                            )
                        }
                    )
                }
                is HomeInvitation.WorkspaceInvitation -> {
                    WorkspaceInvitationItem(
                        invitation = it.invitation,
                        onClick = { navigationHandler.navigateToInvitationList() }
                    )
                }
            }
        }
    }
}

/**
 * The provided color and medium alpha apply to both texts in the row. weight(1f) lets the title
 * take the free width, pushing the action to the end, and the action is drawn only when
 * actionTitle is not null.
 */
@Composable
private fun HomeGroupHeader(
    title: String,
    actionTitle: String? = null,
    onActionClick: () -> Unit = {}
) {
    CompositionLocalProvider(
        LocalContentColor provides MaterialTheme.colors.primaryText,
        LocalContentAlpha provides ContentAlpha.medium
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Subtitle2(modifier = Modifier.weight(1f), text = title)

            if (actionTitle != null) {
                Subtitle2(
                    text = actionTitle,
                    modifier = Modifier
                        .clickable(onClick = onActionClick)
                        .padding(4.dp)
                )
            }
        }
    }
}

/**
 * The gradient runs from startY 220 up to endY 0, so onSurface at 8% alpha sits at 220 px and
 * below, fading to the plain surface color at the top edge.
 */
@Composable
private fun Header() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(
                listOf(
                    MaterialTheme.colors.onSurface.copy(alpha = 0.08f),
                    MaterialTheme.colors.surface
                ),
                startY = 220f,
                endY = 0f
            )),
        contentAlignment = Alignment.CenterStart
    ) {
        // Box stacks children in order, so this surface-tinted mask is drawn first and home_image
        // is painted over it.
        Image(
            painter = painterResource(id = R.drawable.home_image_mask), null,
            colorFilter = ColorFilter.tint(MaterialTheme.colors.surface)
        )

        Image(
            painter = painterResource(id = R.drawable.home_image),
            contentDescription = null
        )

        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colors.primaryText
        ) {
        }
    }
}
