/*
 * Renders the document screen's bottom sheet as one of three steps chosen by the sheet state:
 * adding to the document, picking a signing provider, or picking the Smart-ID/Mobile-ID country.
 * The public entry turns the allowed actions into buttons and routes each choice to
 * DocumentActionHandler or into DocumentState's signing and dialog state. The three content
 * composables only render buttons for what they are given and report the choice back. All three
 * share one frame: a bold title over a row of circular icon buttons with captions.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.model.SkCountry
import io.quasazo.agrelloid.android.ui.components.AddFileIcon
import io.quasazo.agrelloid.android.ui.components.Caption
import io.quasazo.agrelloid.android.ui.components.EstoniaFlagIcon
import io.quasazo.agrelloid.android.ui.components.LatviaFlagIcon
import io.quasazo.agrelloid.android.ui.components.LithuaniaFlagIcon
import io.quasazo.agrelloid.android.ui.components.SignIcon
import io.quasazo.agrelloid.android.ui.components.SignWithMobileIdIcon
import io.quasazo.agrelloid.android.ui.components.SignWithQuasazoIcon
import io.quasazo.agrelloid.android.ui.components.SignWithSmartIdIcon
import io.quasazo.agrelloid.android.ui.components.Subtitle1
import io.quasazo.agrelloid.android.ui.components.VSpace
import io.quasazo.agrelloid.android.ui.components.ViewerIcon
import io.quasazo.agrelloid.android.ui.model.SigningRequest
import io.quasazo.agrelloid.android.ui.theme.getBackgroundHighlight
import io.quasazo.api.container.v3.ContainerAction
import io.quasazo.api.container.v3.SignatureProvider
import io.quasazo.api.mobile.model.ContainerPartyRole

/**
 * Sheet content for the current sheet type: add actions, signing providers, then the SK country.
 * Every choice collapses the sheet or moves it on to the next step.
 */
@Composable
fun DocumentBottomSheet(
    documentState: DocumentState,
    allowedActions: Set<ContainerAction>,
    actionHandler: DocumentActionHandler
) {
    val sheetState = documentState.documentBottomSheetState
    // A picked file is added to this document; a cancelled picker adds nothing.
    val fileChooser = rememberFileChooserLauncher {
        if (it != null) {
            actionHandler.onFileUpload(it)
        }
    }
    // The file chooser is created above this when, so it stays in the composition whichever branch
    // shows, and a picked file is still delivered after the sheet changes type.
    when (sheetState.type) {
        SheetType.ADD_ACTIONS -> ContainerAddBottomSheetContent(
            actions = buildList {
                if (allowedActions.contains(ContainerAction.ADD_FILES)) add(AddAction.ADD_FILES)
                if (allowedActions.contains(ContainerAction.INVITE_PARTIES)) {
                    add(AddAction.ADD_SIGNER)
                    add(AddAction.ADD_VIEWER)
                }
            },
            onActionSelected = {
                sheetState.collapse()
                when (it) {
                    // The sheet collapses before every action; files go to the picker with the
                    // document's outputType, and the two invite actions differ only in the role
                    // they store.
                    AddAction.ADD_FILES -> fileChooser.launch(documentState.outputType)
                    AddAction.ADD_SIGNER -> documentState.dialogState.invitePartyWithRole = ContainerPartyRole.SIGNER
                    AddAction.ADD_VIEWER -> documentState.dialogState.invitePartyWithRole = ContainerPartyRole.VIEWER
                }
            }
        )
        // The app's own ID signs at once; Smart-ID and Mobile-ID ask for the country, then the
        // identity (SkIdentityDialog in DocumentScreenDialogs).
        SheetType.SIGNING_PROVIDERS -> ContainerSignBottomSheetContent(
            providers = SignatureProvider.entries,
            onProviderSelected = {
                documentState.signingState.signingRequest = SigningRequest(provider = it)
                if (it == SignatureProvider.QUASAZO_ID) {
                    // The request was stored before this branch so that the SK path can add a
                    // country to it later; the app's own ID sends an equal new request straight to
                    // onSign.
                    sheetState.collapse()
                    actionHandler.onSign(SignDocument(SigningRequest(provider = it)))
                } else {
                    sheetState.showSkCountrySelect()
                }
            }
        )
        // The country is merged into the request stored when the provider was picked; if none is
        // stored, the request stays null while the identity dialog still opens.
        SheetType.SK_COUNTRIES -> CountrySelectBottomSheetContent(
            countries = SkCountry.entries,
            onCountrySelected = {
                sheetState.collapse()
                documentState.signingState.signingRequest =
                    documentState.signingState.signingRequest?.copy(country = it)
                documentState.dialogState.showSkIdentityDialog = true
            }
        )
        // With no sheet type, the sheet still gets a 1dp child rather than no content at all.
        SheetType.NONE -> Spacer(modifier = Modifier.size(1.dp))
    }
}

/**
 * One button per AddAction in actions, always in the order files, signer, viewer, whatever the
 * list order; a duplicate still gives one button, and an empty list shows only the title.
 */
@Composable
internal fun ContainerAddBottomSheetContent(
    actions: List<AddAction>,
    onActionSelected: (AddAction) -> Unit = AddActionNoOp
) {
    BottomSheetButtons(title = "Add to document") {
        if (AddAction.ADD_FILES in actions) {
            BottomSheetButton("Add files", AddFilesSelected(onActionSelected)) { AddFileIcon() }
        }
        if (AddAction.ADD_SIGNER in actions) {
            BottomSheetButton("Add signer", AddSignerSelected(onActionSelected)) { SignIcon() }
        }
        if (AddAction.ADD_VIEWER in actions) {
            BottomSheetButton("Add viewer", AddViewerSelected(onActionSelected)) { ViewerIcon() }
        }
    }
}

/**
 * Same pattern for providers: a missing provider gets no button, and the order is fixed as Quasazo
 * ID, Smart-ID, Mobile-ID.
 */
@Composable
internal fun ContainerSignBottomSheetContent(
    providers: List<SignatureProvider>,
    onProviderSelected: (SignatureProvider) -> Unit = SignProviderNoOp
) {
    BottomSheetButtons(title = "Sign with") {
        if (SignatureProvider.QUASAZO_ID in providers) {
            BottomSheetButton("Quasazo ID", QuasazoIdProviderSelected(onProviderSelected)) { SignWithQuasazoIcon() }
        }
        if (SignatureProvider.SMART_ID in providers) {
            BottomSheetButton("Smart-ID", SmartIdProviderSelected(onProviderSelected)) { SignWithSmartIdIcon() }
        }
        if (SignatureProvider.MOBILE_ID in providers) {
            BottomSheetButton("Mobile-ID", MobileIdProviderSelected(onProviderSelected)) { SignWithMobileIdIcon() }
        }
    }
}

/**
 * Countries appear in the fixed order Estonia, Latvia, Lithuania; only the ones in countries are
 * shown.
 */
@Composable
internal fun CountrySelectBottomSheetContent(
    countries: List<SkCountry>,
    onCountrySelected: (SkCountry) -> Unit = CountryNoOp
) {
    BottomSheetButtons(title = "Choose your country") {
        if (SkCountry.ESTONIA in countries) {
            BottomSheetButton("Estonia", EstoniaSelected(onCountrySelected)) { EstoniaFlagIcon() }
        }
        if (SkCountry.LATVIA in countries) {
            BottomSheetButton("Latvia", LatviaSelected(onCountrySelected)) { LatviaFlagIcon() }
        }
        if (SkCountry.LITHUANIA in countries) {
            BottomSheetButton("Lithuania", LithuaniaSelected(onCountrySelected)) { LithuaniaFlagIcon() }
        }
    }
}

/**
 * Shared frame of the three sheets: the title with 8dp above and 16dp below, the buttons in one
 * row, and 16dp at the bottom, all inside 8dp padding.
 */
@Composable
private fun BottomSheetButtons(title: String, buttons: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VSpace(8.dp)
        Subtitle1(title, fontWeight = FontWeight.Bold)
        VSpace(16.dp)
        // Icons and captions inside, including what IconButton draws, take onBackground at high
        // alpha instead of the inherited content colour.
        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colors.onBackground,
            LocalContentAlpha provides ContentAlpha.high
        ) {
            // SpaceAround gives each button equal space on both sides; Top alignment keeps the
            // icons level when a caption wraps.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                buttons()
            }
        }
        VSpace(16.dp)
    }
}

/**
 * An icon in a circular highlighted background over its caption, 4dp apart; only the icon is
 * clickable, not the caption.
 */
@Composable
private fun BottomSheetButton(
    text: String,
    onClick: () -> Unit = BottomSheetButtonNoOp,
    icon: @Composable () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The circle is drawn by a modifier on the IconButton, so it takes the button's own size.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .background(color = getBackgroundHighlight(colors = MaterialTheme.colors), shape = CircleShape)
        ) {
            icon()
        }
        Caption(text = text)
    }
}
