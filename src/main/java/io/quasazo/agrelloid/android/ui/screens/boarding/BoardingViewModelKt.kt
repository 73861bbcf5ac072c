/*
 * Type checks that give BoardingUIState Boolean loading and error flags.
 */
@file:JvmName("BoardingViewModelKt")

package io.quasazo.agrelloid.android.ui.screens.boarding

val BoardingUIState.isLoading
    get() = this is BoardingUIState.Loading

val BoardingUIState.isError
    get() = this is BoardingUIState.Error
