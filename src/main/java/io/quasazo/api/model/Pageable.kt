package io.quasazo.api.model

import kotlinx.serialization.Serializable

/**
 * Defaults give page 0 and size 1 when callers omit them.
 */
@Serializable
data class Pageable(
    val page: Int = 0,
    val size: Int = 1,
)
