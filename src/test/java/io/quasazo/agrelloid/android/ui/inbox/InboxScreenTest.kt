/*
 * Tests the inbox list. The Signed and In progress filters each hide one seeded document and are
 * clicked again to turn off, and search narrows the list by name. An empty inbox shows its empty
 * text, and a load that fails once the server no longer knows the device ends in a toast.
 */
package io.quasazo.agrelloid.android.ui.inbox

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.RobolectricTestRunner

/** The inbox (InboxViewModel) with its filters, search and tabs. */
@RunWith(RobolectricTestRunner::class)
class InboxScreenTest {
    @get:Rule(order = 0) val device = DeviceAndBackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val jane = "jane@example.com"

    @Test
    fun filtersSearchesAndOpensADocument() {
        // One document plain and one seeded as signed, so each filter has a document to hide.
        Seed(device.backend).apply { document("Lease", jane); document("Loan", jane, signed = true) }
        compose.signIn(device.backend, jane)
        compose.click("Inbox")
        compose.wait { compose.has("Lease") && compose.has("Loan") }
        compose.click("Signed")
        // Each filter is clicked a second time to turn it off before the next, so only one is on
        // at a time.
        compose.wait { !compose.has("Loan") }
        compose.click("Signed")
        compose.click("In progress")
        compose.wait { compose.has("Loan") && !compose.has("Lease") }
        compose.click("In progress")

        compose.onNodeWithContentDescription("").performClick()
        // A lowercase prefix must find Lease and drop Loan.
        compose.onNode(hasSetTextAction()).performTextInput("lea")
        compose.wait { compose.has("Lease") && !compose.has("Loan") }
        compose.click("Lease")
        // The wait ends once the document's title shows and the inbox tab is gone.
        compose.wait { compose.has("Lease") && !compose.has("Inbox") }
    }

    @Test
    fun anEmptyInboxSaysSo() {
        compose.signIn(device.backend, jane)
        compose.click("Inbox")
        compose.await("Nothing to show")
    }

    /** Once every call fails (401), home's refresh fails without ending the program and the inbox says so in a toast. */
    @Test
    fun aFailedLoadSaysSo() {
        compose.signIn(device.backend, jane)
        compose.click("Inbox")
        compose.await("Nothing to show")
        Seed(device.backend).locked { devices.clear() } // the server no longer knows this device
        // Going Home and back makes the inbox load again, now with a device the server does not
        // know.
        compose.click("Home")
        compose.click("Inbox")
        compose.wait { compose.waitForIdle(); ShadowToast.showedToast("Unknown error") } // idle: the toast comes from the main looper
    }
}
