/*
 * Serializable request pairing device info with a CSR string; construction fails when csr is
 * empty.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable
import org.valiktor.functions.isNotEmpty
import org.valiktor.validate

@Serializable
data class CertificateSigningRequest(val deviceInfo: DeviceInfoDto, val csr: String) {
    init {
        // Valiktor throws when a check fails, so deserializing an empty csr also fails.
        validate(this) {
            validate(CertificateSigningRequest::csr).isNotEmpty()
        }
    }
}
