/*
 * Private singleton callback receiving a loading flag and doing nothing with it.
 */
package io.quasazo.agrelloid.android.model

private object ContainerViewModelUploadAndAddFileToContainer1 : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
    }
}
