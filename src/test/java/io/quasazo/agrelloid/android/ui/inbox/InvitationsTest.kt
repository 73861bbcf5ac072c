/*
 * Accepts and declines invitations through the inbox's Invitations tab and follows the count
 * badge. answer opens the tab and clicks the menu button next to an item, then picks an action.
 * Each test then checks both the badge on screen and the stub backend. The last one withdraws an
 * invitation straight in the backend and shows that moving between tabs brings the badge up to
 * date.
 */
package io.quasazo.agrelloid.android.ui.inbox

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import io.quasazo.agrelloid.android.testing.DeviceAndBackendRule
import io.quasazo.agrelloid.android.testing.Seed
import io.quasazo.agrelloid.android.testing.await
import io.quasazo.agrelloid.android.testing.click
import io.quasazo.agrelloid.android.testing.has
import io.quasazo.agrelloid.android.testing.signIn
import io.quasazo.agrelloid.android.testing.wait
import io.quasazo.agrelloid.android.ui.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Accepting and declining invitations from the inbox, and the inbox badge. */
@RunWith(RobolectricTestRunner::class)
class InvitationsTest {
    @get:Rule(order = 0) val device = DeviceAndBackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val jane = "jane@example.com"
    /**
     * Created lazily on first use inside a test, after the rule has set up the backend.
     */
    private val seed by lazy { Seed(device.backend) }

    /** Opens the inbox's invitations and picks [action] from [item]'s menu. */
    private fun answer(item: String, action: String) {
        compose.click("Inbox")
        compose.click("Invitations")
        compose.await(item)
        // The menu button is matched as a clickable node that is either a child of the item's text
        // node or its sibling, so both layouts match.
        compose.onNode(hasClickAction() and (hasParent(hasText(item)) or hasAnySibling(hasText(item)))).performClick()
        compose.click(action)
    }

    @Test
    fun acceptsADocumentInvitation() {
        val lease = seed.document("Lease", jane, invited = true)
        compose.signIn(device.backend, jane)
        // The badge reads 1 for the one pending invitation.
        compose.await("1")
        answer("Lease", "Accept")
        // Accepting must clear every pending flag on the backend and take the badge away.
        compose.wait { seed.locked { lease.parties.none { it.pending } } && !compose.has("1") }
    }

    @Test
    fun declinesAWorkspaceInvitation() {
        seed.workspace("Team B", jane, invited = true)
        compose.signIn(device.backend, jane)
        answer("Team B", "Decline")
        compose.wait { compose.has("Nothing to show") && !compose.has("1") }
        // check throws if any workspace still lists the user as a member.
        seed.locked { check(workspaces.values.flatMap { it.members }.none { it.email == jane }) }
    }

    @Test
    fun theBadgeFollowsAnInvitationWithdrawnElsewhere() {
        val lease = seed.document("Lease", jane, invited = true)
        compose.signIn(device.backend, jane)
        compose.await("1")
        // Withdraws the invitation in the backend directly, without going through the app.
        seed.locked { lease.parties.removeIf { it.pending } }
        compose.click("Account")
        // Switching to Account and back to Home makes the app load again, which must drop the
        // badge.
        compose.click("Home")
        compose.wait { !compose.has("1") }
    }
}
