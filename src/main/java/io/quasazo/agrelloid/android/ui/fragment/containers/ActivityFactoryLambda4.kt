/*
 * Yields the hosting activity's default ViewModel factory on each call; requireActivity throws
 * when the fragment is not attached.
 */
package io.quasazo.agrelloid.android.ui.fragment.containers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryLambda4(
  private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
  override operator fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
