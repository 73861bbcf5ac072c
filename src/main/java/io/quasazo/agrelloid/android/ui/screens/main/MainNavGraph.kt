package io.quasazo.agrelloid.android.ui.screens.main

import androidx.compose.foundation.layout.Column
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalUriHandler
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

/**
 * Bottom bar for the four top-level destinations. It is drawn only while the current back stack
 * route is one of them. invitationCount drives the Inbox badge.
 */
@Composable
fun MainBottomNavigationBar(nav: NavHostController, invitationCount: Int) {
    val navBackStackEntry by nav.currentBackStackEntryAsState()

    // Kept in state so isTopLevelMainScreen, which reads .value inside derivedStateOf, updates if
    // the list changes. List order is the left-to-right order of the items.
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

    // Recomputed whenever the back stack entry changes. A null route, such as before the graph has
    // a destination, counts as not top level and hides the bar.
    val isTopLevelMainScreen = remember(navBackStackEntry) {
        derivedStateOf {
            val navBackStackRoute = navBackStackEntry?.destination?.route
            navBackStackRoute != null && topLevelScreens.value.any {
                it.route == navBackStackRoute
            }
        }
    }

    // The divider and bar are left out entirely off the top-level routes, so nested screens such
    // as Document or Settings take the full height.
    if (isTopLevelMainScreen.value) {
        Column {
            Divider()

            // Zero elevation leaves the divider above as the only separation from the content.
            BottomNavigation(
                backgroundColor = MaterialTheme.colors.surface,
                elevation = 0.dp
            ) {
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

@Composable
private fun BottomNavigationItemIcon(screen: Screen.TopLevel, invitationCount: Int) {
    BadgedBox(badge = {
        if (screen is Screen.TopLevel.Inbox) {
            // Only the Inbox item gets a badge, and only for a positive count; zero or a negative
            // count shows no badge.
            if (invitationCount > 0) Badge(count = invitationCount)
        }
    }) {
        Icon(painter = painterResource(id = screen.icon), null)
    }
}

/**
 * Registers every destination of the main section. Each destination obtains its view model with
 * hiltViewModel and wires its navigation callbacks to the matching action functions, which receive
 * nav.
 */
fun NavGraphBuilder.mainNavGraph(
    nav: NavHostController,
    applicationViewModel: ApplicationViewModel,
    mainScreenState: MainScreenState
) {
    screen(Screen.TopLevel.Dashboard) {
        val viewModel = hiltViewModel<HomeScreenViewModel>()
        HomeScreen(
            viewModel,
            HomeNavigationHandler(
                onCreateDocument = { homeAction1(nav) },
                onCreateSpace = { homeAction2(nav) },
                navigateToDraft = { documentRef -> homeAction3(nav, documentRef) },
                onViewSpaces = { homeAction4(nav) },
                onViewArchivedDocuments = { homeAction5(nav) },
                navigateToDocument = { documentRef -> homeAction6(nav, documentRef) },
                navigateToSpace = { spaceRef, documentRef -> homeAction7(nav, spaceRef, documentRef) },
                onViewMyDocuments = { homeAction8(nav) }
            ),
            mainScreenState
        )
    }
    screen(Screen.TopLevel.Workspace) {
        val viewModel = hiltViewModel<WorkspaceViewModel>()
        // Read during composition because the click lambda runs outside it, where
        // CompositionLocals cannot be read.
        val urlHandler = LocalUriHandler.current
        WorkspaceScreen(
            viewModel,
            WorkspaceScreenNavigationHandler(
                onNavigateToSpaces = { workspaceAction1(nav) },
                navigateToSpace = { spaceRef -> workspaceAction2(nav, spaceRef) },
                onDocumentClicked = { url -> workspaceAction3(urlHandler, url) }
            )
        )
    }
    screen(Screen.TopLevel.Inbox) {
        val viewModel = hiltViewModel<InboxViewModel>()
        InboxScreen(
            viewModel,
            InboxScreenNavigationHandler(
                onInboxNavigateToSettings = { inboxAction1(nav) },
                navigateToDocument = { documentRef ->
                    inboxAction2(nav, documentRef)
                },
                navigateToDraft = { documentRef, spaceRef ->
                    inboxAction3(
                        nav,
                        documentRef,
                        spaceRef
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
                onDisplayName = { accountAction1(nav) },
                onVisualSignature = { accountAction2(nav) },
                onIdentities = { accountAction3(nav) }
            )
        )
    }
    screen(Screen.Document) {
        val viewModel = hiltViewModel<DocumentViewModel>()
        DocumentScreen(
            viewModel,
            DocumentScreenNavigationHandler(
                onMyDocuments = { documentRef -> documentAction1(nav, documentRef) },
                onNavigateToProfile = { documentAction2(nav) },
                onNavigateToSharedDocument = { documentRef -> documentAction3(nav, documentRef) }
            )
        )
    }
    screen(Screen.SharedDocument) {
        // hiltViewModel here gives this destination its own DocumentViewModel, separate from the
        // one under Screen.Document, so the two screens never share state.
        val viewModel = hiltViewModel<DocumentViewModel>()
        DocumentScreen(
            viewModel,
            DocumentScreenNavigationHandler(
                onMyDocuments = { documentRef -> sharedDocumentAction1(nav, documentRef) },
                onNavigateToProfile = { sharedDocumentAction2(nav) },
                onNavigateToSharedDocument = { documentRef -> sharedDocumentAction3(nav, documentRef) }
            )
        )
    }
    screen(Screen.Space) {
        val viewModel = hiltViewModel<SpaceScreenViewModel>()
        SpaceScreen(
            viewModel,
            SpaceScreenNavigationHandler(
                onSpacesClick = { spaceAction1(nav) },
                onDocumentClicked = { spaceRef -> spaceAction2(nav, spaceRef) }
            )
        )
    }
    screen(Screen.VisualSignature) {
        // Each account sub-screen (VisualSignature, Identity, DisplayName, DeleteAccount) gets a
        // separate AccountViewModel rather than reusing the one from Profile, so changes made here
        // reach Profile only through whatever the view model itself loads.
        val viewModel = hiltViewModel<AccountViewModel>()
        VisualSignatureScreen(viewModel) { visualSignatureAction1(nav) }
    }
    screen(Screen.Settings) {
        val viewModel = hiltViewModel<SettingsViewModel>()

        SettingsScreen(
            viewModel,
            applicationViewModel,
            SettingNavigationHandler(onSignOutNavigation = { settingsAction1(nav) }, onDeleteAccountNavigation = { settingsAction2(nav) })
        )
    }
    screen(Screen.Identity) {
        val viewModel = hiltViewModel<AccountViewModel>()
        AccountIdentityScreen(
            viewModel,
            onIdentityClick = { identityAction1(nav) },
            navigateToMySignaturesScreen = { identityAction2(nav) }
        )
    }
    screen(Screen.DisplayName) {
        val viewModel = hiltViewModel<AccountViewModel>()
        DisplayNameScreen(viewModel) { displayNameAction1(nav) }
    }
    screen(Screen.DeleteAccount) {
        val viewModel = hiltViewModel<AccountViewModel>()
        DeleteAccountScreen(viewModel) { deleteAccountAction1(nav) }
    }
    screen(Screen.SKSigning) {
        val viewModel = hiltViewModel<SkSigningViewModel>()
        // Assigned on every recomposition, before SkSigningScreen is composed, so the screen
        // always sees the data parsed from this entry's it.arguments.
        viewModel.signatureData =
            Screen.SKSigning.parseSignatureData(it.arguments)
        SkSigningScreen(
            viewModel = viewModel,
            priorPageClick = { skSigningAction1(nav) }
        )
    }
}
