/*
 * Groups an Identity, Customer and KycSession as mutable vars, so changing one changes equals and
 * hashCode.
 */
package io.quasazo.agrelloid.android.model

import io.quasazo.agrelloid.android.api.pub.dto.Customer
import io.quasazo.agrelloid.android.api.pub.dto.Identity
import io.quasazo.agrelloid.android.api.v2.dto.KycSession

data class Account(
    var identity: Identity,
    var customer: Customer,
    var kycSession: KycSession
)
