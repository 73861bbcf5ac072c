/*
 * Wraps a single SigningRequest, exposed through the singingRequest property.
 */
package io.quasazo.agrelloid.android.ui.screens.main.document

import io.quasazo.agrelloid.android.ui.model.SigningRequest

data class SignDocument(
    val singingRequest: SigningRequest
)
