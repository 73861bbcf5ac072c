/*
 * Shows an integer count as small, centred text inside a Material badge whose background uses the
 * theme's error colour.
 */
package io.quasazo.agrelloid.android.ui.components

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Badge
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import io.quasazo.agrelloid.android.ui.theme.QuasazoColors

@Composable
fun Badge(counter: Int) {
    // This inner call goes to the Material Badge, not back to this function, because the named
    // colour parameters only match that overload.
    Badge(
        backgroundColor = MaterialTheme.colors.error,
        contentColor = MaterialTheme.colors.surface
    ) {
        // The explicit colour set here overrides the badge's contentColor for the digits. Any Int
        // is shown exactly as given, so 150 appears as "150".
        Text(
            text = counter.toString(),
            modifier = Modifier.wrapContentSize(),
            color = QuasazoColors.white50,
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    }
}
