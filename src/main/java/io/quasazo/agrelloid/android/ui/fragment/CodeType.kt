/*
 * Lists three kinds of code action, and actionConfirmEmail defaults to CONFIRM_CODE.
 */
package io.quasazo.agrelloid.android.ui.fragment

enum class CodeType {

    CONFIRM_CODE,
    RECOVERY_CONFIRM_CODE,
    START_BOARDING,
}
