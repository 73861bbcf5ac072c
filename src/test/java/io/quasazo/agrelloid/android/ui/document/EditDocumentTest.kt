/*
 * Drives a draft document's edit flow through MainActivity against the stub backend held by
 * DeviceAndBackendRule, then checks that backend's own state rather than the screen alone. Each
 * test seeds a document, signs its owner in and opens it from the space. pickFile answers the
 * system file chooser: it catches the GET_CONTENT request the screen starts and replies with a
 * FileProvider Uri. Reads of backend state sit inside synchronized(device.backend.state), the lock
 * the tests take around every read.
 */
package io.quasazo.agrelloid.android.ui.document

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextReplacement
import androidx.core.content.FileProvider
import io.quasazo.agrelloid.android.testing.DeviceAndBackendRule
import io.quasazo.agrelloid.android.testing.await
import io.quasazo.agrelloid.android.testing.click
import io.quasazo.agrelloid.android.testing.document
import io.quasazo.agrelloid.android.testing.has
import io.quasazo.agrelloid.android.testing.openFromSpace
import io.quasazo.agrelloid.android.testing.pickBeside
import io.quasazo.agrelloid.android.testing.signIn
import io.quasazo.agrelloid.android.testing.wait
import io.quasazo.agrelloid.android.ui.MainActivity
import io.quasazo.api.container.v3.ContainerStatus
import io.quasazo.stubs.backend.now
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Rename a draft (PUT .../name), add a file (POST .../files) and remove it, publish (POST .../publish). */
@RunWith(RobolectricTestRunner::class)
class EditDocumentTest {
    /**
     * Order 0 makes this the outer rule, so the device and backend exist before the compose rule
     * at order 1 launches MainActivity.
     */
    @get:Rule(order = 0) val device = DeviceAndBackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val ann = "ann@example.com"

    /** Answers the file chooser the screen started as the host would: with a content Uri of a file named [name]. */
    private fun pickFile(name: String) {
        // The file goes under the cache's downloads/picked directory, which the FileProvider
        // authority must cover or getUriForFile throws; mkdirs creates the parent first so
        // writeText does not fail.
        val file = File(compose.activity.cacheDir, "downloads/picked/$name").apply { parentFile!!.mkdirs(); writeText("Annex A") }
        val shadow = shadowOf(compose.activity)
        // Waits until the screen has really started the chooser, since reading
        // nextStartedActivityForResult before that would find no request.
        compose.wait { shadow.peekNextStartedActivityForResult() != null }
        val request = shadow.nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        // receiveResult delivers RESULT_OK with the content Uri to the activity's pending request,
        // the same shape a real picker returns.
        shadow.receiveResult(request, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(compose.activity, "io.quasazo.agrelloid.android", file)))
    }

    @Test
    fun renamesAddsAndRemovesAFileAndPublishes() {
        val lease = device.backend.document(ann, "Lease")
        compose.signIn(device.backend, ann)
        compose.openFromSpace("Lease")

        compose.pickBeside("Lease", "Rename")
        // The rename field is the last node that takes text, so onLast picks it; replacement
        // clears the old name before the new one goes in.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("Lease 2026")
        compose.click("Rename")
        compose.await("Lease 2026")

        compose.pickBeside("Lease 2026", "Attach new file")
        pickFile("annex.txt")
        compose.await("annex.txt")
        compose.pickBeside("annex.txt", "Remove")
        // The removed file must leave the screen, so the final check can expect only the seeded
        // file.
        compose.wait { !compose.has("annex.txt") }

        compose.click("Publish")
        compose.wait { compose.has("Published") && !compose.has("Publish") } // no PUBLISH among its actions now
        // Expects the new name, only the seeded terms.pdf because the annex was removed, and the
        // PUBLISHED status, all read under the backend lock.
        synchronized(device.backend.state) {
            assertEquals(listOf("Lease 2026", "[terms.pdf]", "PUBLISHED"), listOf(lease.name, lease.files.map { it.name }.toString(), lease.status.name))
        }
    }

    @Test
    fun publishingAfterTheTrialEndedAsksForASubscription() {
        val lease = device.backend.document(ann, "Lease")
        compose.signIn(device.backend, ann)
        compose.openFromSpace("Lease")
        // Setting trialEndsAt to now, after sign-in and on the only workspace, ends its trial, so
        // the next publish is refused.
        synchronized(device.backend.state) { device.backend.state.workspaces.values.single().trialEndsAt = now() }
        compose.click("Publish")
        compose.await("Subscription required")
        compose.click("Not now")
        compose.wait { !compose.has("Subscription required") }
        // Dismissing the prompt with Not now leaves the document a draft.
        assertEquals(ContainerStatus.DRAFT, lease.status)
    }
}
