/*
 * Template actor whose edit right comes from holding EDIT in its permission set, computed lazily
 * once.
 */
package io.quasazo.api.container.v3

import io.quasazo.api.container.v3.SpacePermission.EDIT

data class SpaceTemplateActor(
        override val userId: String,
        val permissions: Set<SpacePermission>
) : TemplateActor {

    override val hasEditPermission: Boolean by lazy {
        permissions.contains(EDIT)
    }
}
