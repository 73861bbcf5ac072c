/*
 * Carries a signature provider, plus an optional country and identity that default to null, as a
 * Parcelable whose parcel code @Parcelize generates from the constructor properties.
 */
package io.quasazo.agrelloid.android.ui.model

import android.os.Parcelable
import io.quasazo.agrelloid.android.model.SkCountry
import io.quasazo.agrelloid.android.model.SkIdentity
import io.quasazo.api.container.v3.SignatureProvider
import kotlinx.parcelize.Parcelize

@Parcelize
data class SigningRequest(
    val provider: SignatureProvider,
    val country: SkCountry? = null,
    val skIdentity: SkIdentity? = null,
) : Parcelable
