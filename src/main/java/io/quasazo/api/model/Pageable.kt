package io.quasazo.api.model

import kotlinx.serialization.Serializable

/**
 * Defaults give page 0 and size 100 when callers omit them (the inbox and space lists load one page).
 */
@Serializable
data class Pageable(
    val page: Int = 0,
    val size: Int = 100,
)
