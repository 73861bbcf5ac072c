/*
 * Gives screens twelve text composables, one for each of these Material typography styles:
 * headings h1 to h6, body1 and body2, subtitle1 and subtitle2, caption and button. A screen picks
 * a text role by calling the matching function instead of building a TextStyle. Each public
 * function takes the same optional parameters and forwards them all to the private BaseText. The
 * only thing it adds is a style read from MaterialTheme.typography, so the text follows the
 * nearest enclosing MaterialTheme. BaseText hands everything on to Material's Text. The defaults
 * resolve at the call site during composition, so theme or content-colour changes show up on
 * recomposition.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * This is the single path into Material Text for every wrapper below. The style default from
 * LocalTextStyle is never reached by these callers, because each one passes a typography style.
 * The other defaults are also bypassed, since every wrapper passes all of its arguments
 * explicitly.
 */
@Composable
private fun BaseText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    fontWeight: FontWeight? = FontWeight.Normal,
    textAlign: TextAlign? = null,
    color: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE
) {
    // Text merges the explicit arguments over the style. A non-null fontWeight or textAlign
    // replaces the style's value, and a specified color replaces style.color. Color is always
    // specified here, so any colour set in the typography style is not used.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = style
    )
}

/**
 * The fontWeight default of Normal overrides the weight that typography.h1 defines; pass null to
 * keep the theme's weight. For example, H1("Title", fontWeight = null) renders with h1's own
 * weight, while H1("Title") renders at Normal.
 */
@Composable
fun H1(
    text: String,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight? = FontWeight.Normal,
    textAlign: TextAlign? = null,
    color: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE
){
    // The style is read from the nearest MaterialTheme on each composition, so replacing the
    // theme's typography restyles this text without any change here.
    BaseText(
        text = text,
        modifier = modifier,
        fontWeight = fontWeight,
        textAlign = textAlign,
        color = color,
        overflow = overflow,
        maxLines = maxLines,
        style = MaterialTheme.typography.h1
    )
}

/**
 * The color default reproduces Material Text's own fallback: the content colour at the current
 * content alpha. Text inside a scope that provides ContentAlpha.medium is therefore dimmed to
 * match.
 */
@Composable
fun H2(
    text: String,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight? = FontWeight.Normal,
    textAlign: TextAlign? = null,
    color: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE
){
    // Named arguments keep each value mapped to the right parameter even if BaseText's parameter
    // order changes.
    BaseText(
        text = text,
        modifier = modifier,
        fontWeight = fontWeight,
        textAlign = textAlign,
        color = color,
        overflow = overflow,
        maxLines = maxLines,
        style = MaterialTheme.typography.h2
    )
}

/**
 * The maxLines default of Int.MAX_VALUE means no line limit, so overflow only takes effect once a
 * lower limit or a bounded size cuts the text.
 */
@Composable
fun H3(
    text: String,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight? = FontWeight.Normal,
    textAlign: TextAlign? = null,
    color: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE
){
    BaseText(
        text = text,
        modifier = modifier,
        fontWeight = fontWeight,
        textAlign = textAlign,
        color = color,
        overflow = overflow,
        maxLines = maxLines,
        style = MaterialTheme.typography.h3
    )
}

/**
 * A textAlign of null defers alignment to whatever the h4 style itself specifies.
 */
@Composable
fun H4(
    text: String,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight? = FontWeight.Normal,
    textAlign: TextAlign? = null,
    color: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE
){
    BaseText(
        text = text,
        modifier = modifier,
        fontWeight = fontWeight,
        textAlign = textAlign,
        color = color,
        overflow = overflow,
        maxLines = maxLines,
        style = MaterialTheme.typography.h4
    )
}

@Composable
fun H5(
    text: String,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight? = FontWeight.Normal,
    textAlign: TextAlign? = null,
    color: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE
){
    BaseText(
        text = text,
        modifier = modifier,
        fontWeight = fontWeight,
        textAlign = textAlign,
        color = color,
        overflow = overflow,
        maxLines = maxLines,
        style = MaterialTheme.typography.h5
    )
}

/**
 * To show one truncated line, pass maxLines = 1 and overflow = TextOverflow.Ellipsis. With the
 * default Clip, the excess is cut off without a marker.
 */
@Composable
fun H6(
    text: String,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight? = FontWeight.Normal,
    textAlign: TextAlign? = null,
    color: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE
){
    BaseText(
        text = text,
        modifier = modifier,
        fontWeight = fontWeight,
        textAlign = textAlign,
        color = color,
        overflow = overflow,
        maxLines = maxLines,
        style = MaterialTheme.typography.h6
    )
}

/**
 * Body1 and Body2 differ only in the typography slot passed down, and both keep the Normal weight
 * default.
 */
@Composable
fun Body1(
    text: String,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight? = FontWeight.Normal,
    textAlign: TextAlign? = null,
    color: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE
){
    BaseText(
        text = text,
        modifier = modifier,
        fontWeight = fontWeight,
        textAlign = textAlign,
        color = color,
        overflow = overflow,
        maxLines = maxLines,
        style = MaterialTheme.typography.body1
    )
}

@Composable
fun Body2(
    text: String,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight? = FontWeight.Normal,
    textAlign: TextAlign? = null,
    color: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE
){
    BaseText(
        text = text,
        modifier = modifier,
        fontWeight = fontWeight,
        textAlign = textAlign,
        color = color,
        overflow = overflow,
        maxLines = maxLines,
        style = MaterialTheme.typography.body2
    )
}

/**
 * Subtitle1 and Subtitle2 follow the same contract, with weight forced to Normal unless null is
 * passed.
 */
@Composable
fun Subtitle1(
    text: String,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight? = FontWeight.Normal,
    textAlign: TextAlign? = null,
    color: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE
){
    BaseText(
        text = text,
        modifier = modifier,
        fontWeight = fontWeight,
        textAlign = textAlign,
        color = color,
        overflow = overflow,
        maxLines = maxLines,
        style = MaterialTheme.typography.subtitle1
    )
}

@Composable
fun Subtitle2(
    text: String,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight? = FontWeight.Normal,
    textAlign: TextAlign? = null,
    color: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE
){
    BaseText(
        text = text,
        modifier = modifier,
        fontWeight = fontWeight,
        textAlign = textAlign,
        color = color,
        overflow = overflow,
        maxLines = maxLines,
        style = MaterialTheme.typography.subtitle2
    )
}

/**
 * An explicit color such as Color.Red bypasses the content-alpha default entirely, so the caption
 * stays fully opaque red whatever LocalContentAlpha holds.
 */
@Composable
fun Caption(
    text: String,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight? = FontWeight.Normal,
    textAlign: TextAlign? = null,
    color: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE
){
    BaseText(
        text = text,
        modifier = modifier,
        fontWeight = fontWeight,
        textAlign = textAlign,
        color = color,
        overflow = overflow,
        maxLines = maxLines,
        style = MaterialTheme.typography.caption
    )
}

/**
 * Inside a Material Button, which provides LocalContentColor and LocalContentAlpha, the color
 * default picks up the button's content colour and its enabled or disabled alpha.
 */
@Composable
fun ButtonText(
    text: String,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight? = FontWeight.Normal,
    textAlign: TextAlign? = null,
    color: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE
){
    // typography.button is the style Material Button applies to its content, so this matches a
    // Button's default text styling except for the Normal weight override.
    BaseText(
        text = text,
        modifier = modifier,
        fontWeight = fontWeight,
        textAlign = textAlign,
        color = color,
        overflow = overflow,
        maxLines = maxLines,
        style = MaterialTheme.typography.button
    )
}
