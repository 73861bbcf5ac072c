/*
 * A no-argument click callback that, when run, asks the navigation handler to open the container
 * whose id belongs to the captured item.
 */
package io.quasazo.agrelloid.android.ui.screens.main.space

import io.quasazo.api.mobile.model.ContainerListItemDto

internal class ContainerNavigateAction(private val navigationHandler: SpaceScreenNavigationHandler, private val item: ContainerListItemDto) : Function0<Unit> {
    override fun invoke() {
        navigationHandler.navigateToContainer(item.id)
    }
}
