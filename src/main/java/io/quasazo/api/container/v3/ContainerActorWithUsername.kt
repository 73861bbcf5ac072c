/*
 * Adds a nullable username to a container actor's identity and permissions.
 */
package io.quasazo.api.container.v3

interface ContainerActorWithUsername : ContainerActor {
    val username: String?
}
