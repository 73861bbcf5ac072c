package io.quasazo.agrelloid.android.ui.screens.boarding.code

import io.quasazo.agrelloid.android.ui.model.CodeType

/**
 * Private to this file; changing it changes the default type for everything here.
 */
private val DEFAULT_TYPE = CodeType.CONFIRM_CODE
