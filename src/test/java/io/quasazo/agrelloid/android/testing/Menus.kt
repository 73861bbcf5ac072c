/*
 * Opens an overflow menu by geometry. The candidates are clickable nodes with neither text nor
 * content description, optionally limited to those whose parent or sibling shows the row's text.
 * pick() opens the menu and then clicks an item by its text.
 */
package io.quasazo.agrelloid.android.testing

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import kotlin.math.abs

/**
 * Both the text and the content description must be empty, so icon buttons with a description are
 * never candidates.
 */
private val unlabelled = SemanticsMatcher("has no text") {
    it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() && it.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty()
}

/** Opens the "more" menu of the row showing [row], or with no [row] the top bar's (its rightmost unlabelled button). */
fun ComposeTestRule.openMenu(row: String? = null) {
    // With a row, waits until its text is shown. Without one, only lets the UI settle.
    row?.let(::await) ?: waitForIdle()
    // With no row, the last matcher accepts every node, so every unlabelled clickable node in the
    // merged tree is a candidate.
    val button = hasClickAction() and unlabelled and (row?.let { hasParent(hasText(it)) or hasAnySibling(hasText(it)) } ?: SemanticsMatcher("any") { true })
    val nodes = onAllNodes(button)
    // The row's button is the one level with its text; the top bar's is the top rightmost.
    val level = row?.let { onAllNodes(hasText(it), useUnmergedTree = true).fetchSemanticsNodes().first().boundsInRoot.center.y }
    // With a row, the node whose centre is vertically nearest to the text's centre wins. Otherwise
    // the smallest top wins. Ties go to the largest right edge: two buttons at top 0 with right
    // edges 300 and 360 give the 360 one. minWith throws if there are no candidates.
    val index = nodes.fetchSemanticsNodes().withIndex()
        .minWith(compareBy({ level?.let { y -> abs(it.value.boundsInRoot.center.y - y) } ?: it.value.boundsInRoot.top }, { -it.value.boundsInRoot.right })).index
    nodes[index].performSemanticsAction(SemanticsActions.OnClick) // a click at its place may land on a floating button above it
}

/** Picks [item] from the menu that [openMenu] opens. */
fun ComposeTestRule.pick(item: String, row: String? = null) {
    openMenu(row)
    click(item)
}
