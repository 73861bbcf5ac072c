/*
 * Keeps three composable lambdas in a singleton object, created once on first use. Each one
 * renders CongratulationsScreen with its default arguments, so all three draw the same thing.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding.congrats

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$CongratulationKt` {
  internal val `lambda-1`: @Composable () -> Unit =
    @androidx.compose.runtime.Composable {
      CongratulationsScreen()
    }


  internal val `lambda-2`: @Composable () -> Unit =
    @androidx.compose.runtime.Composable {
      CongratulationsScreen()
    }


  internal val `lambda-3`: @Composable () -> Unit =
    @androidx.compose.runtime.Composable {
      CongratulationsScreen()
    }


}
