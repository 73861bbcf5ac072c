/*
 * Checks that the open document's output and one of its files can be downloaded and viewed, or
 * saved through the create-document picker. @Before seeds ann's published "Lease" and opens it.
 * menu() finds the rightmost unlabelled button on a text's line. viewed() reads back what an
 * ACTION_VIEW intent points at. pick() answers ACTION_CREATE_DOCUMENT with a content URI whose
 * writes land in a buffer.
 */
package io.quasazo.agrelloid.android.ui.document

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import io.quasazo.agrelloid.android.testing.DeviceAndBackendRule
import io.quasazo.agrelloid.android.testing.await
import io.quasazo.agrelloid.android.testing.click
import io.quasazo.agrelloid.android.testing.document
import io.quasazo.agrelloid.android.testing.signIn
import io.quasazo.agrelloid.android.testing.wait
import io.quasazo.agrelloid.android.ui.MainActivity
import io.quasazo.api.container.v3.ContainerStatus
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipInputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The document's output (GET .../output) and a file (GET .../files/{fileId}) download under the names their
 * Content-Disposition gives and open through the FileProvider, or are written where the create-document picker says.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    @get:Rule(order = 0) val device = DeviceAndBackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val pdf = "%PDF-1.4\n".toByteArray()

    @Before
    fun openTheDocument() {
        // document returns the Container stored in state, so setting status here changes the
        // backend's copy.
        device.backend.document("ann@example.com", "Lease").status = ContainerStatus.PUBLISHED
        compose.signIn(device.backend, "ann@example.com")
        compose.click("Lease")
        // The file row "terms.pdf" shows that the document screen has loaded.
        compose.await("terms.pdf")
    }


    /** Opens the menu on the line of [text] (the title bar, a file's row): its right-most button without text. */
    private fun menu(text: String) {
        // Bounds of the first node that shows the text, in the merged tree.
        val line = compose.onAllNodes(hasText(text)).onFirst().fetchSemanticsNode().boundsInRoot
        // Every text contains the empty string, so this excludes each clickable node that has any
        // text.
        val buttons = compose.onAllNodes(hasClickAction() and !hasText("", substring = true))
        // Keeps buttons that overlap the line vertically. For a line spanning 100–140, a button at
        // 96–144 is kept and one at 150–190 is not. maxBy then takes the rightmost.
        val index = buttons.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.let { b -> b.top < line.bottom && b.bottom > line.top } }
            .maxBy { it.value.boundsInRoot.right }.index
        buttons[index].performClick()
    }

    /** The next view intent handed to the host: the name and content of what it shows, read through the FileProvider. */
    private fun viewed(): Pair<String, ByteArray> {
        var intent: Intent? = null
        // The application's queue of started intents is drained, and intents other than
        // ACTION_VIEW are dropped.
        compose.wait { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.also { intent = it } != null }
        val uri = intent!!.data!!
        assertEquals("io.quasazo.agrelloid.android", uri.authority)
        // The URI's path is resolved against cacheDir. A path of /downloads/Lease.asice reads
        // cacheDir/downloads/Lease.asice.
        return uri.lastPathSegment!! to File(app.cacheDir, uri.path!!).readBytes() // file_paths.xml: downloads/ in the cache
    }

    /** Answers the create-document picker as the host does: with a document of its own that the app writes to. */
    private fun pick(): ByteArrayOutputStream {
        val shadow = shadowOf(compose.activity)
        compose.wait { shadow.peekNextStartedActivityForResult() != null }
        val result = shadow.nextStartedActivityForResult
        val request = result.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.action)
        // The URI is built from the title the app asked for, so each saved item gets its own URI.
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3A" + request.getStringExtra(Intent.EXTRA_TITLE))
        return ByteArrayOutputStream().also {
            // Registered before the result is delivered, so whatever the app writes to this URI
            // goes into the buffer.
            shadowOf(app.contentResolver).registerOutputStream(uri, it)
            shadow.callOnActivityResult(result.requestCode, Activity.RESULT_OK, Intent().setData(uri))
        }
    }

    /**
     * Entry names in stored order. The sequence ends when nextEntry returns null.
     */
    private fun entries(zip: ByteArray) = ZipInputStream(zip.inputStream()).use { z -> generateSequence { z.nextEntry?.name }.toList() }

    @Test
    fun downloadsAndViewsTheOutputAndAFile() {
        menu("Lease")
        compose.click("Download & View")
        val (name, output) = viewed()
        assertEquals("Lease.asice", name)
        // The output is a zip whose entries are "mimetype" followed by the document's one file.
        assertEquals(listOf("mimetype", "terms.pdf"), entries(output))

        compose.click("terms.pdf")
        val (fileName, file) = viewed()
        assertEquals("terms.pdf", fileName)
        assertArrayEquals(pdf, file)
    }

    @Test
    fun savesTheOutputAndAFileWhereThePickerSays() {
        menu("Lease")
        compose.click("Save As...")
        val output = pick()
        // The message appears once the output has been saved, and the zip's entries are read only
        // after that.
        compose.await("Document saved")
        assertEquals(listOf("mimetype", "terms.pdf"), entries(output.toByteArray()))

        menu("terms.pdf")
        compose.click("Save As...")
        val file = pick()
        // No message is awaited for the file, so this waits until bytes have reached the buffer.
        compose.wait { file.size() > 0 }
        assertArrayEquals(pdf, file.toByteArray())
    }
}
