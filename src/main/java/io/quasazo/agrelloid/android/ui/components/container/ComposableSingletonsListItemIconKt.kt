/*
 * Holds reusable composable lambdas for list-item icons. lambda1 draws the shared drawable through
 * BaseIcon, and the others wrap it, or the "MT" label, in AdvancedListItemIcon or CircleShapeIcon,
 * some under a changed content colour. lambda7 puts the pieces together in one row.
 */
package io.quasazo.agrelloid.android.ui.components.container

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.quasazo.agrelloid.android.R
import io.quasazo.agrelloid.android.ui.components.BaseIcon
import io.quasazo.agrelloid.android.ui.theme.controlNormal

@Suppress("TestFunctionName")
object ComposableSingletonsListItemIconKt {
    /**
     * Takes a Modifier so callers can size or place the base glyph; lambda2 and lambda7 pass it on
     * as icon content.
     */
    @JvmField
    val lambda1: @Composable (Modifier) -> Unit = { modifier ->
        BaseIcon(modifier = modifier, resId = R.drawable.ic_shared_icon1)
    }

    @JvmField
    val lambda2: @Composable (Modifier) -> Unit = { modifier ->
        AdvancedListItemIcon(modifier = modifier, composable = lambda1)
    }

    @JvmField
    val lambda3: @Composable () -> Unit = {
        BaseLabel(text = "MT")
    }

    /**
     * Fills a circle with the theme's secondary colour around the label from lambda3; the wrapper
     * drops the Modifier it receives because lambda3 takes none.
     */
    @JvmField
    val lambda4: @Composable (Modifier) -> Unit = { modifier ->
        CircleShapeIcon(
            modifier = modifier,
            composable = { lambda3() },
            color = MaterialTheme.colors.secondary
        )
    }

    /**
     * Sets LocalContentColor to the surface colour, so content inside lambda2 that reads it is
     * tinted with surface.
     */
    @JvmField
    val lambda5: @Composable (Modifier) -> Unit = { modifier ->
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.surface) {
            lambda2(modifier)
        }
    }

    /**
     * Same pattern as lambda5 with controlNormal, but draws BaseIcon directly rather than through
     * AdvancedListItemIcon.
     */
    @JvmField
    val lambda6: @Composable (Modifier) -> Unit = { modifier ->
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.controlNormal) {
            BaseIcon(modifier = modifier, resId = R.drawable.ic_shared_icon1)
        }
    }

    /**
     * Places two icons side by side, 8 dp apart and top-aligned: a plain circle icon, then an
     * AdvancedListItemIcon given the label and all three icon slots.
     */
    @JvmField
    val lambda7: @Composable () -> Unit = {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            CircleShapeIcon(composable = lambda1)
            AdvancedListItemIcon(label = lambda3, composable = lambda4, composable2 = lambda5, composable3 = lambda6)
        }
    }
}
