/*
 * Defines a closed set of suggestions as singleton objects. Each one pairs string resource ids for
 * a title and subtitle with an optional drawable id. Because the class is sealed, a when over it
 * can cover every case without an else branch.
 */
package io.quasazo.agrelloid.android.ui.screens.main.home

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.quasazo.agrelloid.android.R

sealed class Suggestion(
    @param:StringRes val titleRes: Int,
    @param:StringRes val subtitleRes: Int,
    @param:DrawableRes val icon: Int? = null,
) {
    object DisplayName : Suggestion(
        titleRes = R.string.suggestion_display_name_title,
        subtitleRes = R.string.suggestion_display_name_subtitle,
        icon = R.drawable.ic_signature_sheet_icon_outline_24,
    )

    object VisualSignature : Suggestion(
        titleRes = R.string.suggestion_signature_title,
        subtitleRes = R.string.suggestion_signature_subtitle,
        icon = R.drawable.ic_signature_sheet_icon_outline_24,
    )

    object CreateWorkspace : Suggestion(
        titleRes = R.string.suggestion_workspace_title,
        subtitleRes = R.string.suggestion_workspace_subtitle,
        icon = R.drawable.ic_workspace,
    )
}
