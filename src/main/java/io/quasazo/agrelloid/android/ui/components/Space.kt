package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Fixed horizontal gap.
 */
@Composable
fun HSpace(space: Dp) = Spacer(Modifier.width(space))

/**
 * Fixed vertical gap.
 */
@Composable
fun VSpace(space: Dp) = Spacer(Modifier.height(space))

/**
 * Takes the free width of the row by weight, so what follows is pushed to the end.
 */
@Composable
fun RowScope.WSpace(factor: Float = 1f) = Spacer(Modifier.weight(factor))

/**
 * Takes the free height of the column by weight, so what follows is pushed to the bottom.
 */
@Composable
fun ColumnScope.WSpace(factor: Float = 1f) = Spacer(Modifier.weight(factor))
