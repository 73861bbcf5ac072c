/*
 * Gives each KYC state its title, description, icon, button background, button label and whether
 * the widget accepts taps.
 */
package io.quasazo.agrelloid.android.model

import io.quasazo.agrelloid.android.R

enum class KycStatus(
    val stringResource: Int,
    val stringResourceDescription: Int,
    val drawableResourceIcon: Int,
    val drawableResourceBackground : Int,
    val buttonTextId : Int,
    val clickable : Boolean
) {
    NO_KYC(R.string.kyc_no_kyc_title, R.string.kyc_no_kyc_description, R.drawable.widget_kyc_icon, R.drawable.widget_button_selector_red, R.string.kyc_start_btn, true),
    STARTED(R.string.kyc_started_title, R.string.kyc_started_description, R.drawable.widget_kyc_icon, R.drawable.widget_button_selector_yellow, R.string.kyc_continue_btn, true),
    /**
     * IN_PROGRESS and VERIFIED show a continue label but are not clickable, so their button cannot
     * be used.
     */
    IN_PROGRESS(R.string.kyc_in_progress_title, R.string.kyc_in_progress_description, R.drawable.widget_kyc_icon, R.drawable.widget_button_selector_yellow, R.string.kyc_continue_btn, false),
    VERIFIED(R.string.kyc_verified_title, R.string.kyc_verified_description, R.drawable.widget_kyc_icon, R.drawable.widget_button_selector_green, R.string.kyc_continue_btn, false),
    /**
     * RESUBMIT and REJECTED are the only states that use a different icon from the others.
     */
    RESUBMIT(R.string.kyc_resubmit_title, R.string.kyc_resubmit_description, R.drawable.widget_kyc_failed_icon, R.drawable.widget_button_selector_red, R.string.kyc_resubmit_btn, true),
    /**
     * REJECTED reuses NO_KYC's start label, so the widget offers to begin again.
     */
    REJECTED(R.string.kyc_rejected_title, R.string.kyc_rejected_description, R.drawable.widget_kyc_resubmit_icon, R.drawable.widget_button_selector_red, R.string.kyc_start_btn, true)
}
