/*
 * Renders one party of a container as a list row: an initials avatar that can carry a
 * signing-status badge, the party's name and email, status captions, and a trailing menu or fixed
 * spacing. ContainerPartyItem reads a ContainerPartyDto and passes the initials, whether signedAt
 * is set, isMe and whether the role is SIGNER to the private ContainerPartyIcon.
 * ContainerPartyIcon builds the avatar and badge through AdvancedListItemIcon. The two previews
 * render sample data inside the preview theme surface.
 */
package io.quasazo.agrelloid.android.ui.components.container

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.BaseIcon
import io.quasazo.agrelloid.android.ui.components.Caption
import io.quasazo.agrelloid.android.ui.components.HSpace
import io.quasazo.agrelloid.android.ui.components.Menu
import io.quasazo.agrelloid.android.ui.components.SimpleAvatar
import io.quasazo.agrelloid.android.ui.components.Subtitle1
import io.quasazo.agrelloid.android.ui.components.Subtitle2
import io.quasazo.agrelloid.android.ui.model.MenuItem
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.android.utils.DateUtils
import io.quasazo.api.mobile.model.ContainerPartyDto
import io.quasazo.api.mobile.model.ContainerPartyRole

/**
 * menuItems defaults to an empty list, which yields a row with no menu and only a trailing spacer.
 */
@Composable
fun ContainerPartyItem(
    modifier: Modifier = Modifier,
    party: ContainerPartyDto,
    menuItems: List<MenuItem> = listOf()
) {
    // The 60dp minimum height keeps the row height from dropping below that when the row has
    // little text.
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = 60.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // isSigned is derived only from signedAt being non-null. The last argument decides whether
        // any badge is drawn at all.
        ContainerPartyIcon(
            party.initials,
            party.signedAt != null,
            party.isMe,
            party.role == ContainerPartyRole.SIGNER
        )
        // weight(1f) gives the text column all the width the icon and trailing element leave, so
        // long names and emails are ellipsized rather than pushing the menu out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Subtitle1(
                text = party.name,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                fontWeight = FontWeight.Bold,
            )
            Subtitle2(
                text = party.email,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Medium alpha dims every caption below it relative to the name and email above.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                // Only signers get a signed or unsigned caption; parties with any other role show
                // none here.
                if (party.role == ContainerPartyRole.SIGNER) {
                    Caption(
                        text = when (party.signedAt) {
                            // The else branch is reached only when signedAt is non-null, so the !!
                            // below holds; the date formatted by DateUtils is inserted into the
                            // signed string.
                            null -> stringResource(R.string.container_party_status_unsigned)
                            else -> stringResource(
                                R.string.container_party_status_signed,
                                with(DateUtils) { party.signedAt!!.toDateFormat() }
                            )
                        },
                    )
                }
                if (party.isInvitation) {
                    Caption(
                        text = "Invited by " + party.inviter?.name,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // The captions are independent checks, so one party can show a status, an
                // invitation and an editor line stacked together.
                if (party.isEditor) {
                    Caption(
                        text = "Editor",
                    )
                }
            }
        }
        // Without menu items, the 16dp spacer keeps a right-hand gap after the text column.
        if (menuItems.isNotEmpty()) {
            Menu(items = menuItems)
        } else {
            HSpace(space = 16.dp)
        }
    }
}

@Preview
@Composable
private fun ContainerPartyItemPreview() {
    QuasazoThemePreviewSurface {
        // The sample is an unsigned signer, so the preview shows the unsigned caption and the
        // clock badge.
        val party = ContainerPartyDto(
            id = "1",
            email = "johnsmith@mail.example",
            initials = "JS",
            name = "John Smith",
            isInvitation = false,
            role = ContainerPartyRole.SIGNER,
            isMe = false,
            signedAt = null,
            isEditor = false,
            allowedActions = emptySet()
        )
        Column {
            ContainerPartyItem(
                party = party,
                menuItems = listOf(
                    MenuItem(
                        title = "Send a reminder",
                        icon = R.drawable.ic_remind_icon,
                        onClick = {},
                    )
                )
            )
        }
    }
}

@Preview
@Composable
private fun ContainerPartyIconPreview() {
    QuasazoThemePreviewSurface {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The three calls cover a plain unsigned party, the current user unsigned (primary
            // border), and the current user signed; isSigner is left at its default of true, so
            // every avatar gets a badge.
            ContainerPartyIcon(initials = "JS", isSigned = false, isMe = false)
            ContainerPartyIcon(initials = "MS", isSigned = false, isMe = true)
            ContainerPartyIcon(initials = "JS", isSigned = true, isMe = true)
        }
    }
}

/**
 * isMe only changes the avatar border colour. For a signer, signed maps to the approved icon on a
 * primary circle, and unsigned maps to the clock icon on a fixed-colour circle.
 */
@Composable
private fun ContainerPartyIcon(initials: String, isSigned: Boolean = false, isMe: Boolean = false, isSigner: Boolean = true) {
    Box(
        modifier = Modifier
            .wrapContentSize()
            .padding(8.dp),
        contentAlignment = Alignment.Center,
    ) {
        AdvancedListItemIcon(
            icon = {
                SimpleAvatar(
                    text = initials,
                    borderColor = if (isMe) MaterialTheme.colors.primary else Color.Transparent,
                )
            },
            bottomEndIcon = { modifier ->
                // Only signers get a signed / pending status badge
                if (isSigner) {
                    // The surface colour is used as content colour so the badge glyph contrasts
                    // with the filled circle behind it.
                    CompositionLocalProvider(
                        LocalContentColor provides MaterialTheme.colors.surface
                    ) {
                        // The modifier comes from AdvancedListItemIcon; clip is applied before
                        // background so the fill is drawn as a circle.
                        BaseIcon(
                            iconRes = if (isSigned) R.drawable.ic_approved_icon else R.drawable.ic_clock_icon,
                            modifier = modifier
                                .clip(CircleShape)
                                .background(
                                    color = if (isSigned) {
                                        MaterialTheme.colors.primary
                                    } else {
                                        Color(0xFFFFB322)
                                    }
                                ),
                        )
                    }
                }
            },
        )
    }
}
