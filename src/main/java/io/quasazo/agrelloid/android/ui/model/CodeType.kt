/*
 * Holds the settings for each kind of one-time code the UI asks for: title and description
 * strings, whether scanning is offered, expected length, keyboard type, and the pattern allowed
 * characters must match.
 */
package io.quasazo.agrelloid.android.ui.model

import androidx.compose.ui.text.input.KeyboardType
import io.quasazo.agrelloid.android.R
import kotlin.text.Regex

enum class CodeType(
    val titleResId: Int,
    val descriptionResId: Int,
    val scanSupported: Boolean,
    val length: Int,
    val keyboardType: KeyboardType = KeyboardType.Password,
    val regex: Regex,
) {
    /**
     * Six digits entered on a numeric password keyboard, with scanning turned off.
     */
    CONFIRM_CODE(
        titleResId = R.string.account_confirmation_code_title,
        descriptionResId = R.string.email_confirmation_description,
        scanSupported = false,
        length = 6,
        keyboardType = KeyboardType.NumberPassword,
        regex = NUMBER_PATTERN,
    ),
    /**
     * Same values as CONFIRM_CODE, including the shared strings, so only the constant itself tells
     * the two apart.
     */
    RECOVERY_CONFIRM_CODE(
        titleResId = R.string.account_confirmation_code_title,
        descriptionResId = R.string.email_confirmation_description,
        scanSupported = false,
        length = 6,
        keyboardType = KeyboardType.NumberPassword,
        regex = NUMBER_PATTERN,
    ),
}

val TEXT_PATTERN = "[A-Za-z0-9]*".toRegex()
/**
 * The star also matches an empty string, so this limits which characters appear, not how many; the
 * count is in length.
 */
val NUMBER_PATTERN = "[0-9]*".toRegex()
