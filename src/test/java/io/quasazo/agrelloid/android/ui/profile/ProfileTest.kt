/*
 * Signs in, sets a display name from Home, then draws and saves a signature from Account, checking
 * each result in the backend's stored user and the PNG it received. The backend state is also
 * touched by the server's threads, so every read synchronizes on it. A Before/After pair swaps
 * ArchTaskExecutor's delegate for one that runs all work inline and treats every thread as main,
 * then restores the default. The signature is drawn by finding the SignaturePad view in the window
 * and turning fractional positions on it into touch coordinates relative to the compose root.
 */
package io.quasazo.agrelloid.android.ui.profile

import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.github.gcacace.signaturepad.views.SignaturePad
import io.quasazo.agrelloid.android.testing.DeviceAndBackendRule
import io.quasazo.agrelloid.android.testing.await
import io.quasazo.agrelloid.android.testing.click
import io.quasazo.agrelloid.android.testing.has
import io.quasazo.agrelloid.android.testing.scrollClick
import io.quasazo.agrelloid.android.testing.signIn
import io.quasazo.agrelloid.android.testing.wait
import io.quasazo.agrelloid.android.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The account screen, the display name (POST .../profile/display-name) and a drawn visual signature sent as PNG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {
    @get:Rule(order = 0) val device = DeviceAndBackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val jane = "jane@example.com"
    /**
     * The lock guards against server-thread writes; the !! fails the test outright if the account
     * was never created.
     */
    private fun user() = synchronized(device.backend.state) { device.backend.state.user(jane)!! }

    /**
     * The test's composition resumes its coroutines where the awaited call finished (an unconfined dispatcher), the
     * device's on the main thread; so lifecycle's main-thread checks take every thread for it, as on the device.
     */
    @Before
    fun mainThreadChecks() = ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
        // Work runs inline on whichever thread asked for it, instead of being queued to another
        // thread or looper.
        override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
        override fun postToMainThread(runnable: Runnable) = runnable.run()
        // Every thread passes lifecycle's main-thread assertions.
        override fun isMainThread() = true
    })

    @After
    fun undo() = ArchTaskExecutor.getInstance().setDelegate(null)

    @Test
    fun setsTheNameAndDrawsTheSignature() {
        compose.signIn(device.backend, jane)
        compose.click("Set your display name")
        compose.await("What is your name?")
        compose.onNode(hasSetTextAction()).performTextInput("Jane Doe")
        compose.click("Continue")
        // Both conditions are needed: Home alone could match while the name prompt is still
        // listed.
        compose.wait { compose.has("Home") && !compose.has("Set your display name") }
        assertEquals("Jane Doe", user().displayName)

        compose.click("Account")
        compose.await("Jane Doe")
        compose.await(jane)
        compose.click("Digital identity")
        compose.await("Name")
        compose.scrollClick("Create signature")
        compose.await("Save")
        draw()
        compose.click("Save")
        compose.await("Digital identity")
        // The user's signatureId keys the bytes the backend stored; getValue throws if the upload
        // never arrived.
        val png = synchronized(device.backend.state) { device.backend.state.signatures.getValue(user().signatureId!!) }
        // If the bytes don't decode, the bitmap is null and the test fails here too, so this
        // checks both a valid PNG and its 600 by 300 size.
        BitmapFactory.decodeByteArray(png, 0, png.size).run { assertEquals(600 to 300, width to height) }

        // Back must be dispatched on the UI thread; it leaves the identity screen.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.click("Home")
        // With a name and a signature set, Home offers to create a workspace and no longer asks
        // for a signature.
        compose.wait { compose.has("Create a workspace") && !compose.has("Draw your signature") }
    }

    /** A stroke across the pad, as a finger draws it. */
    private fun draw() {
        // The !! fails the test if no pad is on screen.
        val pad = find(compose.activity.window.decorView)!!
        val at = IntArray(2).also(pad::getLocationInWindow)
        val root = compose.onRoot().fetchSemanticsNode().positionInWindow
        // The pad's window position minus the compose root's gives its offset in root coordinates,
        // then x and y are fractions of its size: pad at (40, 200), root at (0, 80), 500 by 250,
        // point(0.2f, 0.5f) gives (140, 245).
        fun point(x: Float, y: Float) = Offset(at[0] - root.x + pad.width * x, at[1] - root.y + pad.height * y)
        compose.onRoot().performTouchInput {
            down(point(0.2f, 0.5f))
            // A zigzag between 30% and 70% of the height, so the saved stroke has real extent.
            listOf(0.3f to 0.3f, 0.4f to 0.7f, 0.5f to 0.3f, 0.6f to 0.7f, 0.8f to 0.5f).forEach { (x, y) -> moveTo(point(x, y)) }
            up()
        }
    }

    /**
     * Depth-first, in child order: the first SignaturePad found is returned, and null comes back
     * from any branch holding none.
     */
    private fun find(view: View): SignaturePad? = view as? SignaturePad
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
}
