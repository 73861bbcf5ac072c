/*
 * Tests the Workspace tab against a seeded backend across several flows. Covered are folders,
 * renaming the workspace, switching between workspaces and leaving one, member roles, invitations,
 * and creating and deleting workspaces around the free trial, along with the plan-limit dialogs.
 * Setup and checks go through Seed's locked blocks, so edits to the backend state and assertions
 * on it hold the state lock. Most steps wait on the screen and the backend state together, because
 * the app's calls finish asynchronously and either side can lag the other.
 */
package io.quasazo.agrelloid.android.ui.workspace

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import io.quasazo.agrelloid.android.testing.DeviceAndBackendRule
import io.quasazo.agrelloid.android.testing.Seed
import io.quasazo.agrelloid.android.testing.await
import io.quasazo.agrelloid.android.testing.click
import io.quasazo.agrelloid.android.testing.document
import io.quasazo.agrelloid.android.testing.has
import io.quasazo.agrelloid.android.testing.input
import io.quasazo.agrelloid.android.testing.pick
import io.quasazo.agrelloid.android.testing.signIn
import io.quasazo.agrelloid.android.testing.wait
import io.quasazo.agrelloid.android.ui.MainActivity
import io.quasazo.api.container.v3.WorkspaceMemberRole
import io.quasazo.stubs.backend.Member
import io.quasazo.stubs.backend.Space
import io.quasazo.stubs.backend.Workspace
import io.quasazo.stubs.backend.newId
import io.quasazo.stubs.backend.now
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.temporal.ChronoUnit

/** The Workspace screen from the bottom bar. */
@RunWith(RobolectricTestRunner::class)
class WorkspaceScreenTest {
    @get:Rule(order = 0) val device = DeviceAndBackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val jane = "jane@example.com"
    private val seed by lazy { Seed(device.backend) }

    @Test
    fun managesFoldersRenamesSwitchesAndLeaves() {
        // The workspace holding the seeded document is the user's own; its id must end the trial
        // link.
        val work = device.backend.document(jane, "Lease").let { seed.locked { spaces.getValue(it.spaceId).workspaceId } }
        // seed.workspace puts the user in a second workspace, used later for switching and
        // leaving.
        val teamA = seed.workspace("Team A", jane)
        compose.signIn(device.backend, jane)
        compose.click("Workspace")
        compose.click("14-days left for free trial")
        val host = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        // Other activities may start first, so this takes the first recorded ACTION_VIEW. If there
        // is none, firstOrNull gives null and the equality with true fails.
        val intent = generateSequence { host.nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
        assertEquals(true, intent?.dataString?.endsWith("/workspaces/$work"))

        compose.click("New Folder")
        compose.input("Legal")
        compose.click("Create")
        compose.await("Legal")
        compose.pick("Delete folder", row = "Legal")
        compose.click("Delete")
        // The deleted folder must be gone from the screen and from every space in the backend.
        compose.wait { !compose.has("Legal") && seed.locked { spaces.values.none { it.name == "Legal" } } }

        compose.pick("Rename workspace")
        compose.input("Home base")
        compose.click("Rename")
        compose.await("Home base")

        compose.click("Home base")
        // Tapping the current workspace's name opens the list of workspaces to switch to.
        compose.click("Team A")
        compose.await("Workspace has no active subscription")
        assertFalse(compose.has("New Folder")) // a member (VIEWER) adds no folders
        compose.pick("Leave workspace")
        compose.click("Remove")
        // Leaving removes the user's membership by email and returns to the user's own workspace.
        compose.wait { compose.has("Home base") && seed.locked { teamA.members.none { it.email == jane } } }
    }

    @Test
    fun invitesAndCancelsChangesRolesAndRemovesMembers() {
        device.backend.document(jane, "Lease")
        // The first workspace is the one the seeded document created.
        val work = seed.locked { workspaces.values.first() }
        // The second account joins as VIEWER so its role can be changed.
        seed.locked { work.members += Member(newId(), seed.account("bob@example.com").id, "bob@example.com", WorkspaceMemberRole.VIEWER, null, now()) }
        compose.signIn(device.backend, jane)
        compose.click("Workspace")
        compose.click("Members")
        // The role of the member whose email starts with bob, or null once that member is removed.
        fun bob() = seed.locked { work.members.find { it.email.startsWith("bob") }?.role }
        compose.pick("Set as administrator", row = "bob")
        // Set as administrator is stored as EDITOR in the backend.
        compose.wait { bob() == WorkspaceMemberRole.EDITOR && compose.has("Administrator") }
        compose.pick("Transfer ownership", row = "bob")
        compose.wait { bob() == WorkspaceMemberRole.OWNER }
        compose.pick("Remove member", row = "bob")
        compose.wait { bob() == null && !compose.has("bob") }

        compose.click("Invite")
        compose.input("carol@example.com")
        // Invite matches both the button that opened the dialog and the dialog's own; the last
        // clickable match is the one pressed.
        compose.onAllNodes(hasText("Invite") and hasClickAction()).onLast().performClick()
        compose.await("Invited by jane")
        // Resending is detected by the workspace's updatedAt changing, so the value is taken
        // before the tap.
        val invited = seed.locked { work.updatedAt }
        compose.pick("Resend", row = "carol@example.com")
        compose.wait { seed.locked { work.updatedAt != invited } }
        compose.pick("Remove", row = "carol@example.com")
        // Removing the invitation drops the invited address from the members.
        compose.wait { !compose.has("Invited by jane") && seed.locked { work.members.none { it.email.startsWith("carol") } } }
    }

    @Test
    fun createsAfterTheTrialWarningOnlyOnceAndDeletes() {
        compose.signIn(device.backend, jane)
        compose.click("Workspace")
        // Lets the screen settle before the create button is tapped.
        compose.waitForIdle()
        compose.click("Create a workspace")
        // Yes accepts the trial warning shown before the first workspace.
        compose.click("Yes")
        compose.input("Mine")
        compose.click("Create")
        compose.await("14-days left for free trial")
        compose.pick("Delete workspace")
        compose.click("Delete")
        compose.click("Create a workspace") // the trial is used: no warning again
        compose.input("Second")
        compose.click("Create")
        // The second workspace gets no trial, so it starts without a subscription.
        compose.await("Workspace has no active subscription")
        // Only Second remains among the user's workspaces: Mine was deleted.
        seed.locked { assertEquals(listOf("Second"), workspaces.values.filter { w -> w.members.any { it.email == jane } }.map { it.name }) }
    }

    @Test
    fun showsThePlanDialogsForAFullAndAnInactiveWorkspace() {
        val full = device.backend.document(jane, "Lease").let { seed.locked { workspaces.values.first() } }
        seed.locked {
            // Four more folders plus the document's own space make five, so creating Sixth hits
            // the limit dialog.
            repeat(4) { Space(newId(), full.id, "Folder $it", now()).also { spaces[it.id] = it } }
            // A second workspace whose dates are 30 days and one day back, with the user as OWNER,
            // for the inactive case.
            Workspace(newId(), "Expired", now().minus(30, ChronoUnit.DAYS), now().minus(1, ChronoUnit.DAYS)).also {
                it.members += Member(newId(), user(jane)!!.id, jane, WorkspaceMemberRole.OWNER, null, now())
                workspaces[it.id] = it
            }
        }
        compose.signIn(device.backend, jane)
        compose.click("Workspace")
        compose.click("New Folder")
        compose.input("Sixth")
        compose.click("Create")
        compose.await("Limit reached")
        compose.click("Not now")
        // Switches from Work to the expired workspace through the workspace list.
        compose.click("Work")
        compose.click("Expired")
        compose.await("Workspace has no active subscription") // loaded: the dialog's focus request doesn't race the loading
        compose.click("New Folder")
        compose.input("Any")
        compose.click("Create")
        compose.await("Subscription required")
        // Neither refused folder reached the backend.
        seed.locked { assertTrue(spaces.values.none { it.name == "Sixth" || it.name == "Any" }) }
    }
}
