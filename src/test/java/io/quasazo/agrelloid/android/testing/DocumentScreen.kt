/*
 * Compose test helpers that reach a document screen and press icon buttons that have no text. A
 * button is found by its position next to a text in the semantics tree's order. tapButtonBeside
 * collects the clickable nodes together with the text's own node, locates the text, and takes the
 * nearest button without text after it or before it. The helpers rest on click and await from
 * SignedIn, which wait for the text before acting.
 */
package io.quasazo.agrelloid.android.testing

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performSemanticsAction

/** Opens [name] as its editor finds it, from Home through the workspace "Work" and its space "Team" (see [document]). */
fun ComposeTestRule.openFromSpace(name: String) {
    // "Work" and "Team" are the workspace and space that BackendStandIn.document creates.
    // "Signers" shows that the document screen is open.
    click("Work")
    click("Team")
    click(name)
    await("Signers")
}

/** Taps the icon button without text next to [text] on screen: the one after it ([after]), or the one before it. */
private fun ComposeTestRule.tapButtonBeside(text: String, after: Boolean) {
    await(text)
    // Matching the text as well puts the anchor into the same ordered list as the buttons. The
    // unmerged tree keeps text nodes separate from the buttons that hold them.
    val nodes = onAllNodes(hasClickAction() or hasText(text), useUnmergedTree = true).fetchSemanticsNodes()
    val at = nodes.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
    fun SemanticsNode.isButton() = SemanticsProperties.Text !in config && SemanticsActions.OnClick in config
    // Example: nodes [back button, "Lease" text, menu button]. With after = true the menu button
    // is chosen; with after = false the back button is. first and last throw when no button lies
    // on that side.
    val button = if (after) nodes.drop(at + 1).first { it.isButton() } else nodes.take(at).last { it.isButton() }
    // As accessibility services press it: the small test screen puts the last rows' buttons under the floating buttons.
    onNode(SemanticsMatcher("button beside $text") { it.id == button.id }, useUnmergedTree = true).performSemanticsAction(SemanticsActions.OnClick)
    // Lets the menu or screen that the tap opens finish composing before the next lookup.
    waitForIdle()
}

/** Opens the menu that follows [text] on screen: the icon button of its row, or of the top bar after the title. */
fun ComposeTestRule.menuBeside(text: String) = tapButtonBeside(text, after = true)

/** Picks [item] from the menu that follows [text], and lets the menu close. */
fun ComposeTestRule.pickBeside(text: String, item: String) {
    menuBeside(text)
    click(item)
    // Lets the menu's closing finish, so a later lookup does not find the menu's items.
    waitForIdle()
}
