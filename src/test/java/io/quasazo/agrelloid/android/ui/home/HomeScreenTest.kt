/*
 * Checks the home dashboard right after sign-in: seeded documents and workspaces, a pending
 * invitation, profile tasks and the count, then the links from home into the inbox and the
 * workspaces list. The second test goes through the trial warning to create a workspace, then
 * checks in the backend that the trial counts as used.
 */
package io.quasazo.agrelloid.android.ui.home

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import io.quasazo.agrelloid.android.testing.DeviceAndBackendRule
import io.quasazo.agrelloid.android.testing.Seed
import io.quasazo.agrelloid.android.testing.await
import io.quasazo.agrelloid.android.testing.click
import io.quasazo.agrelloid.android.testing.has
import io.quasazo.agrelloid.android.testing.signIn
import io.quasazo.agrelloid.android.testing.wait
import io.quasazo.agrelloid.android.ui.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home dashboard (HomeScreenViewModel.refreshAll) from the program's start. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule(order = 0) val device = DeviceAndBackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val jane = "jane@example.com"

    @Test
    fun showsWhatWaitsForMeAndLeadsIntoTheInbox() {
        // Seed puts the user in one document, in one workspace as a member and in another by a
        // pending invitation.
        Seed(device.backend).apply { document("Lease", jane); workspace("Team A", jane); workspace("Team B", jane, invited = true) }
        compose.signIn(device.backend, jane)
        compose.wait { compose.has("Lease") && compose.has("Team B") } // refreshAll sets the invitations last
        // The unmerged tree is searched, so texts inside merged rows, such as the count 1, are
        // found on their own.
        listOf("Team A", "Team B", "Set your display name", "Draw your signature", "1").forEach { compose.onNodeWithText(it, useUnmergedTree = true).assertExists() }
        // With a workspace already there, the entry to create one must not show.
        compose.onNodeWithText("Create a workspace").assertDoesNotExist()

        // performScrollTo brings the link into view first, as the dashboard may run past the
        // screen's end.
        compose.onNodeWithText("Show more").performScrollTo().performClick()
        compose.wait { compose.has("In progress") && compose.has("Lease") }
        compose.click("Home")
        compose.await("Show all")
        compose.onNodeWithText("Show all").performScrollTo().performClick()
        compose.wait { compose.has("Workspaces") && compose.has("Team B") }
    }

    @Test
    fun createsAWorkspaceAfterTheTrialWarning() {
        compose.signIn(device.backend, jane)
        compose.click("Create a workspace")
        // Yes accepts the trial warning, and then the name dialog opens.
        compose.click("Yes")
        compose.onNode(hasSetTextAction()).performTextInput("Jane's team")
        compose.click("Create")
        compose.await("Jane's team")
        // The backend must record both the used trial and the new workspace, checked under its
        // lock.
        Seed(device.backend).locked { assertTrue(user(jane)!!.trialUsed && workspaces.values.any { it.name == "Jane's team" }) }
    }
}
