/*
 * Signs the user in during a first MainActivity launch and closes it. It then launches
 * MainActivity again with a VIEW intent for the document's app link, limited to this package, and
 * waits for the document's seeded file to show.
 */
package io.quasazo.agrelloid.android.ui.document

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.quasazo.agrelloid.android.testing.DeviceAndBackendRule
import io.quasazo.agrelloid.android.testing.await
import io.quasazo.agrelloid.android.testing.document
import io.quasazo.agrelloid.android.testing.signIn
import io.quasazo.agrelloid.android.ui.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A document by app link: the link .../app/containers/{containerId} starts the program (the manifest's filter picks
 * MainActivity) and the NavHost opens the document. A link delivered to a running MainActivity goes through
 * onNewIntent, whose setIntent leaves ActivityScenario unable to follow (and close) the activity, so the link
 * starts it here, as it does when the program is not running.
 */
@RunWith(RobolectricTestRunner::class)
class OpenDocumentByLinkTest {
    @get:Rule(order = 0) val device = DeviceAndBackendRule()
    /**
     * An empty compose rule starts no activity itself, so each ActivityScenario launch below
     * supplies the activity under test.
     */
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    @Test
    fun opensByAppLink() {
        val lease = device.backend.document("ann@example.com", "Lease")
        // use closes this first activity before the link launch, so the second launch starts a new
        // MainActivity; the sign-in has to last past that close for the document to open.
        ActivityScenario.launch(MainActivity::class.java).use { compose.signIn(device.backend, "ann@example.com") }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.signing-app.example/app/containers/${lease.id}"))
            .setPackage(ApplicationProvider.getApplicationContext<android.app.Application>().packageName)
        ActivityScenario.launch<MainActivity>(link).use { compose.await("terms.pdf") }
    }
}
