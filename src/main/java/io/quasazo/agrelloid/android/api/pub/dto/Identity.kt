package io.quasazo.agrelloid.android.api.pub.dto

import io.quasazo.android.serializers.KDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * Identity model class
 *
 * @property identifier Identifier
 * @property email User Email
 * @property lastVerificationAt The user's last verification date
 * @property firstName User FirstName
 * @property lastName User LastName
 * @property dateOfBirth A date when user was born
 * @property docType ID document type
 * @property docNumber ID document number
 * @property docValidFrom Document valid from
 * @property docValidTo Document valid to
 * @property docCountry Document country
 * @property visualSignature User Visual Signature
 * @property verificationProvider User Verification provider
 */
@Serializable
data class Identity(
    val identifier: String,
    val email: String? = null,
    @Serializable(with = KDateSerializer::class) val lastVerificationAt: Date? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val displayName: String? = null,
    val nationality: String? = null,
    val dateOfBirth: String? = null,
    val docType: String? = null,
    val docNumber: String? = null,
    val docValidFrom: String? = null,
    val docValidTo: String? = null,
    val docCountry: String? = null,
    val visualSignature: VisualSignature? = null,
    val verificationId: String? = null,
    val verificationProvider: VerificationProvider,
)
