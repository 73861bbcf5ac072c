/*
 * Holds composable lambdas that lay out sample buttons, plus two icon lambdas that draw the same
 * device drawable. The first and fourth lambdas stack buttons top-down and start-aligned in a
 * column. The fourth hands the icon lambdas to its buttons, which place them before each label.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.R

/**
 * Only the primary button lacks fillMaxWidth, so it keeps its own width while the secondary and
 * danger buttons stretch across the column.
 */
internal val buttonsLambda1: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        PrimaryButton(
            text = "Primary",
            modifier = Modifier.padding(8.dp)
        )
        SecondaryButton(
            text = "Secondary",
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
        )
        DangerButton(
            text = "Danger",
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
        )
    }
}

/**
 * A null contentDescription leaves the icon undescribed for accessibility services.
 */
internal val buttonsLambda2: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_icon_action_device_24),
        contentDescription = null
    )
}

/**
 * This draws the same drawable as buttonsLambda2 but is a separate value.
 */
internal val buttonsLambda3: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_icon_action_device_24),
        contentDescription = null
    )
}

internal val buttonsLambda4: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The same device icon is placed before the label on both buttons, each through its own
        // lambda.
        PrimaryButton(
            text = "Primary",
            modifier = Modifier.padding(8.dp),
            icon = buttonsLambda2
        )
        // Because fillMaxWidth comes before padding, the 8 dp is taken inside the full width
        // rather than added outside it.
        SecondaryButton(
            text = "Secondary",
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            icon = buttonsLambda3
        )
    }
}
