/*
 * Actor identity whose canEdit ignores the template and returns hasEditPermission.
 */
package io.quasazo.api.container.v3

interface TemplateActor {
    val hasEditPermission: Boolean
    val userId: String

    fun ITemplate.canEdit(): Boolean = hasEditPermission
}
