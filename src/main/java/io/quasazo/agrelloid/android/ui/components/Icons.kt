/*
 * Renders the app's icon set with Compose Material's Icon, with one composable per drawable that
 * takes only a modifier. Each wrapper forwards the caller's modifier to one of two helpers.
 * BaseIcon lets Icon apply its default tint from the current content colour. BaseNoTintIcon passes
 * Color.Unspecified so that logos and flags keep their own colours. Every icon passes a null
 * content description, so accessibility services treat it as decorative and any label must come
 * from the surrounding element.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.R

/**
 * Drawables that several components name.
 */
object IconResource {
    /**
     * Holds the same drawable that MenuIcon draws, so code that needs a raw resource id rather
     * than a composable shows the same image.
     */
    @DrawableRes
    val More = R.drawable.ic_baseline_more_vert_24
}

@Composable
fun HamburgerIcon(modifier: Modifier = Modifier) {
    BaseIcon(modifier, R.drawable.ic_menu)
}

@Composable
fun MenuIcon(modifier: Modifier = Modifier) {
    // Uses the same drawable as IconResource.More; changing only one of them makes the two places
    // show different images.
    BaseIcon(modifier, R.drawable.ic_baseline_more_vert_24)
}

@Composable
fun SearchIcon(modifier: Modifier = Modifier) {
    BaseIcon(modifier, R.drawable.ic_baseline_search_24)
}

@Composable
fun BackIcon(modifier: Modifier = Modifier) {
    BaseIcon(modifier, R.drawable.ic_back)
}

@Composable
fun SpaceIcon(modifier: Modifier = Modifier) {
    BaseIcon(modifier, R.drawable.ic_spaces)
}

@Composable
fun SharedSpaceIcon(modifier: Modifier = Modifier) {
    BaseIcon(modifier, R.drawable.ic_space_shared)
}

@Composable
fun AddSpaceIcon(modifier: Modifier = Modifier) {
    BaseIcon(modifier, R.drawable.ic_add_space)
}

@Composable
fun SendIcon(modifier: Modifier = Modifier) {
    BaseIcon(modifier, R.drawable.ic_send)
}

@Composable
fun DoneIcon(modifier: Modifier = Modifier) {
    BaseIcon(modifier, R.drawable.ic_done)
}

@Composable
fun AddIcon(modifier: Modifier = Modifier) {
    BaseIcon(modifier, R.drawable.ic_add)
}

@Composable
fun FingerprintIcon(modifier: Modifier = Modifier) {
    BaseIcon(modifier, R.drawable.ic_fingerprint_icon_2)
}

@Composable
fun AddFileIcon(modifier: Modifier = Modifier) {
    BaseIcon(modifier, R.drawable.ic_add_files_copy_icon_24)
}

@Composable
fun SignIcon(modifier: Modifier = Modifier) {
    BaseIcon(modifier, R.drawable.ic_sign_copy_icon_24)
}

@Composable
fun ViewerIcon(modifier: Modifier = Modifier) {
    BaseIcon(modifier, R.drawable.ic_viewer_copy_icon_24)
}

@Composable
fun AddMemberIcon(modifier: Modifier = Modifier) {
    BaseIcon(modifier, R.drawable.ic_add_person)
}

@Composable
fun CreateFolderIcon(modifier: Modifier = Modifier) {
    BaseIcon(modifier, R.drawable.ic_add_folder)
}

@Composable
fun SignWithQuasazoIcon(modifier: Modifier = Modifier) {
    // Left untinted because a tinted Icon would paint every visible pixel in one colour and lose
    // the logo's own colours.
    BaseNoTintIcon(modifier, R.drawable.ic_quasazo_logo_element)
}

@Composable
fun SignWithSmartIdIcon(modifier: Modifier = Modifier) {
    BaseNoTintIcon(modifier, R.drawable.ic_smart_id)
}

@Composable
fun SignWithMobileIdIcon(modifier: Modifier = Modifier) {
    BaseNoTintIcon(modifier, R.drawable.ic_mobile_id)
}

/**
 * Flags also go through BaseNoTintIcon, since a single tint would erase their colours.
 */
@Composable
fun EstoniaFlagIcon(modifier: Modifier = Modifier) {
    BaseNoTintIcon(modifier, R.drawable.ic_flag_estonia)
}

@Composable
fun LatviaFlagIcon(modifier: Modifier = Modifier) {
    BaseNoTintIcon(modifier, R.drawable.ic_flag_latvia)
}

@Composable
fun LithuaniaFlagIcon(modifier: Modifier = Modifier) {
    BaseNoTintIcon(modifier, R.drawable.ic_flag_lithuania)
}

@Composable
fun SignatureIcon(modifier: Modifier = Modifier) {
    BaseIcon(modifier, R.drawable.ic_signature_sheet_icon_outline_24)
}

@Composable
fun FolderIcon(modifier: Modifier = Modifier) {
    // The padding is chained after the caller's modifier, so it sits inside any size the caller
    // sets. With a fixed 24.dp height, the drawing gets 20.dp.
    BaseIcon(
        modifier.padding(bottom = 4.dp),
        R.drawable.ic_folder_icon_outline
    )
}

@Composable
fun WorkspaceIcon(modifier: Modifier = Modifier) {
    BaseIcon(modifier, R.drawable.ic_workspace)
}

@Composable
private fun BaseNoTintIcon(modifier: Modifier = Modifier, @DrawableRes iconRes: Int) {
    // Passing Color.Unspecified as the tint makes Icon draw the painter unchanged. iconRes has no
    // default while modifier does, so the shown callers pass both arguments.
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = modifier,
        tint = Color.Unspecified,
    )
}

/**
 * Public, unlike BaseNoTintIcon, so other components can draw any drawable with the standard tint.
 * A call that omits modifier must name iconRes.
 */
@Composable
fun BaseIcon(modifier: Modifier = Modifier, @DrawableRes iconRes: Int) {
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = modifier,
    )
}
