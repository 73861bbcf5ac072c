/*
 * Renders one clickable list row for a container: an output-type icon with an optional status
 * badge, the container name, a date line, and either a trailing menu or a spacer. ContainerItem
 * places ContainerIcon at the start of the row, and ContainerIcon builds the circular type icon
 * plus a badge chosen from the status. Data flows down only through parameters, and taps go back
 * up through onClick.
 */
package io.quasazo.agrelloid.android.ui.components.container

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.BaseIcon
import io.quasazo.agrelloid.android.ui.components.HSpace
import io.quasazo.agrelloid.android.ui.components.Menu
import io.quasazo.agrelloid.android.ui.components.Subtitle1
import io.quasazo.agrelloid.android.ui.components.Subtitle2
import io.quasazo.agrelloid.android.ui.model.MenuItem
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.utils.ViewUtils
import io.quasazo.android.utils.DateUtils
import io.quasazo.api.container.v3.ContainerOutputType
import io.quasazo.api.container.v3.ContainerStatus

import java.time.Instant

/**
 * Leaves signedAt null and status at its default, so the preview shows the "Created at" line and
 * an icon with no badge.
 */
@Preview
@Composable
private fun ContainerItemPreview() {
    QuasazoThemePreviewSurface {
        ContainerItem(
            name = "Sample container",
            outputType = ContainerOutputType.values().first(),
            createdAt = Instant.now()
        )
    }
}

/**
 * The defaults give a draft row with no menu and a click handler that does nothing.
 */
@Composable
fun ContainerItem(
    modifier: Modifier = Modifier,
    name: String,
    outputType: ContainerOutputType,
    createdAt: Instant,
    signedAt: Instant? = null,
    status: ContainerStatus = ContainerStatus.DRAFT,
    menuItems: List<MenuItem> = emptyList(),
    onClick: () -> Unit = {}
) {
    // The clickable modifier is on the whole Row, so a tap anywhere in the row area fires onClick.
    Row(
        modifier = modifier
            .clickable { onClick() }
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        ContainerIcon(type = outputType, status = status)
        // weight(1f) gives the text column all the width left after the icon and the trailing
        // element, so a long name is cut off instead of pushing the menu aside.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name is held to one line and ends in an ellipsis when it does not fit.
            Subtitle1(
                text = name,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Medium content alpha makes the date line dimmer than the bold name above it.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                // A signing date wins over the creation date. When signedAt is set, the row shows
                // "Signed at …" and never the creation date.
                if (signedAt != null) {
                    Subtitle2(text = "Signed at ${with(DateUtils) { signedAt.toDateFormat() }}")
                } else {
                    Subtitle2(text = "Created at ${with(DateUtils) { createdAt.toDateFormat() }}")
                }
            }
        }
        // With no menu items, a 16dp spacer takes the menu's place so the text keeps a gap from
        // the row's end edge.
        if (menuItems.isNotEmpty()) {
            Menu(items = menuItems)
        } else {
            HSpace(16.dp)
        }
    }
}

/**
 * Uses SIGNED so the preview shows the badge with the approved icon.
 */
@Preview
@Composable
private fun ContainerIconPreview() {
    QuasazoThemePreviewSurface {
        ContainerIcon(
            type = ContainerOutputType.values().first(),
            status = ContainerStatus.SIGNED
        )
    }
}

/**
 * Pads the icon by 8dp and draws the type icon inside a circle. The badge slot stays empty for
 * DRAFT, so only non-draft containers get a badge.
 */
@Composable
internal fun ContainerIcon(
    type: ContainerOutputType,
    status: ContainerStatus = ContainerStatus.DRAFT,
) {
    AdvancedListItemIcon(
        modifier = Modifier.padding(8.dp),
        icon = {
            CircleShapeIcon(
                icon = {
                    BaseIcon(modifier = it, iconRes = ViewUtils.getOutputTypeIconRes(type))
                }
            )
        },
        bottomEndIcon = {
            if (status != ContainerStatus.DRAFT) {
                // Sets the content color to the surface color so the badge glyph stands out
                // against its filled circle. SIGNED gets the primary color and the approved icon,
                // and every other non-draft status gets the clock icon.
                CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.surface) {
                    BaseIcon(
                        modifier = it
                            .clip(CircleShape)
                            .background(
                                // Amber badge for containers that are not yet signed
                                color = if (status == ContainerStatus.SIGNED) MaterialTheme.colors.primary else Color(0xFFFFB322)
                            ),
                        iconRes = if (status == ContainerStatus.SIGNED)
                            R.drawable.ic_approved_icon else R.drawable.ic_clock_icon
                    )
                }
            }
        }
    )
}
