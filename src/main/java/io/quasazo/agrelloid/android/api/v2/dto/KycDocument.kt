/*
 * Carries a document type and country, with optional first and last names.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class KycDocument(val firstName: String?, val lastName: String?, val type: String, val country: String)
