/*
 * Tests the folder (space) screen opened from the Workspace tab against a seeded backend. Seed
 * wraps the backend, and its locked blocks run on the state under the lock, so setup and checks
 * don't race the server's threads. The first test works as an editor through adding, promoting and
 * removing a member, then renaming, leaving and deleting, and checks each change both on screen
 * and in the backend's maps. The second downgrades the user to viewer behind the screen's back, so
 * a delete is refused, and then checks the menu offers only Leave.
 */
package io.quasazo.agrelloid.android.ui.space

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import io.quasazo.agrelloid.android.testing.DeviceAndBackendRule
import io.quasazo.agrelloid.android.testing.Seed
import io.quasazo.agrelloid.android.testing.await
import io.quasazo.agrelloid.android.testing.click
import io.quasazo.agrelloid.android.testing.document
import io.quasazo.agrelloid.android.testing.has
import io.quasazo.agrelloid.android.testing.input
import io.quasazo.agrelloid.android.testing.openMenu
import io.quasazo.agrelloid.android.testing.pick
import io.quasazo.agrelloid.android.testing.signIn
import io.quasazo.agrelloid.android.testing.wait
import io.quasazo.agrelloid.android.ui.MainActivity
import io.quasazo.api.container.v3.WorkspaceMemberRole
import io.quasazo.api.mobile.model.SpaceMemberRole
import io.quasazo.stubs.backend.Member
import io.quasazo.stubs.backend.Space
import io.quasazo.stubs.backend.newId
import io.quasazo.stubs.backend.now
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A space (folder) opened from the Workspace screen. */
@RunWith(RobolectricTestRunner::class)
class SpaceScreenTest {
    @get:Rule(order = 0) val device = DeviceAndBackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val jane = "jane@example.com"
    /**
     * Lazy, so the backend is taken from the rule only once the test body runs.
     */
    private val seed by lazy { Seed(device.backend) }

    @Test
    fun managesItsMembersRenamesLeavesAndDeletes() {
        // The space holding the seeded document is the one under test.
        val team = device.backend.document(jane, "Lease").let { seed.locked { spaces.getValue(it.spaceId) } }
        val bob = seed.account("bob@example.com")
        seed.locked {
            team.members[user(jane)!!.id] = SpaceMemberRole.EDITOR
            // The second account joins the workspace as VIEWER, so it can be picked when adding
            // space members.
            workspaces.getValue(team.workspaceId).members += Member(newId(), bob.id, bob.email, WorkspaceMemberRole.VIEWER, null, now())
        }
        compose.signIn(device.backend, jane)
        compose.click("Workspace")
        compose.click("Team")
        compose.await("Lease")
        compose.await("in Work")

        compose.click("Members")
        compose.click("Add member")
        compose.click("Select a member")
        compose.click("bob")
        compose.click("Add")
        // A newly added space member starts as VIEWER.
        compose.wait { compose.has("bob") && seed.locked { team.members[bob.id] } == SpaceMemberRole.VIEWER }
        compose.pick("Set as editor", row = "bob")
        // Two Editor labels: the signed-in user and the promoted member.
        compose.wait { seed.locked { team.members[bob.id] } == SpaceMemberRole.EDITOR && compose.onAllNodes(hasText("Editor")).fetchSemanticsNodes().size == 2 }
        compose.pick("Delete", row = "bob")
        compose.click("Remove")
        // Removal is checked both on screen and in the space's member map.
        compose.wait { !compose.has("bob") && seed.locked { bob.id !in team.members } }

        compose.pick("Rename")
        compose.input("Deals")
        compose.click("Rename")
        compose.await("Deals")
        compose.pick("Leave")
        compose.click("Leave")
        compose.await("New Folder") // back in the workspace, which its owner still sees whole
        // Leaving removed the user's own space membership.
        seed.locked { assertFalse(user(jane)!!.id in team.members) }
        compose.click("Deals")
        // The space can still be opened after leaving.
        compose.await("in Work")
        compose.pick("Delete")
        compose.click("Delete")
        // Deleting removes the space from the backend's spaces map.
        compose.wait { compose.has("New Folder") && !compose.has("Deals") && seed.locked { team.id !in spaces } }
    }

    @Test
    fun aRefusedCallGoesBackAndAViewerOnlyLeaves() {
        val teamA = seed.workspace("Team A", jane)
        // A second workspace with a space in which the user is EDITOR.
        val deals = seed.locked { Space(newId(), teamA.id, "Deals", now()).also { spaces[it.id] = it; it.members[user(jane)!!.id] = SpaceMemberRole.EDITOR } }
        compose.signIn(device.backend, jane)
        compose.click("Workspace")
        compose.click("Deals")
        compose.await("in Team A")
        seed.locked { deals.members[user(jane)!!.id] = SpaceMemberRole.VIEWER } // the owner makes jane a viewer meanwhile
        compose.pick("Delete")
        compose.click("Delete")
        // The refused delete returns to the workspace screen, which for this workspace shows the
        // no-subscription notice.
        compose.wait { compose.has("Workspace has no active subscription") }
        assertEquals("Access denied", ShadowToast.getTextOfLatestToast())
        // The refused delete shows Access denied and leaves the space in the backend.
        seed.locked { assertTrue(deals.id in spaces) }

        compose.click("Deals")
        compose.await("in Team A")
        compose.openMenu()
        compose.await("Leave")
        // As a viewer only Leave is offered; each assertion's message names the entry that wrongly
        // showed.
        listOf("Rename", "Delete", "Add member").forEach { assertFalse(it, compose.has(it)) }
    }
}
