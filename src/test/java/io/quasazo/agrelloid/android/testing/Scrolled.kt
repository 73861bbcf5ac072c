/*
 * Waits for the text, then scrolls its first node in the unmerged tree into view and clicks it.
 */
package io.quasazo.agrelloid.android.testing

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo

/** Scrolls the first [text] into view, then clicks it (for rows below a scrolling screen's fold). */
fun ComposeTestRule.scrollClick(text: String) {
    await(text)
    onAllNodes(hasText(text), useUnmergedTree = true).onFirst().performScrollTo().performClick()
}
