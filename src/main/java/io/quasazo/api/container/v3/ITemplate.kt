/*
 * A read-only view of a versioned template file owned by an identity, with its stored resource,
 * hash and variables. Being sealed, its implementations stay in this package.
 */
package io.quasazo.api.container.v3

import java.time.Instant

sealed interface ITemplate {
    val id: String
    val identityId: String
    val version: Int
    val fileResourceId: String
    val filename: String
    val size: Long
    val type: FileType
    val hash: String
    val name: String
    val variables: List<TemplateVariable>
    val createdAt: Instant
    val updatedAt: Instant
}
