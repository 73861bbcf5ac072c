/*
 * Shows the current user's identity details and visual signature image as a Compose screen.
 * AccountIdentityScreen observes the view model's user LiveData and derives two things from it:
 * the signature URL, and a list of label/value items built by buildItems. It passes both to
 * AccountIdentityContent, which draws one row per item with Item, then a card holding the
 * signature image and a create-or-update button. The loading flag is local state that only the
 * callback given to updateAccountInfo changes. That call happens when the user value changes and
 * on swipe-to-refresh, and the refresh indicator shows the flag.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.Body2
import io.quasazo.agrelloid.android.ui.components.Caption
import io.quasazo.agrelloid.android.ui.components.SimpleTopAppBar
import io.quasazo.agrelloid.android.ui.components.SwipeToRefresh
import io.quasazo.agrelloid.android.ui.components.Subtitle1
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.getFocusBackground
import io.quasazo.api.mobile.model.UserDto

@Preview
@Composable
private fun AccountIdentityScreenPreview() {
    // The preview gets its view model from hiltViewModel rather than building one, so it depends
    // on Hilt being set up.
    QuasazoThemePreviewSurface { AccountIdentityScreen(hiltViewModel()) }
}

@Composable
fun AccountIdentityScreen(
    viewModel: AccountViewModel,
    onUpdateVisualSignature: () -> Unit = {},
    onBackClicked: () -> Unit = {}
) {
    // The user is null until the LiveData emits; in that case the screen shows no items and an
    // empty signature box.
    val user by viewModel.user.observeAsState()

    // Keying remember on user rebuilds the derived state for each new user object, so the URL
    // follows the latest emission.
    val signatureUrl by remember(user) {
        derivedStateOf { user?.profile?.visualSignatureUrl }
    }

    val items by remember(user) {
        derivedStateOf { buildItems(identity = user) }
    }

    // The flag is not saved across recreation; only the callback passed to updateAccountInfo flips
    // it, which drives the refresh spinner.
    var loading by remember { mutableStateOf(false) }

    // The effect restarts each time user changes, including the first composition when user is
    // still null. It passes false here, while the swipe handler below passes true.
    LaunchedEffect(user) {
        viewModel.updateAccountInfo(false, { loading = it })
    }

    Scaffold(
        topBar = {
            SimpleTopAppBar(
                title = "Digital identity",
                onBackClicked = onBackClicked
            )
        }
    ) { paddingValues ->
        SwipeToRefresh(
            modifier = Modifier.padding(paddingValues),
            state = rememberSwipeRefreshState(isRefreshing = loading),
            onRefresh = {
                viewModel.updateAccountInfo(true, { loading = it })
            }
        ) {
            // Scrolling is applied to this Box inside the swipe container so a tall item list can
            // still scroll on small screens.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                AccountIdentityContent(
                    items = items,
                    signatureUrl = signatureUrl,
                    onSignatureUpdateClicked = onUpdateVisualSignature
                )
            }
        }
    }
}

@Composable
fun AccountIdentityContent(
    items: List<AccountIdentityItem>,
    signatureUrl: String?,
    onSignatureUpdateClicked: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp)
    ) {
        // Rows appear in the order buildItems adds them: Name first when present, then Email.
        for (item in items) {
            Item(title = item.title, text = item.text)
        }

        Divider(modifier = Modifier.padding(vertical = 24.dp))

        VSpace(space = 16.dp)

        Surface(
            modifier = Modifier.padding(horizontal = 16.dp),
            shape = RoundedCornerShape(10.dp),
            elevation = 2.dp
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The box keeps its fixed 200dp height and focus background even without a
                // signature, so the card does not collapse.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.getFocusBackground())
                        .height(200.dp)
                ) {
                    // With a null URL the box stays empty, and no image request is made.
                    if (signatureUrl != null) {
                        Image(
                            painter = rememberAsyncImagePainter(model = signatureUrl),
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(24.dp),
                            contentDescription = null
                        )
                    }
                }
                VSpace(16.dp)
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                ) {
                    Body2(text = stringResource(id = R.string.fragment_account_identity_signature_caption))
                    VSpace(8.dp)
                    // Both labels call the same callback; only the text differs. Create is shown
                    // when no URL exists, and update otherwise.
                    TextButton(onClick = { onSignatureUpdateClicked() }) {
                        Text(
                            text = stringResource(
                                id = if (signatureUrl == null)
                                    R.string.fragment_account_identity_create_signature
                                else
                                    R.string.fragment_account_identity_update_signature
                            )
                        )
                    }
                }
                VSpace(8.dp)
            }
        }
    }
}

@Composable
private fun Item(title: String, text: String) {
    // The spacer comes before each row, so the first row also gets 8dp above it.
    VSpace(space = 8.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is drawn at 60% alpha of onBackground so it reads as a label under the bold
        // value.
        Caption(text = title, color = MaterialTheme.colors.onBackground.copy(alpha = 0.6f))
        Subtitle1(text = text, fontWeight = FontWeight.Bold)
    }
}

/**
 * Returns an empty list for a null user. For a user whose profile has no displayName, the result
 * is a single item ("Email", username). With a displayName, the result is two items, Name then
 * Email.
 */
private fun buildItems(identity: UserDto?): List<AccountIdentityItem> {
    if (identity == null) return emptyList()
    return buildList {
        identity.profile.displayName?.let { add(AccountIdentityItem("Name", it)) }
        add(AccountIdentityItem("Email", identity.username))
    }
}
