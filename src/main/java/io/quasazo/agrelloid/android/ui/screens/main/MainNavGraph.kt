/*
 * Builds the main area of the app: a bottom navigation bar that appears only on top-level
 * destinations, and a NavGraphBuilder extension that registers every main destination. Each
 * destination gets a Hilt view model and a handler object whose callbacks carry ids or sessions
 * out of the screen. Small private functions turn those callbacks into calls on the one shared
 * NavHostController, either by building a route through Screen helpers or by creating a route
 * object and invoking it. Dashboard and Inbox also receive the shared mainScreenState, and
 * Settings receives the application-wide view model.
 */
package io.quasazo.agrelloid.android.ui.screens.main

import androidx.compose.foundation.layout.Column
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import io.quasazo.agrelloid.android.ui.app.ApplicationViewModel
import io.quasazo.agrelloid.android.ui.components.Badge
import io.quasazo.agrelloid.android.ui.screens.main.document.DocumentScreen
import io.quasazo.agrelloid.android.ui.screens.main.document.DocumentScreenNavigationHandler
import io.quasazo.agrelloid.android.ui.screens.main.document.DocumentViewModel
import io.quasazo.agrelloid.android.ui.screens.main.home.HomeNavigationHandler
import io.quasazo.agrelloid.android.ui.screens.main.home.HomeScreen
import io.quasazo.agrelloid.android.ui.screens.main.home.HomeScreenViewModel
import io.quasazo.agrelloid.android.ui.screens.main.inbox.InboxScreen
import io.quasazo.agrelloid.android.ui.screens.main.inbox.InboxTab
import io.quasazo.agrelloid.android.ui.screens.main.inbox.InboxScreenNavigationHandler
import io.quasazo.agrelloid.android.ui.screens.main.inbox.InboxViewModel
import io.quasazo.agrelloid.android.ui.screens.main.profile.AccountIdentityScreen
import io.quasazo.agrelloid.android.ui.screens.main.profile.AccountNavigationHandler
import io.quasazo.agrelloid.android.ui.screens.main.profile.AccountScreen
import io.quasazo.agrelloid.android.ui.screens.main.profile.AccountViewModel
import io.quasazo.agrelloid.android.ui.screens.main.profile.DeleteAccountScreen
import io.quasazo.agrelloid.android.ui.screens.main.profile.DisplayNameScreen
import io.quasazo.agrelloid.android.ui.screens.main.profile.VisualSignatureScreen
import io.quasazo.agrelloid.android.ui.screens.main.profile.settings.SettingNavigationHandler
import io.quasazo.agrelloid.android.ui.screens.main.profile.settings.SettingsScreen
import io.quasazo.agrelloid.android.ui.screens.main.profile.settings.SettingsViewModel
import io.quasazo.agrelloid.android.ui.screens.main.signing.SkSigningScreen
import io.quasazo.agrelloid.android.ui.screens.main.signing.SkSigningViewModel
import io.quasazo.agrelloid.android.ui.screens.main.space.SpaceScreen
import io.quasazo.agrelloid.android.ui.screens.main.space.SpaceScreenNavigationHandler
import io.quasazo.agrelloid.android.ui.screens.main.space.SpaceScreenViewModel
import io.quasazo.agrelloid.android.ui.screens.main.workspace.WorkspaceScreen
import io.quasazo.agrelloid.android.ui.screens.main.workspace.WorkspaceScreenNavigationHandler
import io.quasazo.agrelloid.android.ui.screens.main.workspace.WorkspaceViewModel
import io.quasazo.api.mobile.model.SigningSessionDto

/**
 * Draws nothing unless the current destination's route string exactly equals one of the four
 * top-level routes, so pushed screens such as Document or Settings hide the bar. The invitation
 * count only reaches the Inbox item's badge.
 */
@Composable
fun MainBottomNavigationBar(nav: NavHostController, invitationCount: Int) {
    // Observing the back stack as state makes the bar recompose after each navigation, so both its
    // visibility and its selected item follow the current destination.
    val navBackStackEntry by nav.currentBackStackEntryAsState()

    // The list order sets the left-to-right order of the items. The list is held in remembered
    // state and is never reassigned here.
    val topLevelScreens = remember {
        mutableStateOf(
            listOf(
                Screen.TopLevel.Dashboard,
                Screen.TopLevel.Workspace,
                Screen.TopLevel.Inbox,
                Screen.TopLevel.Profile
            )
        )
    }

    // Keyed on the back stack entry, so a new derived state is built for each entry. When no
    // destination exists yet, the route is null and the result is false, which hides the bar.
    val isTopLevelMainScreen = remember(navBackStackEntry) {
        derivedStateOf {
            val navBackStackRoute = navBackStackEntry?.destination?.route
            navBackStackRoute != null && topLevelScreens.value.any {
                it.route == navBackStackRoute
            }
        }
    }

    // With elevation set to zero, the Divider is the only line separating the bar from the content
    // above it.
    if (isTopLevelMainScreen.value) {
        Column {
            Divider()

            BottomNavigation(
                backgroundColor = MaterialTheme.colors.surface,
                elevation = 0.dp
            ) {
                // An item is selected when its route equals the current destination's route. For
                // example, on a Document screen no item would match, but in that case the bar is
                // not shown anyway.
                topLevelScreens.value
                    .forEach { topLevelRoute ->
                        BottomNavigationItem(
                            selected = navBackStackEntry?.destination?.route == topLevelRoute.route,
                            onClick = { MainBottomNavigationItemClick(nav, topLevelRoute) },
                            icon = { BottomNavigationItemIcon(topLevelRoute, invitationCount) },
                            label = { MainBottomNavigationItemLabel(topLevelRoute) },
                            selectedContentColor = MaterialTheme.colors.onSurface,
                            unselectedContentColor = MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
                        )
                    }
            }
        }
    }
}

/**
 * Only the Inbox item can carry a badge, and only when the count is positive: a count of 0 shows
 * none, while 3 shows a Badge with counter 3. The icon has no content description, so the visible
 * label below it names the item.
 */
@Composable
private fun BottomNavigationItemIcon(screen: Screen.TopLevel, invitationCount: Int) {
    BadgedBox(badge = {
        if (screen is Screen.TopLevel.Inbox) {
            if (invitationCount > 0) Badge(counter = invitationCount)
        }
    }) {
        Icon(painter = painterResource(id = screen.icon), null)
    }
}

/**
 * Registers thirteen destinations. hiltViewModel called inside a destination is scoped to that
 * back stack entry, so Profile, VisualSignature, Identity, DisplayName and DeleteAccount each get
 * their own AccountViewModel instance rather than sharing one.
 */
fun NavGraphBuilder.mainNavGraph(
    nav: NavHostController,
    applicationViewModel: ApplicationViewModel,
    mainScreenState: MainScreenState
) {
    // Dashboard reaches Workspace and the Inbox tabs through top-level navigation. Signature,
    // display name, document and invitation targets are instead pushed with a plain navigate onto
    // the current stack.
    screen(Screen.TopLevel.Dashboard) {
        val viewModel = hiltViewModel<HomeScreenViewModel>()
        HomeScreen(
            viewModel,
            HomeNavigationHandler(
                navigateToWorkspace = { workspaceId -> homeNavigateToWorkspace(nav, workspaceId) },
                navigateToCreateSignature = { homeNavigateToCreateSignature(nav) },
                navigateToDisplayName = { homeNavigateToDisplayName(nav) },
                navigateToDocumentList = { homeNavigateToDocumentList(nav) },
                navigateToViewDocument = { containerId -> homeNavigateToViewDocument(nav, containerId) },
                navigateToInvitationList = { homeNavigateToInvitationList(nav) },
                navigateToContainerInvitation = { containerId, invitationId -> homeNavigateToContainerInvitation(nav, containerId, invitationId) }
            ),
            mainScreenState
        )
    }
    screen(Screen.TopLevel.Workspace) {
        val viewModel = hiltViewModel<WorkspaceViewModel>()
        // The URI handler is a CompositionLocal, so it must be read here during composition. The
        // click callback runs later, outside composition, where it could not be read.
        val urlHandler = LocalUriHandler.current
        WorkspaceScreen(
            viewModel,
            WorkspaceScreenNavigationHandler(
                onNavigateToSpaces = { workspaceOnNavigateToSpaces(nav) },
                navigateToSpace = { spaceRef -> workspaceNavigateToSpace(nav, spaceRef) },
                onDocumentClicked = { url -> workspaceOnDocumentClicked(urlHandler, url) }
            )
        )
    }
    // Inbox receives the same mainScreenState instance as Dashboard.
    screen(Screen.TopLevel.Inbox) {
        val viewModel = hiltViewModel<InboxViewModel>()
        InboxScreen(
            viewModel,
            InboxScreenNavigationHandler(
                navigateBack = { inboxNavigateBack(nav) },
                navigateToDocumentView = { containerId ->
                    inboxNavigateToDocumentView(nav, containerId)
                },
                navigateToDocumentInvitationView = { containerId, invitationId ->
                    inboxNavigateToDocumentInvitationView(
                        nav,
                        containerId,
                        invitationId
                    )
                }
            ),
            mainScreenState
        )
    }
    screen(Screen.TopLevel.Profile) {
        val viewModel = hiltViewModel<AccountViewModel>()
        AccountScreen(
            viewModel,
            AccountNavigationHandler(
                navigateToIdentity = { accountNavigateToIdentity(nav) },
                navigateToSettings = { accountNavigateToSettings(nav) },
                navigateToDisplayName = { accountNavigateToDisplayName(nav) }
            )
        )
    }
    // Document and SharedDocument use the same screen and view model type, and share the same back
    // and view-space routes. They differ only in the signing route object: this one uses
    // OpenSigningRoute.
    screen(Screen.Document) {
        val viewModel = hiltViewModel<DocumentViewModel>()
        DocumentScreen(
            viewModel,
            DocumentScreenNavigationHandler(
                navigateToViewSpace = { spaceId -> documentNavigateToViewSpace(nav, spaceId) },
                navigateBack = { documentNavigateBack(nav) },
                navigateToSkConfirmation = { session -> documentNavigateToSkConfirmation(nav, session) }
            )
        )
    }
    // This variant confirms signing through OpenSigningRouteAlt. All other callbacks match the
    // Document destination.
    screen(Screen.SharedDocument) {
        val viewModel = hiltViewModel<DocumentViewModel>()
        DocumentScreen(
            viewModel,
            DocumentScreenNavigationHandler(
                navigateToViewSpace = { spaceId -> sharedDocumentNavigateToViewSpace(nav, spaceId) },
                navigateBack = { sharedDocumentNavigateBack(nav) },
                navigateToSkConfirmation = { session -> sharedDocumentNavigateToSkConfirmation(nav, session) }
            )
        )
    }
    screen(Screen.Space) {
        val viewModel = hiltViewModel<SpaceScreenViewModel>()
        SpaceScreen(
            viewModel,
            SpaceScreenNavigationHandler(
                onSpacesClick = { spaceOnSpacesClick(nav) },
                onDocumentClicked = { spaceRef -> spaceOnDocumentClicked(nav, spaceRef) }
            )
        )
    }
    screen(Screen.VisualSignature) {
        val viewModel = hiltViewModel<AccountViewModel>()
        VisualSignatureScreen(viewModel) { visualSignatureNavigateBack(nav) }
    }
    // Settings is the only destination here that also receives the application-wide view model.
    screen(Screen.Settings) {
        val viewModel = hiltViewModel<SettingsViewModel>()

        SettingsScreen(
            viewModel,
            applicationViewModel,
            SettingNavigationHandler(navigateBack = { settingsNavigateBack(nav) }, navigateToAccountDeleteConfirmation = { settingsNavigateToAccountDeleteConfirmation(nav) })
        )
    }
    screen(Screen.Identity) {
        val viewModel = hiltViewModel<AccountViewModel>()
        AccountIdentityScreen(
            viewModel,
            onUpdateVisualSignature = { identityOnUpdateVisualSignature(nav) },
            onBackClicked = { identityOnBackClicked(nav) }
        )
    }
    screen(Screen.DisplayName) {
        val viewModel = hiltViewModel<AccountViewModel>()
        DisplayNameScreen(viewModel) { displayNameNavigateBack(nav) }
    }
    screen(Screen.DeleteAccount) {
        val viewModel = hiltViewModel<AccountViewModel>()
        DeleteAccountScreen(viewModel) { deleteAccountNavigateBack(nav) }
    }
    // This block runs on each composition of the destination. That means the signature data is
    // parsed from the entry's arguments and passed to setSignatureData again every time, before
    // the screen is drawn.
    screen(Screen.SKSigning) {
        val viewModel = hiltViewModel<SkSigningViewModel>()
        viewModel.setSignatureData(
            Screen.SKSigning.parseSignatureData(it.arguments))
        SkSigningScreen(
            viewModel = viewModel,
            onCompleted = { skSigningOnCompleted(nav) }
        )
    }
}

/**
 * Top-level items navigate by their route without the query part, so the optional arguments take
 * their defaults and a saved state of the destination is restored.
 */
private fun MainBottomNavigationItemClick(nav: NavHostController, screen: Screen.TopLevel) {
    // For a route written as "inbox?tab={tab}", substringBefore gives "inbox". A route with no "?"
    // is passed whole.
    nav.navigateToTopLevel(screen.route.substringBefore("?"))
}

@Composable
private fun MainBottomNavigationItemLabel(screen: Screen.TopLevel) {
    Text(text = screen.label)
}

// Routes that carry an argument (a workspace, an inbox tab) skip restoreState, which would bring
// back the destination with its old arguments.
private fun homeNavigateToWorkspace(nav: NavHostController, workspaceId: String) =
    nav.navigateToTopLevel(Screen.TopLevel.Workspace.view(workspaceId), restoreState = false)

/**
 * Plain navigate pushes the destination on top of Dashboard, so going back returns to it.
 */
private fun homeNavigateToCreateSignature(nav: NavHostController) = nav.navigate(Screen.VisualSignature.route)

private fun homeNavigateToDisplayName(nav: NavHostController) = nav.navigate(Screen.DisplayName.route)

/**
 * Opens the Inbox on its CONTAINERS tab. The invitation list further down uses the INVITATIONS tab
 * of the same route.
 */
private fun homeNavigateToDocumentList(nav: NavHostController) =
    nav.navigateToTopLevel(Screen.TopLevel.Inbox.showTab(InboxTab.CONTAINERS), restoreState = false)

/**
 * Builds the document route from the container id; the invited variant below also carries the
 * invitation id.
 */
private fun homeNavigateToViewDocument(nav: NavHostController, containerId: String) = nav.navigate(Screen.Document.view(containerId))

private fun homeNavigateToInvitationList(nav: NavHostController) =
    nav.navigateToTopLevel(Screen.TopLevel.Inbox.showTab(InboxTab.INVITATIONS), restoreState = false)

private fun homeNavigateToContainerInvitation(nav: NavHostController, containerId: String, invitationId: String) =
    nav.navigate(Screen.Document.viewInvited(containerId, invitationId))

/**
 * Each of these helpers creates a fresh route object around nav and invokes it at once, so no
 * route object outlives a single call. Workspace's spaces callback goes back instead of opening a
 * new destination.
 */
private fun workspaceOnNavigateToSpaces(nav: NavHostController) = PopBackStackRoute(nav)()

/**
 * Workspace opens a space through OpenSpaceRoute, whereas the document screens use
 * OpenSpaceRouteAlt.
 */
private fun workspaceNavigateToSpace(nav: NavHostController, spaceId: String) = OpenSpaceRoute(nav)(spaceId)

/**
 * Hands an address built from the given value to the platform URI handler, so the document opens
 * outside this navigation graph.
 */
private fun workspaceOnDocumentClicked(urlHandler: UriHandler, workspaceId: String) =
    urlHandler.openUri("https://docs.signing-app.example/app/workspaces/$workspaceId")

/**
 * Inbox goes back through PopBackStackRouteAlt, not the PopBackStackRoute used by most other
 * screens.
 */
private fun inboxNavigateBack(nav: NavHostController) = PopBackStackRouteAlt(nav)()

private fun inboxNavigateToDocumentView(nav: NavHostController, containerId: String) = OpenDocumentRoute(nav)(containerId)

/**
 * Builds the same route as Dashboard's container-invitation callback, so both entry points land on
 * the same Document destination.
 */
private fun inboxNavigateToDocumentInvitationView(nav: NavHostController, containerId: String, invitationId: String) =
    nav.navigate(Screen.Document.viewInvited(containerId, invitationId))

private fun accountNavigateToIdentity(nav: NavHostController) = nav.navigate(Screen.Identity.route)

private fun accountNavigateToSettings(nav: NavHostController) = nav.navigate(Screen.Settings.route)

private fun accountNavigateToDisplayName(nav: NavHostController) = nav.navigate(Screen.DisplayName.route)

private fun documentNavigateToViewSpace(nav: NavHostController, spaceId: String) = OpenSpaceRouteAlt(nav)(spaceId)

/**
 * Both document variants go back through PopBackStackRouteDocument.
 */
private fun documentNavigateBack(nav: NavHostController) = PopBackStackRouteDocument(nav)()

private fun documentNavigateToSkConfirmation(nav: NavHostController, session: SigningSessionDto) = OpenSigningRoute(nav)(session)

private fun sharedDocumentNavigateToViewSpace(nav: NavHostController, spaceId: String) = OpenSpaceRouteAlt(nav)(spaceId)

private fun sharedDocumentNavigateBack(nav: NavHostController) = PopBackStackRouteDocument(nav)()

private fun sharedDocumentNavigateToSkConfirmation(nav: NavHostController, session: SigningSessionDto) =
    OpenSigningRouteAlt(nav)(session)

/**
 * Space uses its own PopBackStackRouteThird to return.
 */
private fun spaceOnSpacesClick(nav: NavHostController) = PopBackStackRouteThird(nav)()

/**
 * Space hands a container id to the same OpenDocumentRoute that Inbox uses.
 */
private fun spaceOnDocumentClicked(nav: NavHostController, containerId: String) = OpenDocumentRoute(nav)(containerId)

private fun visualSignatureNavigateBack(nav: NavHostController) = PopBackStackRoute(nav)()

private fun settingsNavigateBack(nav: NavHostController) = PopBackStackRoute(nav)()

/**
 * Settings opens the delete confirmation through a route object rather than a direct navigate
 * call.
 */
private fun settingsNavigateToAccountDeleteConfirmation(nav: NavHostController) = OpenDeleteAccountRoute(nav)()

/**
 * Identity pushes the same VisualSignature route that Dashboard uses for creating a signature.
 */
private fun identityOnUpdateVisualSignature(nav: NavHostController) = nav.navigate(Screen.VisualSignature.route)

private fun identityOnBackClicked(nav: NavHostController) = PopBackStackRoute(nav)()

private fun displayNameNavigateBack(nav: NavHostController) = PopBackStackRoute(nav)()

/**
 * Delete account goes back through PopBackStackRouteDelete, unlike the other profile sub-screens,
 * which use PopBackStackRoute.
 */
private fun deleteAccountNavigateBack(nav: NavHostController) = PopBackStackRouteDelete(nav)()

/**
 * After signing completes, the screen returns through the same PopBackStackRoute as the profile
 * sub-screens.
 */
private fun skSigningOnCompleted(nav: NavHostController) = PopBackStackRoute(nav)()
