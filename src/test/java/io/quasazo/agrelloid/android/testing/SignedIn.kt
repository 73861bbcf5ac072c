/*
 * Compose helpers shared by the UI tests, and a builder of backend data. has, await, click and
 * input find nodes in the unmerged tree. wait idles the main looper before every check and prints
 * the tree when it times out. signIn runs the email-code boarding flow up to Home.
 * BackendStandIn.document reuses the first workspace and space, so documents made in one test
 * share the "Team" space.
 */
package io.quasazo.agrelloid.android.testing

import android.os.Looper
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.test.printToString
import io.quasazo.api.container.v3.ContainerOutputType
import io.quasazo.api.container.v3.WorkspaceMemberRole
import io.quasazo.api.mobile.model.ContainerPartyRole
import io.quasazo.stubs.backend.BackendStandIn
import io.quasazo.stubs.backend.Container
import io.quasazo.stubs.backend.Member
import io.quasazo.stubs.backend.Party
import io.quasazo.stubs.backend.Space
import io.quasazo.stubs.backend.StoredFile
import io.quasazo.stubs.backend.User
import io.quasazo.stubs.backend.Workspace
import io.quasazo.stubs.backend.newId
import io.quasazo.stubs.backend.now
import java.time.temporal.ChronoUnit
import org.robolectric.Shadows.shadowOf

/**
 * substring = false requires the whole text to match. The unmerged tree finds texts inside merged
 * buttons.
 */
fun ComposeTestRule.has(text: String, substring: Boolean = false) =
    onAllNodes(hasText(text, substring = substring), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

/**
 * Returns once the text appears, or throws ComposeTimeoutException after 20 seconds.
 */
fun ComposeTestRule.await(text: String, substring: Boolean = false) = wait { has(text, substring) }

/**
 * Waits for [condition], running what the main thread has due before each check (a view model's results, an activity's
 * results: waitUntil alone only drains it through conditions that read the screen); on a timeout prints the screen.
 */
fun ComposeTestRule.wait(condition: () -> Boolean) = try { waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); condition() } } catch (e: ComposeTimeoutException) {
    // Prints the whole unmerged tree to stdout, then rethrows so the test still fails.
    println(onRoot(useUnmergedTree = true).printToString()); throw e
}

fun ComposeTestRule.click(text: String) {
    await(text)
    // When a text appears more than once, the first node in tree order gets the click.
    onAllNodes(hasText(text), useUnmergedTree = true).onFirst().performClick()
}

/**
 * Targets the last editable field in tree order. SetText replaces the field's content instead of
 * adding to it.
 */
fun SemanticsNodeInteractionsProvider.input(text: String) =
    onAllNodes(hasSetTextAction()).onLast().performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(text)) }

/** Signs [email] in through boarding as a person would (the code read from the stand-in's "mail"), up to the main screen. */
fun ComposeTestRule.signIn(backend: BackendStandIn, email: String) {
    click("Continue with email")
    await("Email")
    input(email)
    click("Continue")
    await("Enter confirmation code")
    waitForIdle()
    // lastCode is nullable, and !! fails the test if no code was recorded for this email.
    input(backend.lastCode(email)!!)
    click("Confirm")
    // A new account sees "Get started" first, while a known one goes straight to Home, so either
    // screen ends the wait.
    wait { has("Get started") || has("Home") }
    if (has("Get started")) click("Get started")
    await("Home")
}

/** [email]'s user with a workspace on trial, a space, and in it a draft [name] with one PDF, the user its owner and signer. */
internal fun BackendStandIn.document(email: String, name: String): Container = synchronized(state) {
    // Reuses an existing user with this email, otherwise stores a new one.
    val user = state.user(email) ?: User(newId(), email).also { state.users[it.id] = it }
    // The user becomes owner and gets the default workspace only when this call creates it. An
    // existing first workspace is reused unchanged. The trial ends 14 days from now.
    val workspace = state.workspaces.values.firstOrNull() ?: Workspace(newId(), "Work", now(), now().plus(14, ChronoUnit.DAYS)).also {
        it.members += Member(newId(), user.id, email, WorkspaceMemberRole.OWNER, null, now())
        state.workspaces[it.id] = it
        user.defaultWorkspace = it.id
    }
    // The first space is reused whatever workspace it belongs to.
    val space = state.spaces.values.firstOrNull() ?: Space(newId(), workspace.id, "Team", now()).also { state.spaces[it.id] = it }
    // A draft ASICE container holding one small PDF. The same user is its owner and its only
    // signer, and the document is stored before the lock is released.
    Container(newId(), space.id, name, ContainerOutputType.ASICE, user.id, now()).also {
        it.files += StoredFile(newId(), "terms.pdf", "application/pdf", "%PDF-1.4\n".toByteArray())
        it.parties += Party(newId(), user.id, email, ContainerPartyRole.SIGNER, true, null, now())
        state.containers[it.id] = it
    }
}
