/*
 * Checks that a published document waiting for the signed-in user is listed on home and, when
 * tapped, opens to show its seeded file.
 */
package io.quasazo.agrelloid.android.ui.document

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import io.quasazo.agrelloid.android.testing.DeviceAndBackendRule
import io.quasazo.agrelloid.android.testing.await
import io.quasazo.agrelloid.android.testing.click
import io.quasazo.agrelloid.android.testing.document
import io.quasazo.agrelloid.android.testing.signIn
import io.quasazo.agrelloid.android.ui.MainActivity
import io.quasazo.api.container.v3.ContainerStatus
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A document opens from home (GET v1/containers/{id}). */
@RunWith(RobolectricTestRunner::class)
class OpenDocumentTest {
    @get:Rule(order = 0) val device = DeviceAndBackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun opensFromHome() {
        // The status is set before sign-in, so home's first load already sees the document as
        // published.
        device.backend.document("ann@example.com", "Lease").status = ContainerStatus.PUBLISHED // waits for her signature: on home
        compose.signIn(device.backend, "ann@example.com")
        compose.click("Lease")
        compose.await("terms.pdf")
    }
}
