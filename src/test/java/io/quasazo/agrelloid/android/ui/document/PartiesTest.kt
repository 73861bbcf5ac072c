/*
 * Manages a draft's parties through the document screen and checks each change in the stub
 * backend's party list. lease() seeds the owner's draft and adds a second registered user as a
 * SIGNER party. roles() snapshots the parties as an email-to-role map under the backend lock, and
 * the waits poll it until the server matches the screen. The second test covers a refused
 * invitation and the owner's own menu.
 */
package io.quasazo.agrelloid.android.ui.document

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextInput
import io.quasazo.agrelloid.android.testing.DeviceAndBackendRule
import io.quasazo.agrelloid.android.testing.await
import io.quasazo.agrelloid.android.testing.click
import io.quasazo.agrelloid.android.testing.document
import io.quasazo.agrelloid.android.testing.has
import io.quasazo.agrelloid.android.testing.menuBeside
import io.quasazo.agrelloid.android.testing.openFromSpace
import io.quasazo.agrelloid.android.testing.pickBeside
import io.quasazo.agrelloid.android.testing.signIn
import io.quasazo.agrelloid.android.testing.wait
import io.quasazo.agrelloid.android.ui.MainActivity
import io.quasazo.api.mobile.model.ContainerPartyRole
import io.quasazo.stubs.backend.Container
import io.quasazo.stubs.backend.Party
import io.quasazo.stubs.backend.User
import io.quasazo.stubs.backend.newId
import io.quasazo.stubs.backend.now
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Invite (POST .../invitations), cancel an invitation, change a party's role (PUT .../parties/{pid}), remove a party. */
@RunWith(RobolectricTestRunner::class)
class PartiesTest {
    @get:Rule(order = 0) val device = DeviceAndBackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val ann = "ann@example.com"
    private val carl = "carl@example.com"

    /** Ann's draft "Lease" with Carl, a user of his own, as a second signer. */
    private fun lease(): Container = device.backend.document(ann, "Lease").also { lease ->
        synchronized(device.backend.state) {
            val user = User(newId(), carl).also { device.backend.state.users[it.id] = it }
            lease.parties += Party(newId(), user.id, carl, ContainerPartyRole.SIGNER, false, lease.ownerId, now())
        }
    }

    /**
     * associate keeps the last role per email, so each party appears once, keyed by its email.
     */
    private fun roles(lease: Container) = synchronized(device.backend.state) { lease.parties.associate { it.email to it.role } }

    @Test
    fun invitesCancelsChangesARoleAndRemovesAParty() {
        val lease = lease()
        compose.signIn(device.backend, ann)
        compose.openFromSpace("Lease")

        compose.pickBeside("Lease", "Invite people")
        // onLast picks the invite dialog's field, the last text input on screen.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("bob@example.com")
        compose.click("Viewer")
        compose.click("Invite")
        // Waits for both the row on screen and the stored VIEWER role, so the Cancel below acts on
        // an invitation the backend already holds.
        compose.wait { compose.has("bob@example.com") && roles(lease)["bob@example.com"] == ContainerPartyRole.VIEWER }
        compose.pickBeside("bob@example.com", "Cancel")
        compose.wait { !compose.has("bob@example.com") }

        // Demoting the second signer must move the row under a Viewers heading and store VIEWER.
        compose.pickBeside(carl, "Set as a viewer")
        compose.wait { compose.has("Viewers") && roles(lease)[carl] == ContainerPartyRole.VIEWER }
        compose.pickBeside(carl, "Remove")
        compose.wait { !compose.has(carl) }
        // After the cancel and the removal only the owner remains, still a SIGNER.
        assertEquals(mapOf(ann to ContainerPartyRole.SIGNER), roles(lease))
    }

    @Test
    fun theOwnerStaysAndARejectedInvitationChangesNothing() {
        val lease = lease()
        compose.signIn(device.backend, ann)
        compose.openFromSpace("Lease")
        compose.pickBeside("Lease", "Invite people")
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(carl)
        compose.click("Invite") // Carl is a party already: 409
        compose.wait { !compose.has("Invite person") && ShadowToast.shownToastCount() == 1 } // "Unknown error" (has() lets the app run)
        // The refused invitation leaves both parties as they were, both still signers.
        assertEquals(mapOf(ann to ContainerPartyRole.SIGNER, carl to ContainerPartyRole.SIGNER), roles(lease))

        compose.menuBeside(ann)
        // The owner's own menu still offers a role change.
        compose.await("Set as a viewer")
        assertFalse(compose.has("Remove")) // the owner stays a party
    }
}
