/*
 * Lists the four states a container's status can take.
 */
package io.quasazo.agrelloid.android.api.pub.dto

enum class ContainerStatus {
    DRAFT,
    PUBLISHED,
    SIGNING_IN_PROGRESS,
    SIGNED,
}
