package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.theme.QuasazoThemePreviewSurface
import io.quasazo.agrelloid.android.ui.theme.PreviewThemes
import io.quasazo.api.container.v3.ContainerOutputType

val emailChars = "[A-Za-z0-9_@\\-+.]*".toRegex()

@Composable
fun OutputTypeDialog(
    outputType: ContainerOutputType = ContainerOutputType.PDF,
    onConfirm: (ContainerOutputType) -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // Keyed on outputType, so the choice survives recreation but resets when the caller passes a
    // different initial type.
    var type by rememberSaveable(outputType) { mutableStateOf(outputType) }
    // Confirm reports the type selected in the dialog, not the initial outputType.
    ConfirmationDialogWithContent(
        title = "Output type",
        onConfirm = { onConfirm(type) },
        onCancel = onCancel,
        cancelable = false,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Body2("Choose the output type of the document.\nThis action can not be undone after publishing.")
            VSpace(16.dp)

            // Both the row and its radio button set the type, so tapping either the label text or
            // the button selects PDF.
            Row(
                modifier = Modifier.clickable {
                    type = ContainerOutputType.PDF
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                RadioButton(
                    selected = type == ContainerOutputType.PDF,
                    onClick = { type = ContainerOutputType.PDF }
                )
                HSpace(8.dp)
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Body1(
                        label = stringResource(R.string.container_output_type_pdf_title),
                        fontWeight = FontWeight.Bold
                    )
                    Body2(
                        label = stringResource(R.string.container_output_type_pdf_subtitle),
                        fontWeight = FontWeight.Light
                    )

                }
            }

            VSpace(8.dp)

            // This mirrors the PDF row. Any new output type needs its own row with both setters.
            Row(
                modifier = Modifier.clickable {
                    type = ContainerOutputType.ASICE
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                RadioButton(
                    selected = type == ContainerOutputType.ASICE,
                    onClick = { type = ContainerOutputType.ASICE }
                )
                HSpace(8.dp)
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Body1(
                        label = stringResource(R.string.container_output_type_asice_title),
                        fontWeight = FontWeight.Bold
                    )
                    Body2(
                        label = stringResource(R.string.container_output_type_asice_subtitle),
                        fontWeight = FontWeight.Light
                    )
                }
            }
        }
    }
}

@PreviewThemes
@Composable
fun InvitePartyDialogPreview() {
    QuasazoThemePreviewSurface {
        // This delegates to the recipient dialog preview, drawn once for each theme that
        // @PreviewThemes lists.
        InviteRecipientDialogPreview()
    }
}
