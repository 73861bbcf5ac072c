/*
 * States of the settings screen's async work; Error holds the failure.
 */
package io.quasazo.agrelloid.android.ui.screens.main.profile.settings

sealed class UIState {
  object Idle : UIState()
  object Loading : UIState()

  class Error(val error: Throwable): UIState()
}
