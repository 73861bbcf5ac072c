/*
 * Lists the roles a party can hold in a container, read by ContainerPartyDto.role.
 */
package io.quasazo.api.mobile.model

enum class ContainerPartyRole {
    VIEWER,
    SIGNER,
}
