package io.quasazo.agrelloid.android.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import io.quasazo.agrelloid.android.ui.model.CodeType

@Suppress("ktlint:standard:function-naming")
@Composable
internal fun `ComposableSingletons$CodeKt`.CodeViewPreviewContent() {
    // remember keeps typed text across recompositions; without the onChanged write-back,
    // code would stay empty.
    var code by remember { mutableStateOf("") }
    CodeView(
        code = code,
        codeType = CodeType.CONFIRM_CODE,
        onChanged = { code = it },
    )
}
