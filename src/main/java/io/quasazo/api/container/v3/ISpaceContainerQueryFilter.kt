/*
 * A container filter limited to two nullable criteria: status and days.
 */
package io.quasazo.api.container.v3

interface ISpaceContainerQueryFilter {
    val status: Set<ContainerStatus>?
    val days: Int?
}
