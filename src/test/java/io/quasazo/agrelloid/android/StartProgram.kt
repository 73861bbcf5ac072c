/*
 * Starts the whole app under Robolectric with native graphics. It waits for the first screen to
 * settle, prints that screen's semantics tree and writes a PNG of the window's decor view.
 */
package io.quasazo.agrelloid.android

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import io.quasazo.agrelloid.android.testing.DeviceAndBackendRule
import io.quasazo.agrelloid.android.ui.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start here (README): the backend stand-in on this machine, then the real application and
 * MainActivity from the manifest under Robolectric; once the first screen has settled it prints the screen's text
 * and saves a picture of it to app/target/start-screen.png. Not named like a test, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    /**
     * Order 0 makes this the outer rule, so the device and backend are ready before the compose
     * rule launches MainActivity.
     */
    @get:Rule(order = 0) val device = DeviceAndBackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // The wait can time out after 20 seconds, and runCatching swallows that, so the screen is
        // printed and saved whatever it shows.
        runCatching {
            compose.waitUntil(20_000) { compose.onAllNodesWithText("Connecting", substring = true).fetchSemanticsNodes().isEmpty() }
        }
        compose.waitForIdle()
        println(compose.onRoot(useUnmergedTree = true).printToString())
        val view = compose.activity.window.decorView
        // The bitmap matches the decor view's laid-out size in ARGB_8888.
        val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Drawing must happen on the UI thread, and runOnUiThread blocks until it is done, so the
        // file is written only after the bitmap is complete.
        compose.runOnUiThread { view.draw(Canvas(picture)) }
        File("target/start-screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved the screen to " + File("target/start-screen.png").absolutePath)
    }
}
