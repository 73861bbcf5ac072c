/*
 * Lists identity document kinds, each tied to a string resource for its label and a drawable
 * resource for its icon.
 */
package io.quasazo.agrelloid.android.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.quasazo.agrelloid.android.R

/**
 * The annotations let lint flag callers that pass these IDs where some other kind of resource is
 * expected.
 */
enum class DocType(
    @StringRes val nameResId: Int,
    @DrawableRes val drawableResId: Int
) {
    ID_CARD(R.string.doc_type_id_card, R.drawable.kyc_card_icon),
    PASSPORT(R.string.doc_type_passport, R.drawable.kyc_passport_icon),
    RESIDENCE_PERMIT(R.string.doc_type_residence_permit, R.drawable.kyc_permit_icon),
    DRIVERS_LICENSE(R.string.doc_type_driver_license, R.drawable.kyc_drivers_icon)
}
