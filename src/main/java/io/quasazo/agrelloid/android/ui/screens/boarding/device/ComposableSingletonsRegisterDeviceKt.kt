/*
 * Holds prebuilt composable lambdas: two draw the device registration screen in fixed boarding
 * states, and one draws a spinner for animated content. Each field is created when the object
 * initializes, so callers can reuse one lambda instead of building a new one on each composition.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding.device

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import io.quasazo.agrelloid.android.ui.screens.boarding.BoardingData
import io.quasazo.agrelloid.android.ui.screens.boarding.BoardingState
import io.quasazo.agrelloid.android.ui.screens.boarding.BoardingUIState
import io.quasazo.agrelloid.android.ui.screens.boarding.rememberBoardingScreenState

object `ComposableSingletons$RegisterDeviceKt` {
  @JvmField
  var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1136916106, false, @Composable {
    // Loading state, with default boarding data and an unregistered device.
    RegisterDeviceScreenContent(
        state =
            rememberBoardingScreenState(
                boardingData = BoardingData(),
                uiState = BoardingUIState.Loading,
                boardingState = BoardingState.Unregistered,
            ),
    )
  })

  @JvmField
  var lambda_2: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-964623402, false, @Composable {
        // Same screen in the unknown-error state, whose cause is a bare Exception with no message.
        RegisterDeviceScreenContent(
            state =
                rememberBoardingScreenState(
                    boardingData = BoardingData(),
                    uiState = BoardingUIState.Error.Unknown(cause = Exception()),
                    boardingState = BoardingState.Unregistered,
                ),
        )
      })

  /**
   * Ignores the AnimatedVisibilityScope argument and shows only an indeterminate progress
   * indicator.
   */
  @JvmField
  var lambda_3: Function3<AnimatedVisibilityScope, Composer, Int, Unit> =
      composableLambdaInstance(-1532938887, false, @Composable { _: AnimatedVisibilityScope -> CircularProgressIndicator() })
}
