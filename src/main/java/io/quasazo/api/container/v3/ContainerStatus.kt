/*
 * States a container can be in, from which ContainerView derives its editability flags.
 */
package io.quasazo.api.container.v3

enum class ContainerStatus {
    DRAFT, PUBLISHED, SIGNING_IN_PROGRESS, SIGNED
}
