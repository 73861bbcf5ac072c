/*
 * Builds the account profile screen in Compose. `AccountScreen` observes the view model's user,
 * asks it to refresh account info, and turns the user into plain strings and a fixed item list. It
 * passes these to the stateless `AccountScreenContent`, which draws a gradient header with a
 * tinted mask image, a circular initials avatar, a tappable display name, the username and one row
 * per item. Rows get a click handler and a trailing chevron only when their type is clickable, and
 * clicks are routed back to the navigation handler. The loading flag belongs to `AccountScreen`
 * and changes only through the callback it hands to the view model.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.BaseIcon
import io.quasazo.agrelloid.android.ui.components.container.CircleShapeIcon
import io.quasazo.agrelloid.android.ui.components.H4
import io.quasazo.agrelloid.android.ui.components.H5
import io.quasazo.agrelloid.android.ui.components.H6
import io.quasazo.agrelloid.android.ui.components.HSpace
import io.quasazo.agrelloid.android.ui.components.Subtitle1
import io.quasazo.agrelloid.android.ui.components.Subtitle2
import io.quasazo.agrelloid.android.ui.components.SwipeToRefresh
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.controlNormal

/**
 * Renders the content with fixed sample data, including a subscription item with both subtitles, a
 * row that the live screen's item list does not contain.
 */
@Preview
@Composable
private fun AccountScreenPreview() {
    val items: List<AccountItem> = listOf(
        AccountItem(
            title = stringResource(R.string.account_subscription),
            type = AccountItemType.SUBSCRIPTION,
            subTitle = "Free",
            subTitle2 = "3 Documents/3 Signatures remaining"
        ),
        AccountItem(
            title = stringResource(R.string.account_digital_identity),
            type = AccountItemType.IDENTITY,
            icon = R.drawable.ic_identity_icon_outline
        ),
        AccountItem(
            title = stringResource(R.string.account_settings),
            type = AccountItemType.SETTINGS,
            icon = R.drawable.ic_settings_icon_outline
        ),
    )

    QuasazoThemePreviewSurface {
        AccountScreenContent(
            initials = "JD", displayName = "Jane Doe",
            username = "jane.doe@mail.example",
            items = items
        )
    }
}

@Composable
fun AccountScreen(
    viewModel: AccountViewModel,
    navigationHandler: AccountNavigationHandler
) {
    // `observeAsState` gives null until the LiveData holds a value, so every read of the user
    // below falls back to an empty string.
    val user by viewModel.user.observeAsState()
    // Recomputes whenever the observed user state changes, but notifies its readers only when the
    // resulting name string actually differs.
    val displayName by remember { derivedStateOf { user?.profile?.displayName ?: "" } }
    // This flag drives the refresh indicator and is set only by the callback passed to
    // `updateAccountInfo`, so the view model decides when loading starts and ends.
    var loading: Boolean by remember { mutableStateOf(false) }

    // Keyed on `user`, so the effect restarts and calls `updateAccountInfo` again each time the
    // observed user changes; here the first argument is false, while the pull gesture below passes
    // true.
    LaunchedEffect(user) {
        viewModel.updateAccountInfo(false, { loading = it })
    }

    // The swipe state is rebuilt from the current `loading` value on each recomposition, so the
    // spinner follows whatever the callback last set.
    SwipeToRefresh(
        state = rememberSwipeRefreshState(isRefreshing = loading),
        onRefresh = { viewModel.updateAccountInfo(true, { loading = it }) }
    ) {
        val initials = user?.profile?.initials ?: ""
        val username = user?.username ?: ""

        // Only identity and settings rows are built here; the subscription type appears only in
        // the preview data.
        val items: List<AccountItem> = listOf(
            AccountItem(
                title = stringResource(R.string.account_digital_identity),
                type = AccountItemType.IDENTITY,
                icon = R.drawable.ic_identity_icon_outline
            ),
            AccountItem(
                title = stringResource(R.string.account_settings),
                type = AccountItemType.SETTINGS,
                icon = R.drawable.ic_settings_icon_outline
            ),
        )

        AccountScreenContent(
            initials = initials,
            displayName = displayName,
            username = username,
            items = items,
            onItemClicked = {
                when (it.type) {
                    // Types not matched here fall through to `Unit`, so tapping such a row does
                    // nothing even when its type is clickable.
                    AccountItemType.IDENTITY -> navigationHandler.navigateToIdentity()
                    AccountItemType.SETTINGS -> navigationHandler.navigateToSettings()
                    else -> Unit
                }
            },
            onDisplayNameClicked = {
                navigationHandler.navigateToDisplayName()
            }
        )
    }
}

@Composable
fun AccountScreenContent(
    initials: String,
    displayName: String,
    username: String,
    items: List<AccountItem>,
    onItemClicked: (AccountItem) -> Unit = {},
    onDisplayNameClicked: () -> Unit = {}
) {
    // Both children share one scrolling area: the header decoration is drawn first and the column
    // is laid over it from the top.
    Box(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopStart,
    ) {
        // With `startY` 130 and `endY` 0 the gradient runs upward. The faint onSurface tint sits
        // at y = 130 px and plain surface sits at the top edge, so the tint grows toward the lower
        // part of the header.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            MaterialTheme.colors.onSurface.copy(alpha = 0.08f),
                            MaterialTheme.colors.surface
                        ),
                        startY = 130f,
                        endY = 0f,
                    ),
                ),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Tinting the mask with the surface color blends it into the background; the null
            // content description keeps it out of accessibility services.
            Image(
                painter = painterResource(id = R.drawable.account_image_mask),
                contentDescription = null,
                colorFilter = ColorFilter.tint(MaterialTheme.colors.surface)
            )
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            VSpace(24.dp)

            Avatar(initials)

            VSpace(32.dp)

            // The H6 fills the width, so the whole name line is the tap target that opens the
            // display name editor.
            Box(
                modifier = Modifier.clickable(onClick = { onDisplayNameClicked() }),
                contentAlignment = Alignment.TopStart
            ) {
                H6(
                    text = displayName,
                    modifier = Modifier.fillMaxWidth(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }

            VSpace(8.dp)

            Subtitle1(
                text = username,
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.Light,
                textAlign = TextAlign.Center
            )

            VSpace(32.dp)

            items.forEach { item ->
                // Only clickable item types get a click listener (and thus the trailing arrow)
                val clickListener: (() -> Unit)? =
                    if (item.type.clickable) {
                        { onItemClicked(item) }
                    } else null
                Item(
                    title = item.title,
                    icon = item.icon,
                    subTitle = item.subTitle,
                    subTitle2 = item.subTitle2,
                    onClick = clickListener
                )
            }
        }
    }
}

@Composable
private fun Item(
    title: String,
    icon: Int?,
    subTitle: String? = null,
    subTitle2: String? = null,
    onClick: (() -> Unit)? = null,
) {
    // The row is clickable only when `onClick` is non-null, so rows with no listener show no
    // ripple and ignore taps. Every row is at least 68 dp tall.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 68.dp)
            .clickable(enabled = onClick != null) { onClick?.invoke() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When `icon` is null, both the circle and the 16 dp spacer are skipped, so the text
        // starts at the row edge.
        icon?.let {
            CircleShapeIcon(icon = { BaseIcon(modifier = it, iconRes = icon) })
            HSpace(16.dp)
        }
        // `weight(1f)` gives the text column all the width left over, which pushes the chevron to
        // the trailing edge.
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
            Subtitle1(text = title, fontWeight = FontWeight.Bold)
            // Null, empty and whitespace-only subtitles are skipped entirely instead of leaving
            // empty lines.
            if (!subTitle.isNullOrBlank())
                H4(
                    text = subTitle,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colors.primary
                )
            if (!subTitle2.isNullOrBlank())
                // Medium content alpha dims the second subtitle relative to the title.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    Subtitle2(text = subTitle2)
                }
        }
        // The chevron is shown exactly when the row has a click listener, so it marks the rows
        // that can be tapped.
        if (onClick != null) {
            CompositionLocalProvider(
                LocalContentColor.provides(MaterialTheme.colors.controlNormal)
            ) {
                Icon(
                    imageVector = Icons.Default.ChevronRight,
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Draws two concentric filled circles, and the outer ring is left in the background color. For
 * example, at density 2 the avatar is 240 px wide, the outer radius is 120 px, the inner radius is
 * 120 − 24 = 96 px, and the visible ring is 24 px (12 dp).
 */
@Composable
private fun Avatar(initials: String) {
    val avatarSize = 120.dp
    val borderSize = 12.dp
    val background = MaterialTheme.colors.background
    val onSurface = MaterialTheme.colors.onSurface

    Box(contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier.size(avatarSize)) {
            val r = avatarSize.toPx() / 2f
            // Outer circle acts as the border around the inner circle
            drawCircle(background, r)
            drawCircle(onSurface, r - borderSize.toPx())
        }
        // The Box centers the initials over the canvas, drawn in the surface color so they
        // contrast with the onSurface inner circle.
        H5(
            text = initials,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colors.surface
        )
    }
}
