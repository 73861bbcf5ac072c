/*
 * Holds six parameterless composable lambdas as fields of a singleton object, so each lambda is
 * created once and the same instance is reused wherever it is passed. Three of them draw a
 * ConnectorListItem with a fixed icon and label, and the other three each draw a dialog.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.Composable
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.model.SkCountry
import io.quasazo.api.container.v3.SignatureProvider

object `ComposableSingletons$DialogsKt` {

    internal val lambda_1: @Composable () -> Unit = {
        ConnectorListItem(R.drawable.ic_delete, R.string.item_delete, false, 0)
    }

    internal val lambda_2: @Composable () -> Unit = {
        ConnectorListItem(R.drawable.ic_select, R.string.item_select, false, 0)
    }

    internal val lambda_3: @Composable () -> Unit = {
        ConnectorListItem(R.drawable.ic_invite, R.string.item_invite, false, 0)
    }

    internal val lambda_4: @Composable () -> Unit = {
        OutputTypeDialog()
    }

    internal val lambda_5: @Composable () -> Unit = {
        InvitePartyDialog()
    }

    /**
     * Fixes the dialog to the Mobile ID provider and to Estonia.
     */
    internal val lambda_6: @Composable () -> Unit = {
        SkIdentityDialog(SignatureProvider.MOBILE_ID, SkCountry.ESTONIA)
    }
}
