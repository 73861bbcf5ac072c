/*
 * Adds a UI-side check of whether a user may sign a container.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import io.quasazo.agrelloid.android.api.pub.dto.Container
import io.quasazo.agrelloid.android.api.util.ContainerUtils.isSignedBy
import io.quasazo.agrelloid.android.api.util.ContainerUtils.isSigner

object ContainerUtils {

    fun Container.canSign(username: String): Boolean {
        val signer = isSigner(username)
        // Needs a listed signer who has not signed yet and at least one file; a container with no
        // files always gives false.
        return !isSignedBy(username) && signer && files.isNotEmpty()
    }
}
