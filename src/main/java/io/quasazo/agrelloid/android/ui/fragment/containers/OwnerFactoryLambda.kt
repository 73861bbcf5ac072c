/*
 * Picks the ViewModel factory for a store owner that ownerProducer supplies lazily, calling the
 * producer anew on each invocation.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerFactoryLambda(private val ownerProducer: () -> ViewModelStoreOwner,
  private val thisViewModels: Fragment) : Function0<ViewModelProvider.Factory> {
  override operator fun invoke(): ViewModelProvider.Factory {
    // Prefer the owner's default factory, fall back to the fragment's.
    val exteriorProducer = ownerProducer()
    // An owner that does not implement HasDefaultViewModelProviderFactory makes the as? cast yield
    // null, so the elvis falls back.
    return (exteriorProducer as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
      ?: thisViewModels.defaultViewModelProviderFactory
  }
}
