/*
 * Checks that a document's menu offers each user only the exit their rights allow. A party who may
 * not edit sees Remove me but no Delete, Rename or Invite people, while the owner sees Delete but
 * no Remove me. Each path goes through its confirmation dialog and ends by checking the stub
 * backend, either the party list or the container map.
 */
package io.quasazo.agrelloid.android.ui.document

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import io.quasazo.agrelloid.android.testing.DeviceAndBackendRule
import io.quasazo.agrelloid.android.testing.Seed
import io.quasazo.agrelloid.android.testing.await
import io.quasazo.agrelloid.android.testing.click
import io.quasazo.agrelloid.android.testing.document
import io.quasazo.agrelloid.android.testing.has
import io.quasazo.agrelloid.android.testing.menuBeside
import io.quasazo.agrelloid.android.testing.openFromSpace
import io.quasazo.agrelloid.android.testing.signIn
import io.quasazo.agrelloid.android.testing.wait
import io.quasazo.agrelloid.android.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Leave a document (DELETE .../parties/me) or delete it (DELETE v1/containers/{id}); each as only those allowed may. */
@RunWith(RobolectricTestRunner::class)
class LeaveOrDeleteDocumentTest {
    @get:Rule(order = 0) val device = DeviceAndBackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun aSignerWhoMayNotEditLeaves() {
        val jane = "jane@example.com"
        val seed = Seed(device.backend)
        // Seed adds the document with this user as a party who is not its owner; the last
        // assertion expects the owner to be the only party left after leaving.
        val lease = seed.document("Lease", jane)
        compose.signIn(device.backend, jane)
        compose.click("Lease")
        compose.await("Signers")
        compose.menuBeside("Lease")
        compose.await("Remove me")
        assertFalse(compose.has("Delete") || compose.has("Rename") || compose.has("Invite people"))
        compose.click("Remove me")
        compose.await("Leave document?")
        // Lets the dialog finish composing before its Remove button is clicked.
        compose.waitForIdle()
        compose.click("Remove")
        // Leaving returns to Home, where the document must no longer be listed.
        compose.wait { compose.has("Home") && !compose.has("Lease") }
        assertEquals(listOf("owner@example.com"), seed.locked { lease.parties.map { it.email } })
    }

    @Test
    fun theOwnerDeletes() {
        val lease = device.backend.document("ann@example.com", "Lease")
        compose.signIn(device.backend, "ann@example.com")
        compose.openFromSpace("Lease")
        compose.menuBeside("Lease")
        compose.await("Delete")
        assertFalse(compose.has("Remove me"))
        compose.click("Delete")
        compose.await("Delete document?")
        compose.waitForIdle()
        // This Delete is the dialog's confirm button; the earlier one only opened the dialog from
        // the menu.
        compose.click("Delete")
        compose.wait { compose.has("Team") && !compose.has("Lease") }
        // The container's id must be gone from the backend's map, checked under its lock.
        assertFalse(synchronized(device.backend.state) { lease.id in device.backend.state.containers })
    }
}
