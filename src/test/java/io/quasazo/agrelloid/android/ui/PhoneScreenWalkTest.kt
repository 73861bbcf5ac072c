/*
 * Drives the app by taps on a simulated 360 x 740 dp phone. It goes from sign-in through the
 * emailed code, each tab and the trial dialog. The backend is seeded before the first screen is
 * awaited. After each screen settles, assertUsable walks every semantics tree and fails with a
 * list of the labelled or clickable nodes that have no size or fall outside their root.
 */
package io.quasazo.agrelloid.android.ui

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import io.quasazo.agrelloid.android.testing.DeviceAndBackendRule
import io.quasazo.agrelloid.android.testing.Seed
import io.quasazo.agrelloid.android.testing.await
import io.quasazo.agrelloid.android.testing.click
import io.quasazo.agrelloid.android.testing.document
import io.quasazo.agrelloid.android.testing.has
import io.quasazo.agrelloid.android.testing.input
import io.quasazo.agrelloid.android.testing.wait
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * On a phone of 360 x 740 dp, from the start by touch: sign-in, the emailed code, each tab and a dialog. On each screen
 * every text and control has a size and lies within its window (or within a list that scrolls it into view).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class PhoneScreenWalkTest {
    /**
     * Order 0 makes this the outer rule, so it is in place before the compose rule launches
     * MainActivity.
     */
    @get:Rule(order = 0) val device = DeviceAndBackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val jane = "jane@example.com"

    /**
     * Waits for idle so the trees show the settled screen, then gathers every fault before
     * asserting, so one failure reports all offending controls.
     */
    private fun assertUsable(screen: String) {
        compose.waitForIdle()
        val faults = mutableListOf<String>()
        fun check(node: SemanticsNode, window: SemanticsNode, scrolled: Boolean) {
            val label = node.config.getOrNull(SemanticsProperties.Text)?.joinToString() ?: ""
            val b = Rect(node.positionInRoot, node.size.toSize()) // unclipped: a row scrolled out of view keeps its size
            if (label.isNotEmpty() || SemanticsActions.OnClick in node.config) {
                // Positions are in root coordinates, so a node is inside when its box lies between
                // 0 and the width and height of its root; a row 48 tall with its top at 700 ends
                // at 748 and fails against a window 740 tall.
                val inside = b.left >= 0 && b.top >= 0 && b.right <= window.size.width && b.bottom <= window.size.height
                if (b.width <= 0 || b.height <= 0 || !(scrolled || inside)) faults += "'$label' at $b"
            }
            // Once any ancestor scrolls on either axis, its descendants skip the inside test but
            // must still have a size, since the list can bring them into view.
            val scrolls = scrolled || SemanticsProperties.VerticalScrollAxisRange in node.config || SemanticsProperties.HorizontalScrollAxisRange in node.config
            node.children.forEach { check(it, window, scrolls) }
        }
        // Each root, such as a dialog's own window, is checked against its own size rather than
        // the activity's.
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { check(it, it, false) }
        assertEquals("$screen: controls with no size or off the screen", emptyList<String>(), faults)
    }

    @Test
    fun everyScreenWithinThreeTouchesOfTheStartFitsAPhone() {
        device.backend.document(jane, "Draft")
        Seed(device.backend).apply { document("Lease", jane); workspace("Team B", jane, invited = true) }
        compose.await("Continue with email")
        assertUsable("sign-in")
        compose.click("Continue with email")
        compose.await("Email")
        assertUsable("email")
        compose.input(jane)
        compose.click("Continue")
        compose.await("Enter confirmation code")
        assertUsable("code")
        compose.input(device.backend.lastCode(jane)!!)
        compose.click("Confirm")
        // Confirming leads either to the welcome screen or straight to Home, and the welcome
        // screen is checked and dismissed only when it is shown.
        compose.wait { compose.has("Get started") || compose.has("Home") }
        if (compose.has("Get started")) assertUsable("welcome").also { compose.click("Get started") }
        compose.await("Team B")
        assertUsable("home")
        compose.click("Add")
        compose.await("Start trial")
        assertUsable("trial dialog")
        // Dismisses the trial dialog so the tab bar underneath takes the next tap.
        compose.click("No")
        compose.click("Workspace")
        compose.await("Team")
        assertUsable("workspace")
        compose.click("Inbox")
        compose.await("Lease")
        assertUsable("inbox")
        compose.click("Invitations")
        compose.await("Invited by", substring = true)
        assertUsable("invitations")
        compose.click("Account")
        compose.click("Settings")
        compose.await("Theme")
        assertUsable("settings")
    }
}
