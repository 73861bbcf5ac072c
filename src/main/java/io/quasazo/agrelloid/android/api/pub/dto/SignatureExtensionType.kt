/*
 * Lists signature extension kinds; the single constant has the same spelling as the legal-entity
 * extension's serial name.
 */
package io.quasazo.agrelloid.android.api.pub.dto

enum class SignatureExtensionType {
    LEGAL_ENTITY
}
