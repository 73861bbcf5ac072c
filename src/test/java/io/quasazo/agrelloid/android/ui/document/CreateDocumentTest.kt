/*
 * Robolectric UI tests that run the app against a test backend and check the result through that
 * backend's containers. openSheet seeds a "Lease" document for ann, signs in, opens the space
 * "Team" and taps its lowest button to show a sheet. pick then taps the sheet's document button
 * and answers the resulting GET_CONTENT chooser with a cache file served through FileProvider.
 */
package io.quasazo.agrelloid.android.ui.document

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import io.quasazo.agrelloid.android.testing.DeviceAndBackendRule
import io.quasazo.agrelloid.android.testing.Seed
import io.quasazo.agrelloid.android.testing.await
import io.quasazo.agrelloid.android.testing.click
import io.quasazo.agrelloid.android.testing.document
import io.quasazo.agrelloid.android.testing.has
import io.quasazo.agrelloid.android.testing.signIn
import io.quasazo.agrelloid.android.testing.wait
import io.quasazo.agrelloid.android.ui.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A document from a file picked in a space (POST v1/spaces/{id}/containers/file), within the 5 MB limit. */
@RunWith(RobolectricTestRunner::class)
class CreateDocumentTest {
    /**
     * The lower order makes this rule the outer one, so the backend exists before the compose rule
     * launches MainActivity.
     */
    @get:Rule(order = 0) val device = DeviceAndBackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val ann = "ann@example.com"

    /** Opens the sheet of the space "Team" with its create button (the lowest button, with no label). */
    private fun openSheet() {
        device.backend.document(ann, "Lease")
        compose.signIn(device.backend, ann)
        compose.click("Workspace")
        compose.click("Team")
        val button = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        // Waiting for "Lease" as well as the buttons means the bounds read below belong to the
        // loaded space screen.
        compose.wait { compose.onAllNodes(button).fetchSemanticsNodes().isNotEmpty() && compose.has("Lease") }
        val buttons = compose.onAllNodes(button).fetchSemanticsNodes()
        // Takes the index of the node with the largest bottom edge, which is the lowest on screen,
        // and reuses it on a fresh query, so both queries must list the buttons in the same order.
        compose.onAllNodes(button)[buttons.indices.maxBy { buttons[it].boundsInRoot.bottom }].performClick()
    }

    /** The sheet's document button, and the chooser answering with [bytes] as [name]. */
    private fun pick(name: String, bytes: ByteArray) {
        openSheet()
        compose.onNodeWithContentDescription("document").performClick() // the sheet's button; its label "Document" takes no clicks
        val shadow = shadowOf(compose.activity)
        var chooser: Intent? = null // the notification permission's request comes first
        // Each poll takes intents until nextStartedActivityForResult gives null and stops at the
        // first GET_CONTENT one, skipping earlier requests.
        compose.wait { chooser = generateSequence { shadow.nextStartedActivityForResult }.map { it.intent }.find { it.action == Intent.ACTION_GET_CONTENT }; chooser != null }
        // mkdirs creates the downloads folder on first use, before the bytes are written.
        val file = File(compose.activity.cacheDir, "downloads/$name").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        val uri = FileProvider.getUriForFile(compose.activity, "io.quasazo.agrelloid.android", file)
        shadow.receiveResult(chooser!!, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun createsADocumentFromAPickedFile() {
        pick("offer.pdf", "%PDF-1.4\n".toByteArray())
        compose.await("offer.pdf")
        // single fails unless exactly one container is named "offer" and it holds exactly one
        // file, named "offer.pdf".
        Seed(device.backend).locked { assertEquals("offer.pdf", containers.values.single { it.name == "offer" }.files.single().name) }
    }

    @Test
    fun theSheetKeepsItsButtonsWhenTheActivityIsRecreated() {
        openSheet()
        val shown = { compose.onAllNodesWithContentDescription("document").fetchSemanticsNodes().isNotEmpty() }
        compose.wait(shown)
        // The check passes only if the sheet and its document button are shown again after
        // recreation.
        compose.activityRule.scenario.recreate()
        compose.wait(shown)
    }

    @Test
    fun refusesAFileOfFiveMegabytes() {
        // 5 * 1024 * 1024 = 5,242,880 zero bytes, a size the test expects to be refused.
        pick("big.pdf", ByteArray(5 * 1024 * 1024))
        compose.wait { compose.waitForIdle(); ShadowToast.showedToast("Unknown error") }
        // Only the seeded "Lease" is left, so the refused file created no container.
        Seed(device.backend).locked { assertEquals(listOf("Lease"), containers.values.map { it.name }) }
    }
}
