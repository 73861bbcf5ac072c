/*
 * Resolves the ViewModelStore of whatever owner ownerProducer returns, calling that producer again
 * on every invocation.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreLambda(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStore> {
  override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
