/*
 * Holds five fixed composable lambdas in a singleton object, so each one is created once, when the
 * object is first used. Three of them render CodeConfirmScreenContent with the same sample email
 * under different state and code type pairs. One draws the QR code icon, and one shows a progress
 * spinner.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding.code

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.model.CodeType
import io.quasazo.agrelloid.android.ui.screens.boarding.BoardingUIState

internal object `ComposableSingletons$CodeConfirmKt` {
  internal val `lambda-1`: @Composable () -> Unit =
    @androidx.compose.runtime.Composable
    {
      CodeConfirmScreenContent(
        email = "jane.doe@mail.example",
        state = BoardingUIState.Error.Expired,
        codeType = CodeType.CONFIRM_CODE
      )
    }


  /**
   * Uses the Loading state with CONFIRM_CODE. lambda-3 uses the same state with
   * RECOVERY_CONFIRM_CODE, so the code type is the only difference between them.
   */
  internal val `lambda-2`: @Composable () -> Unit =
    @androidx.compose.runtime.Composable
    {
      CodeConfirmScreenContent(
        email = "jane.doe@mail.example",
        state = BoardingUIState.Loading,
        codeType = CodeType.CONFIRM_CODE
      )
    }


  internal val `lambda-3`: @Composable () -> Unit =
    @androidx.compose.runtime.Composable
    {
      CodeConfirmScreenContent(
        email = "jane.doe@mail.example",
        state = BoardingUIState.Loading,
        codeType = CodeType.RECOVERY_CONFIRM_CODE
      )
    }


  /**
   * The content description is null, so accessibility services skip this icon.
   */
  internal val `lambda-4`: @Composable () -> Unit =
    @androidx.compose.runtime.Composable {
      Icon(
        painter = painterResource(R.drawable.ic_qr_code_icon),
        contentDescription = null
      )
    }


  /**
   * Its receiver is AnimatedVisibilityScope, so it can only be called within that scope.
   */
  internal val `lambda-5`: @Composable AnimatedVisibilityScope.() -> Unit =
    @androidx.compose.runtime.Composable {
      CircularProgressIndicator()
    }


}
